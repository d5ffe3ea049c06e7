/*
 * Serves as the common base for the app's screens: onCreate runs a guarded setup that applies the
 * theme, builds shared helpers only once the user has agreed, sets the subclass layout, wires the
 * optional top bar and then calls the subclass's initView and initData. Subclasses that call
 * setupRecyclerView get paged loading: the loading listener moves page, sets isRefreshing or
 * isLoadingMore and calls initData again. responseListener hands each reply to initInfo or
 * errorInfo before closing the list's refresh or load-more state. EventBus events can close the
 * screen, show a toast, change brightness or raise the teenager lock dialog, and onDestroy
 * releases ads, listeners and helpers.
 */
package com.norlaro.dmreader.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.BookEndRecommendRefresh;
import com.norlaro.dmreader.eventbus.DownOver;
import com.norlaro.dmreader.eventbus.FinaShActivity;
import com.norlaro.dmreader.eventbus.ToStore;
import com.norlaro.dmreader.eventbus.UseNightModeEvent;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.TeenagerModelListActivity;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.dialog.TeenagerModelLockDialog;
import com.norlaro.dmreader.ui.theme.ThemeManager;
import com.norlaro.dmreader.ui.utils.BrightnessUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the item type passed to onItemClick and onItemLongClick through itemClickListener. Flags
 * such as showTopBar, isFullScreen, useNotchPadding, titleResId and USE_WHITE_STATUS must be set
 * no later than initContentView(), because setPublicBar and setScreenFull read them right after it
 * during onCreate.
 */
public abstract class BaseActivity<T> extends FragmentActivity implements BaseInterface, ThemeManager.OnThemeChangeListener {

