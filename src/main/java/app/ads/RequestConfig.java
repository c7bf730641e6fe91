package app.ads;

import android.os.Bundle;

/** The ad request that size signals are built for. */
public class RequestConfig {
    public AdSizeInfo adSize;
    public Bundle requestOptions;
}
