package app.ads;

/** The format of an audio or video track. */
public class MediaInfo {
    public String mimeType;
    public String sampleMimeType;
    public String codecs;
    public float frameRate;
    public int bitRate;
    public int width;
    public int height;
}
