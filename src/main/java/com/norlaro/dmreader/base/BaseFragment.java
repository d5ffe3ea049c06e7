/*
 * Base for list screens that inflate a subclass layout, build request parameters and an HTTP
 * helper once the view exists, and then call initView and initData. Paging lives in current_page:
 * pull-to-refresh resets it to 1, load-more advances it before initData runs again, and a failed
 * load-more rolls it back. Replies go through responseListener, which keeps the raw body in
 * lastResponse, passes it to initInfo, and ends the refresh or load-more animation on the list
 * given to initRecyclerView. On resume and pause it reports page start and end to Umeng analytics,
 * and it forwards item clicks to hooks typed by T.
 */
package com.norlaro.dmreader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.theme.ThemeManager;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T> extends Fragment implements BaseInterface, ThemeManager.OnThemeChangeListener {
    /**
     * isPrepared becomes true once the view is inflated; isVisibleToUser changes only through
     * onVisible.
     */
    public boolean isPrepared, isVisibleToUser;
    public View mView;
    protected FragmentActivity activity;
    protected HttpUtils httpUtils;
    protected ReaderParams params;
    protected Gson gson;
    /**
     * Notch height for the host activity, read once in OnCreate.
     */
    protected int notchHeight;
    protected boolean isRefreshing, isLoadingMore;
    protected String title;
    protected boolean eventBusEnabled = false;
    /**
     * Endpoint used by startHttp; while it is null, no request is sent.
     */
    protected String url;
    protected long timestamp;
    /**
     * Set only when initRecyclerView builds a linear list; grid lists leave it unchanged.
     */
    protected MyContentLinearLayoutManager layoutManager;
    /**
     * Raw body of the latest successful reply, stored before initInfo runs.
     */
    protected String lastResponse;
    protected int pageSize;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In debug builds, exceptions from setup propagate; in release builds they are swallowed,
        // and the fragment carries on without whatever setup did not finish.
        if (Constant.isDebug()) {
            OnCreate(savedInstanceState);
        } else {
            try {
                OnCreate(savedInstanceState);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * The order matters here: helpers and paging are ready before initView and initData run.
     * current_page goes back to 1 each time the view is rebuilt.
     */
    private void OnCreate(Bundle savedInstanceState) {
        activity = getActivity();
        notchHeight = Constant.GETNotchHeight(activity);
        this.params = new ReaderParams(activity);
        this.httpUtils = HttpUtils.getInstance();
        this.gson = HttpUtils.getGson();
        current_page = 1;
        if (eventBusEnabled) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        initView();
        initData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(this.initContentView(), container, false);
        // Unlike in the dialog base, binding here does not depend on user agreement.
        ButterKnife.bind(this, this.mView);
        isPrepared = true;
        return this.mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any failure here is swallowed, including params still being null when OnCreate did
            // not complete.
            this.params.destroy();
            if (eventBusEnabled) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the simple name of the runtime subclass, and onPageEnd in onPause uses
        // the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Adapters receive this to pass item taps and long presses, with the row index, checkType and
     * item, to onItemClick and onItemLongClick.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener<T>() {
        @Override
        public void OnItemClickListener(int index, int checkType, T data) {
            BaseFragment.this.onItemClick(index, checkType, data);
        }

        @Override
        public void OnItemLongClickListener(int index, int checkType, T data) {
            BaseFragment.this.onItemLongClick(index, checkType, data);
        }
    };

    public void onVisible(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    protected void onItemClick(int index, int checkType, T data) {

    }

    protected void onItemLongClick(int index, int checkType, T data) {

    }

    protected boolean shouldLoad = true;

    /**
     * Replaces whatever the container id holds with the given fragment; a plain commit throws if
     * the activity has already saved its state.
     */
    public static void addFragmentToFrameLayout(FragmentActivity activity, int id, Fragment fragment, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(id, fragment, tag);
        transaction.commit();
    }

    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            lastResponse = response;
            initInfo(response);
            if (isRefreshing) {
                if (public_recyclerview_list_SCRecyclerView != null) {
                    public_recyclerview_list_SCRecyclerView.refreshComplete();
                    isRefreshing = false;
                    return;
                }
            }
            if (isLoadingMore) {
                if (public_recyclerview_list_SCRecyclerView != null) {
                    public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                    isLoadingMore = false;
                }
            }
        }

        @Override
        public void onErrorResponse(String message) {
            // A failed load-more undoes the page step from onLoadMore. For example, if page 3
            // fails, current_page returns to 2, so the next load-more asks for 3 again; page 1 is
            // never decremented.
            if (isLoadingMore && current_page > 1) {
                current_page--;
            }
            // errorInfo ends the animation and clears the flags itself, so unless a subclass
            // overrides it, the checks that follow find nothing left to do.
            errorInfo(message);
            if (isRefreshing) {
                if (public_recyclerview_list_SCRecyclerView != null) {
                    public_recyclerview_list_SCRecyclerView.refreshComplete();
                    isRefreshing = false;
                    return;
                }
            }
            if (isLoadingMore) {
                if (public_recyclerview_list_SCRecyclerView != null) {
                    public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                    isLoadingMore = false;
                }
            }
        }
    };

    /**
     * List registered by initRecyclerView; until then it is null and all completion calls are
     * skipped.
     */
    private SCRecyclerView public_recyclerview_list_SCRecyclerView;

    @Override
    public void startHttp() {
        if (this.params != null) {
            if (url != null) {
                // generateParamsJson is called at send time, so the values in params at this
                // moment are what gets sent.
                this.httpUtils.sendRequestRequestParams(activity, url, this.params.generateParamsJson(), responseListener);
            }
        }
    }

    @Override
    public void errorInfo(String message) {
        if (isRefreshing) {
            if (public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                isRefreshing = false;
                return;
            }
        }
        if (isLoadingMore) {
            if (public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                isLoadingMore = false;
            }
        }
    }

    /**
     * Page counter; it is 1 after OnCreate and after each refresh.
     */
    public int current_page = 1;

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            current_page = 1;
            isRefreshing = true;
            initData();
        }

        @Override
        public void onLoadMore() {
            // Advanced before initData so that the reload sees the next page number.
            current_page++;
            isLoadingMore = true;
            initData();
        }
    };

    protected void initRecyclerView(final SCRecyclerView public_recyclerview_list_SCRecyclerView, int orientation, int spanCount) {
        this.public_recyclerview_list_SCRecyclerView = public_recyclerview_list_SCRecyclerView;
        if (spanCount == 0) {
            layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            public_recyclerview_list_SCRecyclerView.setLayoutManager(layoutManager);
        } else {
            // The grid manager is a local variable, so the layoutManager field keeps whatever
            // value it had before.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            layoutManager.setOrientation(orientation);
            public_recyclerview_list_SCRecyclerView.setLayoutManager(layoutManager);
        }
        public_recyclerview_list_SCRecyclerView.setLoadingListener(loadingListener);
    }
}
