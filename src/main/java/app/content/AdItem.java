package app.content;

/** What collecting an ad's content found: its views and its text views. */
public class AdItem {
    public int viewCount;
    public int textViewCount;
}
