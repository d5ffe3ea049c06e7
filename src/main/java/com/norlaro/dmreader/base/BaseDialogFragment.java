/*
 * Base for dialog fragments that inflate a subclass layout, style and place their window at the
 * bottom or the center by the gravity given to the constructor, and report dismissal to an
 * optional callback. Once the view exists, onViewCreated builds the request parameters and the
 * HTTP helper, but only for a live activity whose user has agreed, and then calls initView and
 * initData. A list set up through initRecyclerView sends refresh and load-more events back into
 * initData. The shared isRefreshing and isLoadingMore flags tell responseListener which list
 * animation to end after initInfo or errorInfo has handled the reply. Clicks on registered views
 * go to onClick(int) by view id.
 */
package com.norlaro.dmreader.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.DialogDismissInterface;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment implements BaseInterface {
    protected ReaderParams params;
    protected HttpUtils httpUtils;
    /**
     * Only read for CENTER gravity: when true, onStart gives the window a fixed 301 by 378 dp box
     * instead of wrapping its content width.
     */
    protected boolean fixedSize;
    /**
     * May be null; it is set by the three-argument constructor or by
     * showAllowingStateLoss(DialogDismissInterface), and it is called from onDismiss.
     */
    public DialogDismissInterface dialogDismissInterface;
    /**
     * Drives both the window style in onCreate and the window layout in onStart. Only BOTTOM and
     * CENTER are handled; any other value keeps the default style and window attributes.
     */
    protected int gravity = Gravity.BOTTOM;
    /**
     * Host passed to the constructor rather than read from getActivity(); request setup, sizing
     * and the no-argument show helpers all use it.
     */
    protected FragmentActivity activity;
    protected View contentView;
    protected SCRecyclerView recyclerView;
    /**
     * Set by loadingListener before initData and cleared by responseListener once the list's
     * matching animation has ended.
     */
    protected boolean isRefreshing, isLoadingMore;
    /**
     * Subclasses set this before onViewCreated so the fragment is registered with the default
     * EventBus there and unregistered in onDestroy.
     */
    protected boolean eventBusEnabled = false;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback runs after the superclass has finished handling the dismissal.
        if (dialogDismissInterface != null) {
            dialogDismissInterface.dialogDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Runs in onCreate, before the dialog is built, so that the style takes effect; any
            // failure is swallowed and the default style stays.
            if (this.gravity == Gravity.BOTTOM) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogFragment);
            } else if (this.gravity == Gravity.CENTER) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslateDialogFragment);
            }
        } catch (Throwable throwable) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(initContentView(), container, false);
        // Views are bound only for users who have agreed; otherwise the ButterKnife-bound fields
        // stay unset.
        if (Constant.isAgreeUser(activity)) {
            ButterKnife.bind(this, contentView);
        }
        return this.contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown repeats the agreement check from onViewCreated, so params and EventBus are
            // released only in the case where they could have been set up.
            if (Constant.isAgreeUser(activity)) {
                if (this.params != null) {
                    this.params.destroy();
                }
                if (eventBusEnabled) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Changes to these attributes take effect only once they are written back with
            // setAttributes below.
            WindowManager.LayoutParams params = window.getAttributes();
            if (this.gravity == Gravity.BOTTOM) {
                // A bottom dialog spans the window width and sits at the bottom edge.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
            } else if (this.gravity == Gravity.CENTER) {
                if (!fixedSize) {
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    // Fixed box of 301 by 378 dp, converted to pixels through ImageUtil.dp2px
                    // against the stored activity.
                    params.width = ImageUtil.dp2px(activity, 301);
                    params.height = ImageUtil.dp2px(activity, 378);
                }
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    protected BaseDialogFragment(int gravity, FragmentActivity activity) {
        this.gravity = gravity;
        this.activity = activity;
    }

    protected BaseDialogFragment(int gravity, FragmentActivity activity, DialogDismissInterface dialogDismissInterface) {
        this.gravity = gravity;
        this.activity = activity;
        this.dialogDismissInterface = dialogDismissInterface;
    }

    /**
     * With this constructor, gravity stays BOTTOM and activity stays null. Request setup in
     * onViewCreated is then skipped, and the no-argument show helpers do nothing.
     */
    protected BaseDialogFragment() {

    }

    //初始化请求参数与视图
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Request helpers are created only for a live activity and an agreed user; otherwise
            // params stays null and startHttp sends nothing.
            if (activity != null && !activity.isFinishing()) {
                if (Constant.isAgreeUser(activity)) {
                    this.httpUtils = HttpUtils.getInstance();
                    this.params = new ReaderParams(activity);
                    if (eventBusEnabled) {
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }
                    }
                }
            }
            // initView and initData run even when request setup was skipped, so they can see null
            // params and httpUtils. Any throwable from them is printed and swallowed.
            initView();
            initData();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shared request callback: initInfo or errorInfo handles the reply first, then at most one
     * list animation is ended.
     */
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
            // A refresh takes precedence, and once it has ended the method returns without
            // checking load-more. If recyclerView is null, the flags stay set.
            if (isRefreshing) {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    isRefreshing = false;
                    return;
                }
            }
            if (isLoadingMore) {
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    isLoadingMore = false;
                }
            }
        }

        @Override
        public void onErrorResponse(String message) {
            // Same list bookkeeping as onResponse; errorInfo does nothing here unless a subclass
            // overrides it.
            errorInfo(message);
            if (isRefreshing) {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    isRefreshing = false;
                    return;
                }
            }
            if (isLoadingMore) {
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    isLoadingMore = false;
                }
            }
        }
    };

    public void showAllowingStateLoss(DialogDismissInterface dialogDismissInterface) {
        // The callback is stored even when activity is null, though in that case nothing is shown.
        this.dialogDismissInterface = dialogDismissInterface;
        if (activity != null) {
            // The class name serves as the tag, so every instance of one dialog class shares a
            // tag.
            showAllowingStateLoss(activity.getSupportFragmentManager(), this.getClass().getName());
        }
    }

    public BaseDialogFragment showAllowingStateLoss() {
        if (this.activity != null) {
            showAllowingStateLoss(this.activity.getSupportFragmentManager(), this.getClass().getName());
        }
        return this;
    }

    //显示Fragment并捕获异常
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private mDismissed and mShownByMe flags, as its own show() does,
        // so that later dismissal treats this dialog as shown. If either field is not found, the
        // error is printed and the dialog is still added.
        try {
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field showField = DialogFragment.class.getDeclaredField("mShownByMe");
            showField.setAccessible(true);
            showField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The commit is allowed after the activity has saved its state, where a plain commit would
        // throw; in that case the addition can be lost if state is restored.
        ft.commitAllowingStateLoss();
    }

    //设置点击监听
    public void setOnClickListener(View... views) {
        for (View view : views) {
            // Null entries are skipped, so optional views can be passed as they are.
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    //设置ID点击监听
    public void setOnClickListener(int... views) {
        for (int id : views) {
            // Ids are looked up in contentView, so this works only after onCreateView has run.
            contentView.findViewById(id).setOnClickListener(onClickListener);
        }
    }

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // The flag is set first so that responseListener ends the refresh animation when the
            // reply arrives.
            isRefreshing = true;
            initData();
        }

        @Override
        public void onLoadMore() {
            isLoadingMore = true;
            initData();
        }
    };

    @Override
    public void errorInfo(String message) {
    }

    @Override
    public void startHttp() {
        if (params != null) {
            // Sends to a fixed endpoint with the params serialized as JSON, and the reply goes to
            // responseListener.
            httpUtils.sendRequestRequestParams(activity, "/novel/share-novel", params.generateParamsJson(), responseListener);
        }
    }

    protected void initRecyclerView(final SCRecyclerView recyclerView, int orientation, int spanCount) {
        this.recyclerView = recyclerView;
        // A spanCount of 0 selects a linear list; any other value makes a grid with that many
        // spans, e.g. 3 gives three columns in vertical orientation.
        if (spanCount == 0) {
            MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Connects pull-to-refresh and load-more to loadingListener.
        recyclerView.setLoadingListener(loadingListener);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Dispatches by view id so that subclasses override onClick(int) instead of handling
            // View objects.
            BaseDialogFragment.this.onClick(view.getId());
        }
    };

    public void onClick(int id) {
    }
}
