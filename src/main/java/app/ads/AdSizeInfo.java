package app.ads;

/** An ad size; width -1 and height -2 mean "as wide" and "as tall" as the screen, in pixels. */
public class AdSizeInfo {
    public String formatString;
    public boolean isFluid;
    public int width;
    public int height;
    public int widthPixels;
    public int heightPixels;
    public AdSizeInfo[] supportedSizes;
}
