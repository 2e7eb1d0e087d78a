/*
 * In-app browser that loads a URL from the launching intent, preferring a non-empty offline URL
 * over the regular one. It shows the given title or, when none was given, the page's own title. A
 * progress dialog covers the first part of each load, while a progress bar tracks the rest. The
 * web client keeps every navigation inside this view and recolors the back and forward icons as
 * history changes. Back presses walk the web history before the activity is closed.
 */
package com.accenture.bradeza.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.accenture.bradeza.R;

import unnamed.BaseCompatActivity;
import unnamed.ProgressDialog2;

public class WebviewActivity extends BaseCompatActivity {

    private static final String TAG = WebviewActivity.class.getName();

    /**
     * A field so the toolbar button handlers and onBackPressed reach the same view after onCreate.
     */
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String url = getIntent().getStringExtra("url");
        String offlineURL = getIntent().getStringExtra("offline_url");
        // A null or empty offline URL keeps the regular url; any other value replaces it.
        if (!TextUtils.isEmpty(offlineURL)) {
            url = offlineURL;
        }
        String title = getIntent().getStringExtra("title");

        TextView titleTV = findViewById(R.id.webview_title);
        final ProgressBar progressBar = findViewById(R.id.webview_loading_pb);
        progressBar.setMax(100);
        titleTV.setText(title);

        webView = findViewById(R.id.external_site_webview);

        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        // Shown before the first load; dismissed by the progress callbacks or by onPageFinished,
        // whichever comes first.
        final ProgressDialog2 dialog = ProgressDialog2.newInstance(this);
        dialog.show();

        // Newer platforms get the animated setProgress overload; the older branch also hides the
        // bar at progress 0.
        if (Build.VERSION.SDK_INT >= 25) {
            webView.setWebChromeClient(new WebChromeClient() {

                @TargetApi(25)
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The dialog goes once a quarter of the page has loaded: progress 30 dismisses
                    // it and shows the bar at 30, while 100 hides the bar.
                    if (newProgress >= 25) {
                        dialog.dismissAllowingStateLoss();
                    }
                    if (newProgress < 100) {
                        progressBar.setProgress(newProgress, true);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String newTitle) {
                    // title is captured from the intent, so a page title replaces the header only
                    // when the launcher supplied none.
                    if (TextUtils.isEmpty(title)) {
                        titleTV.setText(newTitle);
                    }
                }
            });
        } else {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress >= 25) {
                        dialog.dismissAllowingStateLoss();
                    }
                    // Unlike the newer branch, progress 0 hides the bar here instead of showing an
                    // empty one.
                    if (newProgress > 0 && newProgress < 100) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String newTitle) {
                    if (TextUtils.isEmpty(title)) {
                        titleTV.setText(newTitle);
                    }
                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs as history changes; each icon is black when that direction is possible and
                // grey when not.
                AppCompatImageButton backIV = findViewById(R.id.iv_webview_back);
                backIV.setImageResource(
                        webView.canGoBack()
                                ? R.drawable.ic_keyboard_arrow_left_black_24px
                                : R.drawable.ic_keyboard_arrow_left_grey_24px
                );
                AppCompatImageButton nextIV = findViewById(R.id.iv_webview_next);
                nextIV.setImageResource(
                        webView.canGoForward()
                                ? R.drawable.ic_keyboard_arrow_right_black_24px
                                : R.drawable.ic_keyboard_arrow_right_grey_24px
                );
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // startsWith("http") matches https too; other schemes load without the dialog.
                if (request.getUrl().toString().startsWith("http")) {
                    dialog.show();
                }
                // Loading the URL here and returning true keeps every link inside this view rather
                // than handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismissAllowingStateLoss();
            }
        });

        // Settings are applied before loadUrl so the first page already runs with them.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(false);

        webView.loadUrl(url);
    }

    /**
     * These handlers take a View to fit the click-listener signature. Close calls the base
     * onBackPressed, so it leaves the screen even when web history remains.
     */
    public void webviewClose(View v) {
        super.onBackPressed();
    }

    public void webviewBack(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void webviewNext(View v) {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void webviewRefresh(View v) {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and closes the screen only once there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
