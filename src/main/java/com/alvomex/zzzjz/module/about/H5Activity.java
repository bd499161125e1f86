package com.alvomex.zzzjz.module.about;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvomex.app.base.BaseActivity;

/**
 * Shows the web page named by the "h5_activity_url" extra under the "h5_activity_title" extra.
 */
public class H5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        showPage(getIntent().getStringExtra("h5_activity_title"), "").addView(webView);
        webView.loadUrl(getIntent().getStringExtra("h5_activity_url"));
    }
}