    protected Gson gson;//可复用的Gson
    protected int titleResId;
    protected MyContentLinearLayoutManager layoutManager;
    protected Intent intent;
    /**
     * Notch height plus 10dp in pixels; it stays 0 when the user has not agreed, since OnCreate
     * computes it only in that case.
     */
    protected int notchHeight;
    protected LayoutInflater inflater;
    protected String requestUrl;
    protected int startIndex = 0;
    /**
     * onRefresh resets this to 1 and onLoadMore raises it before the request, so after two
     * load-mores it is 3; a failing third load-more goes to 4 and is stepped back to 3.
     */
    protected int page = 1;//下一页的页码  第一页是【1】
    protected boolean isLoaded = false;
    protected ReaderParams readerParams;
    protected HttpUtils httpUtils;
    protected String title;
    //请求成功在处理数据之前 isLoadingMore  或者 isRefreshing 才生效
    protected boolean isLoadingMore;
    protected boolean isRefreshing;
    protected boolean isFullScreen = false;//是否全屏显示
    protected boolean showTopBar;
    protected View topbarLayout;
    protected View topbarRight;//顶栏右侧按钮， 子activity可先把它显示 再使用
    protected TextView titleView;
    protected boolean butterKnifeBound;
    protected FrameLayout contentLayout;
    protected long lastTimestamp;
    protected FragmentActivity activity;
    protected boolean useNotchPadding = true;//正常 Activity 头部Padding使用 刘海高度,部分自定义顶栏可设置为false
    protected boolean isStatusBarVisible = true;
    /**
     * Only the value 1 is checked, and only in full-screen mode: 1 gives a white status bar, any
     * other value follows the theme.
     */
    public int USE_WHITE_STATUS = 0;
    /**
     * Forwards list clicks to the overridable hooks, so subclasses override onItemClick or
     * onItemLongClick instead of building their own listener.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener<T>() {
        @Override
        public void OnItemClickListener(int position, int viewType, T object) {
            onItemClick(position, viewType, object);
        }

        @Override
        public void OnItemLongClickListener(int position, int viewType, T object) {
            onItemLongClick(position, viewType, object);
        }
    };
    /**
     * Each callback sets its flag before calling initData, so the flag is already true when the
     * reply reaches responseListener.
     */
    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            page++;
            isLoadingMore = true;
            initData();
        }

        @Override
        public void onRefresh() {
            page = 1;
            isRefreshing = true;
            initData();
        }
    };
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // A failed load-more gives back the page it advanced, so the next attempt asks for it again.
            if (isLoadingMore && page > 1) page--;
            // The base errorInfo already closes the list state and clears the flags, so the checks
            // below only act when a subclass overrides errorInfo without calling super.
            errorInfo(error);
            if (isRefreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                isRefreshing = false;
            } else if (isLoadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                isLoadingMore = false;
            }
        }

        @Override
        public void onResponse(String response) {
            // initInfo runs before the flags are cleared, so while it handles the data it can
            // still tell a refresh from a load-more.
            initInfo(response);
            if (isRefreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                isRefreshing = false;
            } else if (isLoadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                isLoadingMore = false;
            }
        }
    };
    /**
     * One shared instance that setOnClickListener attaches to many views; it routes every click to
     * onClick(View).
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.onClick(v);
        }
    };
    /**
     * Pixel size of the dp_1 dimension, for subclasses that compute sizes in code.
     */
    public int dp1;
    private SCRecyclerView public_recyclerview_list_SCRecyclerView;//如果没有 recyclerview 这里就不用理会,只有调用 setupRecyclerView 的页面会使用
    public RelativeLayout public_sns_topbar_back;
    //广告 ↓
    public List<TTFeedAd> ttFeedAds;
    public List<TTNativeExpressAd> ttNativeExpressAds;
    public List<NativeExpressADView> NativeExpressAds;
    public List<UnifiedBannerView> UnifiedBannerViewAds;
    public TeenagerModelLockDialog teenagerModelLockDialog;
    /**
     * True from onResume until onStop; showTeenagerModelLockDialog shows nothing while it is
     * false.
     */
    public boolean isUsePage;//页面正在显示 处于顶层

    /**
     * Order matters: activity is set first because every later step uses it, and gson,
     * readerParams and notchHeight are created only after the user has agreed, so they stay null
     * or 0 otherwise and startHttp then sends nothing.
     */
    private void OnCreate(Bundle savedInstanceState) {

        if (!Constant.isDebug()) {//如果是Debug模式则不阻止截屏
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        activity = this;
        dp1 = BWNApplication.applicationContext.getMyResources().getDimensionPixelSize(R.dimen.dp_1);
        BWNApplication.applicationContext.setActivity(activity);
        setTheme(SystemUtil.getTheme(this));

        ThemeManager.registerThemeChangeListener(this);
        httpUtils = HttpUtils.getInstance();
        if (Constant.isAgreeUser(this)) {
            gson = HttpUtils.getGson();
            readerParams = new ReaderParams(activity);
            notchHeight = Constant.GETNotchHeight(activity) + ImageUtil.dp2px(activity, 10);
            // The false argument is passed on every call here and in onRestart.
            BaseAd.showInterstitialAd(activity, false);
        }
        intent = getIntent();
        inflater = LayoutInflater.from(activity);
        // The layout is built before setScreenFull, so the status-bar setup acts on the window
        // that already holds content.
        initBaseView();
        setScreenFull();
    }

    /**
     * Skips null or empty lists and null entries, so subclasses only need to fill the lists they
     * use.
     */
    private void adDestroy() {
        if (ttFeedAds != null && !ttFeedAds.isEmpty()) {
            for (TTFeedAd ad : ttFeedAds) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        if (ttNativeExpressAds != null && !ttNativeExpressAds.isEmpty()) {
            for (TTNativeExpressAd ad : ttNativeExpressAds) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        if (NativeExpressAds != null && !NativeExpressAds.isEmpty()) {
            for (NativeExpressADView ad : NativeExpressAds) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        if (UnifiedBannerViewAds != null && !UnifiedBannerViewAds.isEmpty()) {
            for (UnifiedBannerView ad : UnifiedBannerViewAds) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
    }

    private void initBaseView() {
        // setContentView must come first, since the findViewById calls below need the layout in
        // place.
        initContentView(initContentView());
        contentLayout = findViewById(R.id.layout);//内容布局 所有内容布局都在这
        // Passing null leaves subclasses to look up views on the activity itself.
        bindView(null);
        setPublicBar();
        if (Constant.isAgreeUser(this)) {
            // A subclass that binds ButterKnife on its own sets butterKnifeBound to avoid a second
            // bind; registration happens only after agreement, matching the condition onDestroy
            // checks before unregistering.
            if (!butterKnifeBound) ButterKnife.bind(this);
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    private void setPublicBar() {
        // In full screen the content is pushed below the notch using the shared
        // Constant.NotchHeight, not the padded notchHeight field.
        if (isFullScreen && contentLayout != null && useNotchPadding) {
            contentLayout.setPadding(0, Constant.NotchHeight, 0, 0);
        }
        // With showTopBar set, the layout must contain the back view, since its listener is set
        // without a null check.
        if (showTopBar) {
            topbarLayout = findViewById(R.id.public_sns_topbar_layout);
            topbarRight = findViewById(R.id.public_sns_topbar_right);
            public_sns_topbar_back = findViewById(R.id.public_sns_topbar_back);
            public_sns_topbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleView = findViewById(R.id.public_sns_topbar_title);
            // A "title" extra in the launching intent wins over titleResId; a titleResId of 0
            // means no fallback title.
            title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else if (titleResId != 0) {
                titleView.setText(LanguageUtil.getString(activity, titleResId));
            }
        }
    }

    private void setScreenFull() {
        if (isFullScreen) {
            StatusBarUtil.setFullScreen(activity, 0);
            if (USE_WHITE_STATUS == 1) {
                StatusBarUtil.setWhiteStatus(activity);
            } else {
                StatusBarUtil.setStatusWithTheme(activity);
            }
        } else {
            // The flag passed is true only while the app is not in dark mode.
            StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        }
    }

    /**
     * Closes every subscribed screen except MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToStore event) {
        if (!(this instanceof MainActivity)) {
            finish();
        }
    }

    /**
     * Empty hook; subclasses override it to look up their own views.
     */
    public void bindView(View view) {//绑定children布局中的控件

    }

    /**
     * Default error handling only ends a pending refresh or load-more; subclasses override it to
     * show the error.
     */
    @Override
    public void errorInfo(String errorStr) {
        if (isRefreshing && public_recyclerview_list_SCRecyclerView != null) {
            public_recyclerview_list_SCRecyclerView.refreshComplete();
            isRefreshing = false;
        } else if (isLoadingMore && public_recyclerview_list_SCRecyclerView != null) {
            public_recyclerview_list_SCRecyclerView.loadMoreComplete();
            isLoadingMore = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library gets results only after agreement, matching where the other
        // third-party calls are guarded.
        if (Constant.isAgreeUser(this)) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClick(int id) {

    }

    /**
     * Skips the theme change when getDarkModeType returns 2 for a night configuration or 1 for a
     * day one; uiMode values with no night bit set fall through and change nothing.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                if (SystemUtil.getDarkModeType(activity) != 2)
                    onThemeChanged();
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (SystemUtil.getDarkModeType(activity) != 1)
                    onThemeChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside debug any Throwable from setup is swallowed, so the screen stays open but may be
        // partly set up; in debug it propagates.
        if (!Constant.isDebug()) {
            try {
                OnCreate(savedInstanceState);
            } catch (Throwable ignored) {
            }
        } else {
            OnCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in its own try so a failure here cannot skip super.onDestroy below.
        try {
            adDestroy();
            ThemeManager.unregisterThemeChangeListener(this);
            if (Constant.isAgreeUser(this)) {
                EventBus.getDefault().unregister(this);
            }
            // After this, event handlers or callbacks that still fire get a null activity.
            activity = null;
            requestUrl = null;
            gson = null;
            if (readerParams != null) readerParams.destroy();
        } catch (Throwable ignored) {
        }
        try {
            super.onDestroy();
        } catch (Exception ee) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRecommend(BookEndRecommendRefresh event) {
        // Both flags must be set, and MainActivity is never closed by this event.
        if (event.isFinish && event.isFinishAll && !(activity instanceof MainActivity)) {
            finish();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the signal on to the application's lifecycle listener; onTrimMemory does the same
        // with its level.
        BWNApplication.applicationContext.getActivityLifecycleListener().onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The analytics session is paused and resumed only after agreement.
            if (Constant.isAgreeUser(this))
                MobclickAgent.onPause(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back from being stopped, so returning to a screen can show an
        // interstitial.
        BaseAd.showInterstitialAd(activity, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUsePage = true;
        // Records the resumed screen as the application's current activity again, which the
        // DownOver handler compares against.
        BWNApplication.applicationContext.setActivity(activity);
        try {
            if (Constant.isAgreeUser(this))
                MobclickAgent.onResume(this);
        } catch (Throwable ignored) {
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every subclass saves this flag in its state bundle.
        outState.putBoolean("Back_Home", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isUsePage = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        BWNApplication.applicationContext.getActivityLifecycleListener().onTrimMemory(level);
    }

    /**
     * Unlike ToStore, this closes every subscribed screen, MainActivity included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FinaShActivity event) {
        finish();
    }

    public void setOnClickListener(View... views) {
        for (View v : views) {
            // Null views are skipped, so optional views can be passed in directly.
            if (v != null) v.setOnClickListener(onClickListener);
        }
    }

    public void showTeenagerModelLockDialog() {
        // The field is never reset here, so each activity shows the dialog at most once, and only
        // while it is on top.
        if (teenagerModelLockDialog == null && isUsePage) {
            teenagerModelLockDialog = new TeenagerModelLockDialog(activity, true);
            teenagerModelLockDialog.showAllowingStateLoss();
        }
    }

    public void startHttp(String url) {
        // The URL is kept so later calls to startHttp() with no argument, as after a refresh,
        // reuse it.
        requestUrl = url;
        startHttp();
    }

    @Override
    public void startHttp() {
        // Sends nothing when readerParams is null (user not agreed) or no URL has been set.
        if (readerParams != null && requestUrl != null) {
            httpUtils.sendRequestRequestParams(activity, requestUrl, readerParams.generateParamsJson(), responseListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownOver event) {//小说下载完成后提示用户
        try {
            // Every registered screen gets this event, but only the one the application records as
            // current shows the toast, so the user sees it once.
            if (BWNApplication.applicationContext.getActivity() == activity)
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BookInfoActivity_down_downcomplete));
        } catch (Exception ignored) {
        }
    }

    //为列表设置布局管理器和加载监听，spanCount 为 0 时使用线性布局，否则使用网格布局
    protected void setupRecyclerView(SCRecyclerView recyclerView, int orientation, int spanCount) {
        // Stored so responseListener and errorInfo can end this list's refresh or load-more state.
        public_recyclerview_list_SCRecyclerView = recyclerView;
        if (spanCount == 0) {
            layoutManager = new MyContentLinearLayoutManager(activity);
            // orientation takes the RecyclerView orientation constants, used the same way by both
            // layout managers.
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager gManager = new GridLayoutManager(activity, spanCount);
            gManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gManager);
        }
        recyclerView.setLoadingListener(loadingListener);
    }

    /**
     * Empty hooks fed by itemClickListener; subclasses override the ones they need.
     */
    protected void onItemClick(int position, int viewType, T object) {

    }

    protected void onItemLongClick(int position, int viewType, T object) {

    }

    /**
     * Empty hook for views attached through setOnClickListener; subclasses switch on the view's
     * id.
     */
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UseNightModeEvent event) {
        if (event.isNight) {
            int screenBrightness = BrightnessUtil.getScreenBrightness();
            // Brightness is capped at DefNightBrightness, so a screen already dimmer than that
            // keeps its level.
            BrightnessUtil.setBrightness(activity, Math.min(screenBrightness, BrightnessUtil.DefNightBrightness));
        } else {
            // Leaving night mode passes -1 to BrightnessUtil in place of a fixed level.
            BrightnessUtil.setBrightness(activity, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(TeenagerModelListActivity.TeenagerModelLock event) {
        // The dialog is shown only when teenager mode is active for this activity;
        // showTeenagerModelLockDialog adds its own visibility and single-show checks.
        if (TeenagerModelListActivity.isShowingTeenagerModel(activity)) {
            showTeenagerModelLockDialog();
        }
    }

}
