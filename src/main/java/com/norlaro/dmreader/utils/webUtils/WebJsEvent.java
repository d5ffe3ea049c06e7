package com.norlaro.dmreader.utils.webUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaro.dmreader.eventbus.WebPageRefresh;
import com.norlaro.dmreader.ui.view.ProgressWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up an in-app web page: JavaScript on, the JS bridge "android" (refresh, close, openOutWeb),
 * http(s) links inside, links of other schemes (payment apps) outside, and the file chooser, whose
 * result the host activity forwards to myWebChromeClient.onActivityResult.
 */
public class WebJsEvent {

    private static final int FILE_CHOOSER = 1090;

    private final Activity activity;
    public MyWebChromeClient myWebChromeClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebJsEvent(Activity activity, ProgressWebView webView) {
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http")) {
                    return false;
                }
                openOutWeb(activity, url);
                return true;
            }
        });
        myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
    }

    /**
     * Page call: load the page again (e.g. after it changed the account's state).
     */
    @JavascriptInterface
    public void refresh() {
        EventBus.getDefault().post(new WebPageRefresh());
    }

    /**
     * Page call: close the page.
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }

    /**
     * Page call: open a link in the outside browser.
     */
    @JavascriptInterface
    public void openOutWeb(String url) {
        openOutWeb(activity, url);
    }

    public static void openOutWeb(Context context, String url) {
        openOutWeb(context, url, false);
    }

    /**
     * Opens the url outside the app; newTask is needed when context is not an activity.
     */
    public static void openOutWeb(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            // no app on the device opens this link
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private ValueCallback<Uri[]> filePathCallback;

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.filePathCallback = filePathCallback;
            try {
                activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                this.filePathCallback = null;
                return false;
            }
            return true;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == FILE_CHOOSER && filePathCallback != null) {
                filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }
    }
}
