/*
 * Adds a horizontal ProgressBar as a child of the WebView. After loadUrl(String) or reload it
 * polls getProgress every 100 ms and copies the value to the bar. Once progress reaches 100 it
 * hides the bar, and detaching stops the poll.
 */
package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads. The bar reads the
 * WebView's own progress, so it works whatever clients the page sets.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    private final Runnable follow = new Runnable() {
        @Override
        public void run() {
            int progress = getProgress();
            progressBar.setProgress(progress);
            if (progress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                // Re-posting itself keeps the poll alive; it ends only at 100 or when the
                // callbacks are removed.
                postDelayed(this, 100);
            }
        }
    };

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        track();
    }

    @Override
    public void reload() {
        super.reload();
        track();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(follow);
        super.onDetachedFromWindow();
    }

    private void track() {
        // Removing any pending poll first keeps a second load from running two loops at once.
        removeCallbacks(follow);
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        post(follow);
    }
}
