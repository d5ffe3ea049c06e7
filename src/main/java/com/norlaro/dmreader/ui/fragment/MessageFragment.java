/*
 * Shows the user's messages as a paged list. initView creates the list, the MessageAdapter that
 * shares it, and the empty-state text. initData posts the page number held in current_page to
 * /user/message with responseListener, and initInfo parses each reply, merges it into the shared
 * list and switches between the list and the no-result layout. initView must run before initInfo,
 * because initInfo uses the list and adapter that initView creates.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.MessageBean;
import com.norlaro.dmreader.model.MessageListBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.MessageAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MessageFragment extends BaseFragment {
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;//空白布局，网络连接失败或里面为空
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResultTv;

    private List<MessageListBean> list;
    private MessageAdapter messageAdapter;

    @Override
    public int initContentView() {
        return R.layout.public_recycleview;
    }

    @Override
    public void initData() {
        params = new ReaderParams(activity);
        params.putExtraParams("page_num", current_page + "");
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/message", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String data) {
        MessageBean messageBean = HttpUtils.getGson().fromJson(data, MessageBean.class);
        if (messageBean != null) {
            // A page is merged only when it has items and its current_page is within total_page;
            // page 1 replaces the list and turns load-more back on, and later pages append.
            if (messageBean.list != null && messageBean.current_page <= messageBean.total_page) {
                if (!messageBean.list.isEmpty()) {
                    if (current_page == 1) {
                        list.clear();
                        recyclerView.setLoadingMoreEnabled(true);
                    }
                    list.addAll(messageBean.list);
                }
            }
        }
        // Example: with total_page 3, a reply for page 3 appends its items and turns load-more
        // off. A null or empty reply leaves the list as it was, so the no-result layout shows only
        // while the list is still empty.
        if (!list.isEmpty()) {
            if (messageBean != null && messageBean.current_page >= messageBean.total_page) {
                recyclerView.setLoadingMoreEnabled(false);
            }
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            messageAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        initRecyclerView(recyclerView, 1,0);
        recyclerView.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        messageAdapter = new MessageAdapter(list, activity);
        recyclerView.setAdapter(messageAdapter,true);
        noResultTv.setText(LanguageUtil.getString(activity, R.string.app_message_no_data));
    }

    /**
     * Recolors the containers for the current theme and rebinds every row so the adapter repaints
     * its items.
     */
    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        recyclerView.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        noResultLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        messageAdapter.notifyDataSetChanged();
    }
}
