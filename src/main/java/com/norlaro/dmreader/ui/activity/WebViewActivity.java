/*
 * Shows one web page, whose address comes from the launching intent's "url" extra, in a
 * ProgressWebView wired to a WebJsEvent helper. The top-bar back button and the hardware back key
 * both close the page. Both first open MainActivity when the "flag" extra equals "flag" and the
 * application reports the main activity as not started. The page is reloaded from requestUrl on a
 * WebPageRefresh event and after a theme change.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.WebPageRefresh;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.ProgressWebView;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.webUtils.WebJsEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统网页
 * <p>加载一个网页的代码
 */
@SuppressLint("NonConstantResourceId")
public class WebViewActivity extends BaseActivity {
	/**返回按钮*/
	private ImageView backImg;
	/**webView*/
	private ProgressWebView mWebView;
	/**
	 * Value of the intent's "flag" extra; null when the extra is absent, which the back handlers
	 * check for.
	 */
	private String flag;
	private WebJsEvent webJsEvent;

	@Override
	public int initContentView() {
		// Sets both inherited switches through one chained assignment before returning the layout.
		isLoaded =  showTopBar = true;
		return R.layout.activity_webview;
	}

	@Override
	public void initInfo(String info) {

	}

	/**
	 * 初始化控件
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initView() {
		topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
		backImg = findViewById(R.id.public_sns_topbar_back_img);
		mWebView = findViewById(R.id.activity_webview);

		// 需要加载的URL
		requestUrl = intent.getStringExtra("url");
		flag = intent.getStringExtra("flag");
		// Created before loadUrl so its handlers are in place for the first page load.
		webJsEvent = new WebJsEvent(activity, mWebView);
		mWebView.loadUrl(requestUrl);
		OnBack();

		MyToast.Log("http_URL", requestUrl);
	}
	@Override
	public void initData() {

	}

	public void OnBack(){
		public_sns_topbar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening MainActivity before finishing means that, when it was not running, it is
				// what remains once this page closes.
				if (!BWNApplication.applicationContext.isMainActivityStartUp()) {
					if (flag != null && flag.equals("flag")) {
						startActivity(new Intent(activity, MainActivity.class));
					}
				}
				WebViewActivity.this.finish();
			}
		});
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the chrome client held by webJsEvent; any exception there is
		// swallowed so the activity keeps running.
		try {
			webJsEvent.myWebChromeClient.onActivityResult(requestCode, resultCode, data);
		} catch (Exception ignore) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first walks the web view's own history; only on the first page does the key
			// finish the activity, under the same MainActivity rule as the top-bar button.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				if (!BWNApplication.applicationContext.isMainActivityStartUp()) {
					if (flag != null && flag.equals("flag")) {
						startActivity(new Intent(activity, MainActivity.class));
					}
				}
				finish();
			}
			// Returning true consumes the back key in both branches, so default handling does not
			// also act on it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(WebPageRefresh event) {
		// Skipped once the activity is finishing, so a closing page does not start a new load.
		if (activity != null && !activity.isFinishing()) {
			mWebView.loadUrl(requestUrl);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are reported only when Constant.isAgreeUser returns true for
		// this context.
		if (Constant.isAgreeUser(this)) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isAgreeUser(this)) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void onThemeChanged() {
		activity.setTheme(SystemUtil.getTheme(this));
		StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
		topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
		titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
		ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
		//加载页面
		mWebView.loadUrl(requestUrl);
	}

}
