package app.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/** The web view that shows an ad, with the view that measurement registers. */
public interface AdWebView {
    WebView getWebView();

    View getView();

    void setOmidSession(ObjectWrapper session);

    void dispatchEvent(String event, Map<String, ?> params);
}
