/*
 * Shows the signed-in user's comic reading history as a paged list, with an empty-state panel that
 * offers a login button when nobody is signed in. initData requests the page in current_page, and
 * initInfo parses a response page into optionBeenList. optionBeenList is the same list object the
 * adapter draws from, so every change to it is followed by notifyDataSetChanged. Row taps return
 * through the GetPosition lambda to open details, open the reader, or delete an entry both in the
 * list and on the server. Event-bus messages set isRefresh, and refreshData then reloads the list
 * from page 1.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshReadHistory;
import com.norlaro.dmreader.model.BaseReadHistory;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ReadHistory;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.adapter.ReadHistoryBookAdapter;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginTypeJudge;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读记录
 */
@SuppressLint("NonConstantResourceId")
public class ReadHistoryFragment extends BaseFragment {

    /**
     * Created in initView and handed to the adapter by reference, so the adapter sees every change
     * made here; it is null until initView runs, which is why refreshData checks for null.
     */
    private List<BaseReadHistory> optionBeenList;
    private ReadHistoryBookAdapter optionAdapter;
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout mFragmentReadhistoryPop;
    @BindView(R.id.fragment_option_noresult_text)
    TextView mFragmentHistoryText;
    @BindView(R.id.fragment_option_noresult_try)
    TextView mFragmentHistoryGoLogin;
    /**
     * Kept so that a theme change can dismiss an open clear-history dialog; it is reset to null
     * whenever the dialog closes.
     */
    private Dialog cleanDialog;
    /**
     * The details screen and the reader are both launched with this one request code.
     */
    private int requestCode = 889;
    /**
     * Set by RefreshReadHistory or RefreshMine events and cleared by refreshData, so a ReadHistory
     * event triggers at most one reload per flag.
     */
    private boolean isRefresh;
    /**
     * Stays 0 when the no-argument constructor is used; it is passed to the adapter, matched
     * against RefreshReadHistory events, and selects the delete endpoint.
     */
    private int productType;

    public ReadHistoryFragment() {
    }

    public ReadHistoryFragment(int productType) {
        this.productType = productType;
    }

