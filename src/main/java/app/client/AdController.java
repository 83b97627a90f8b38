package app.client;

/** Controls an ad; viewHolder is its ViewHolder. */
public class AdController {
    public Object viewHolder;
}
