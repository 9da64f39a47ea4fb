/*
 * View binding for a layout whose root is the WebView itself; the private constructor means
 * instances come only from inflate.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.belvinex.share.R;

public final class BelvinexCommonActivityWebviewBinding implements ViewBinding {
    public final WebView webView;

    private BelvinexCommonActivityWebviewBinding(WebView webView) {
        this.webView = webView;
    }

    @Override
    public WebView getRoot() {
        return webView;
    }

    public static BelvinexCommonActivityWebviewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so layout attributes set on the root WebView are not turned
        // into layout parameters.
        return new BelvinexCommonActivityWebviewBinding((WebView) inflater.inflate(R.layout.belvinex_common_activity_webview, null, false));
    }
}
