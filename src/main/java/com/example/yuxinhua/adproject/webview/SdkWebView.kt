/*
 * Shows the intent's "source" as the title and loads its "url" in a WebView; the back view
 * finishes the activity.
 */
package com.example.yuxinhua.adproject.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.example.BaseView.BaseActivity
import com.example.yuxinhua.adproject.R

/**
 * 网页界面：加载 intent 的 "url"，标题为 "source"
 */
class SdkWebView : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_webview)
        findViewById<TextView>(R.id.common_center_title).text = intent.getStringExtra("source")
        findViewById<android.view.View>(R.id.left_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // With a WebViewClient set, clicked links load inside this view rather than in another
        // app.
        webView.webViewClient = WebViewClient()
        // A missing "url" extra loads the empty string.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