    /**
     * Action 0 opens details, 1 opens the reader and 2 deletes the entry. Actions 0 and 1 do
     * nothing unless the adapter-supplied productType, which shadows the field here, is 1.
     */
    GetPosition itemActionListener = (int action, BaseReadHistory optionBeen, int position, int productType) -> {

        switch (action) {
            case 0:
                // 查看详情
                if (productType == 1) {
                    Intent intent = new Intent(activity, ComicInfoActivity.class);
                    intent.putExtra("comic_id", optionBeen.getComic_id());
                    startActivityForResult(intent, requestCode);
                }
                break;
            case 1:
                // 阅读
                if (productType == 1) {
                    // A stored Comic keeps its saved fields and only gets its current chapter and
                    // display order from this entry. When none is stored, a new Comic is built
                    // from the history entry and saved first.
                    Comic comic = ObjectBoxUtils.getComic(optionBeen.getComic_id());
                    if (comic == null) {
                        comic = new Comic();
                        comic.setComic_id(optionBeen.comic_id);
                        comic.setCurrent_chapter_id(optionBeen.chapter_id);
                        comic.setCurrent_display_order(optionBeen.chapter_index);
                        // total_chapters arrives as a string, so it is parsed only when it is
                        // non-empty and RegularUtlis.isNumber accepts it; otherwise the Comic
                        // keeps its default total.
                        if (!TextUtils.isEmpty(optionBeen.total_chapters) && RegularUtlis.isNumber(optionBeen.total_chapters)) {
                            comic.setTotal_chapters(Integer.parseInt(optionBeen.total_chapters));
                        }
                        comic.setName(optionBeen.name);
                        comic.setDescription(optionBeen.description);
                        ObjectBoxUtils.addData(comic, Comic.class);
                    } else {
                        comic.setCurrent_chapter_id(optionBeen.chapter_id);
                        comic.setCurrent_display_order(optionBeen.chapter_index);
                    }
                    Intent intent = new Intent(activity, ComicLookActivity.class);
                    intent.putExtra("baseComic", comic);
                    startActivityForResult(intent, requestCode);
                }
                break;
            case 2:
                // 删除
                if (optionBeen.ad_type == 0) {
                    delete(optionBeen.log_id, productType);
                }
                // Removes the row by the adapter position from the shared list. The success toast
                // is shown right away because delete passes no response listener and never sees
                // the server's answer.
                optionBeenList.remove(position);
                optionAdapter.notifyDataSetChanged();
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.local_delete_Success));
                if (optionBeenList.isEmpty()) {
                    setNoResult(true);
                }
                break;
        }
    };

    /**
     * log_ids is either one entry's id or "all" (from clean). type 0, 1 and 2 each map to their
     * own delete endpoint, and any other type returns before a request is built. It overwrites the
     * inherited httpUtils and params fields.
     */
    private void delete(String log_ids, int type) {
        pageSize = 2;
        httpUtils = HttpUtils.getInstance();
        params = new ReaderParams(activity);
        params.putExtraParams("log_id", log_ids);
        String address = "";
        if (type == 0) {
            address = "/user/del-read-log";
        } else if (type == 1) {
            //漫画
            address = "/user/del-comic-read-log";
        } else if (type == 2) {
            address = "/user/audio-del-read-log";
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        httpUtils.sendRequestRequestParams(activity, address, params.generateParamsJson(),
                null);

    }

    /**
     * 重置数据
     */
    private void refreshData() {
        // Clearing the flag first means later ReadHistory events do nothing until another refresh
        // request sets it again.
        isRefresh = false;
        current_page = 1;
        if (optionBeenList != null) {
            optionBeenList.clear();
        }
        initData();

    }

    @Override
    public int initContentView() {
        // Turns on the base class's event-bus flag, which the @Subscribe handlers below depend on.
        eventBusEnabled = true;
        return R.layout.fragment_readhistory;
    }

    @Override
    public void initData() {
        // When signed out, no request is sent; the page is reset to 1 and the login prompt is
        // shown.
        if (UserUtils.isLogin(activity)) {
            params = new ReaderParams(activity);
            params.putExtraParams("page_num", current_page + "");
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comic-read-log",
                    params.generateParamsJson(),responseListener);
        } else {
            current_page = 1;
            setNoResult(true);
        }
    }


    @Override
    public void initInfo(String response) {
        // While a load is pending and the fragment is hidden, the response is ignored here.
        // onVisible later replays lastResponse with shouldLoad already cleared.
        if (shouldLoad && !isVisibleToUser) {
            return;
        }
        shouldLoad = false;
        ReadHistory readHistory = gson.fromJson(response, ReadHistory.class);
        if (readHistory != null && readHistory.list != null) {
            // A page is merged only if it lies within total_page and has items. Page 1 first
            // clears old rows and turns load-more back on. An empty or out-of-range page leaves
            // the current rows in place.
            if (readHistory.current_page <= readHistory.total_page && !readHistory.list.isEmpty()) {
                if (current_page == 1) {
                    optionAdapter.NoLinePosition = -1;
                    recyclerView.setLoadingMoreEnabled(true);
                    optionBeenList.clear();
                }
                optionBeenList.addAll(readHistory.list);
            }
        }
        if (!optionBeenList.isEmpty()) {
            if (readHistory != null) {
                // At the last page the divider-free position moves to the final row and load-more
                // stops. For example, page 3 of 3 with 25 rows in total sets NoLinePosition to 24.
                if (readHistory.current_page >= readHistory.total_page) {
                    optionAdapter.NoLinePosition = optionBeenList.size() - 1;
                    recyclerView.setLoadingMoreEnabled(false);
                }
            }
            setNoResult(false);
            optionAdapter.notifyDataSetChanged();
        } else {
            setNoResult(true);
        }
    }

    /**
     * 设置空布局
     */
    private void setNoResult(boolean show) {
        // The empty panel shows a different message depending on sign-in state, and the login
        // button only appears when signed out.
        if (show) {
            recyclerView.setVisibility(View.GONE);
            mFragmentReadhistoryPop.setVisibility(View.VISIBLE);
            if (!UserUtils.isLogin(activity)) {
                mFragmentHistoryGoLogin.setVisibility(View.VISIBLE);
                mFragmentHistoryText.setText(LanguageUtil.getString(activity, R.string.app_history_no_login));
            } else {
                mFragmentHistoryGoLogin.setVisibility(View.GONE);
                mFragmentHistoryText.setText(LanguageUtil.getString(activity, R.string.app_history_no_result));
            }
        } else {
            mFragmentReadhistoryPop.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        initRecyclerView(recyclerView, LinearLayoutManager.VERTICAL, 0);
        // The list must exist before the adapter is created, because the adapter keeps this exact
        // list.
        optionBeenList = new ArrayList<>();
        mFragmentHistoryGoLogin.setText(LanguageUtil.getString(activity, R.string.app_login_now));
        mFragmentHistoryGoLogin.setBackground(MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
        optionAdapter = new ReadHistoryBookAdapter(activity, optionBeenList, itemActionListener, productType);
        recyclerView.setAdapter(optionAdapter, true);

    }

    @OnClick(R.id.fragment_option_noresult_try)
    public void onClick(View view) {
        new LoginTypeJudge().gotoLogin(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshReadHistory refresh) {
        // A RefreshReadHistory event only marks this fragment for reload when its product type
        // matches; the reload itself waits for a ReadHistory event.
        if (refresh.getProductType() == productType) {
            isRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReadHistory refresh) {
        // Reloads only if an earlier refresh event set isRefresh.
        if (isRefresh) {
            refreshData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        // A RefreshMine event of type 1 reloads immediately, whatever the product type.
        if (refresh.type == 1) {
            isRefresh = true;
            refreshData();
        }
    }

    /**
     * 切换主题
     */
    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        mFragmentReadhistoryPop.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // An open clear dialog is dismissed rather than restyled, and the field is nulled so a
        // stale reference is not reused.
        if (cleanDialog != null && cleanDialog.isShowing()) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // When the fragment becomes visible with a deferred load and a cached response, the flag
        // is cleared first so that the check at the top of initInfo lets the replay through.
        if (isVisibleToUser && shouldLoad) {
            if (lastResponse != null) {
                shouldLoad = false;
                initInfo(lastResponse);
            }
        }
    }

    public void clean() {
        // Does nothing on an empty list, so no confirmation dialog appears.
        if (optionBeenList.isEmpty()) {
            return;
        }
        cleanDialog = PublicDialog.publicDialogVoid(activity, "",
                LanguageUtil.getString(activity, R.string.ReadHistoryFragment_is_clean),
                LanguageUtil.getString(activity, R.string.app_cancle),
                LanguageUtil.getString(activity, R.string.app_confirm),
                result -> {
                    // On confirm, the server is asked to delete "all" for this product type, and
                    // the list is cleared and reset to page 1 without waiting for the server
                    // reply.
                    if (result) {
                        delete("all", productType);
                        current_page = 1;
                        optionBeenList.clear();
                        optionAdapter.notifyDataSetChanged();
                        if (optionBeenList.isEmpty()) {
                            setNoResult(true);
                        }
                        MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BookInfoActivity_down_delete_success));
                    }
                    cleanDialog = null;
                });


    }

    /**
     * Callback the adapter uses to report a row action together with the entry, its position and
     * its product type.
     */
    public interface GetPosition {
        void getPosition(int action, BaseReadHistory optionBeen, int position,int productType);
    }

}
