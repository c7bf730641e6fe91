package app.ads;

/** Whether a load is running, and the value of the last one that succeeded. */
public class AdLoadState {
    public boolean loading;
    public Object lastResult;
}
