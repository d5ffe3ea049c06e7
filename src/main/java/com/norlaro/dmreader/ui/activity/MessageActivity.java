/*
 * Shows a paged list of messages fetched from "/user/message" in one of two modes, chosen by the
 * "isSystemMessage" intent extra. System mode shows only the list and an empty view. The other
 * mode adds a header card that reports whether new system messages exist and opens a system-mode
 * copy of this activity when tapped. initView builds the shared list and adapter, initData sends
 * the page request, and initInfo merges each response into that list. The top-bar right button
 * runs a mark-all-read flow: the clear request sets startIndex to 1, and initInfo answers it by
 * reloading page 1, which closes the wait dialog.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.MessageBean;
import com.norlaro.dmreader.model.MessageListBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.MessageAdapter;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.ArtFontsTextView;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    private SCRecyclerView recyclerView;
    private boolean isSystemMessage;
    private List<MessageListBean> list;
    private View itemMessageContainerLayout;
    private ArtFontsTextView itemMessageNoticeTitleSub;
    @BindView(R.id.public_sns_topbar_right_img)
    ImageView public_sns_topbar_right_img;
    private MessageAdapter messageAdapter;
    public boolean isLording;
    private boolean clearConfirmed;
    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout rightLayout;
    private LinearLayout noResultLayout;
    private TextView noResultTv;

    @Override
    public int initContentView() {
        showTopBar = true;
        isFullScreen = true;
        // Read before the layout is returned, because initView and addHeaderView branch on it; a
        // missing extra means the mode with the header card.
        isSystemMessage = intent.getBooleanExtra("isSystemMessage", false);
        return R.layout.public_title_recyclerview;
    }

    @Override
    public void initData() {
        // Resetting startIndex to 0 makes initInfo treat the next response as a message page
        // rather than the reply to a clear request.
        startIndex = 0;
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page_num", page + "");
        // The "group" value selects the message kind: "1" in system mode, "2" otherwise.
        readerParams.putExtraParams("group", isSystemMessage ? "1" : "2");
        startHttp("/user/message");
    }

    @Override
    public void initInfo(String jsondata) {
        // startIndex tells the two requests apart: 0 means a message page, any other value means
        // the clear-message reply.
        if (startIndex == 0) {
            MessageBean bean = HttpUtils.getGson().fromJson(jsondata, MessageBean.class);
            // Page 1 replaces the list and re-enables loading more, because an earlier last page
            // may have switched it off.
            if (page == 1) {
                list.clear();
                recyclerView.setLoadingMoreEnabled(true);
                // itemMessageNoticeTitleSub is bound only from the header, which exists only
                // outside system mode.
                if (!isSystemMessage && bean != null) {
                    itemMessageNoticeTitleSub.setText(bean.new_system_msg ? R.string.NewMessages : R.string.NoNotification);
                }
            }
            // A null bean, an empty page or a page past total_page adds nothing, so the list keeps
            // its old rows.
            if (bean != null && bean.list != null && bean.current_page <= bean.total_page && !bean.list.isEmpty())
                list.addAll(bean.list);
            if (!isSystemMessage && !itemMessageContainerLayout.isShown()) {
                itemMessageContainerLayout.setVisibility(View.VISIBLE);
            }
            if (!list.isEmpty()) {
                // The last page stops loading more; for example current_page 3 of total_page 3
                // disables it.
                if (bean != null && bean.current_page >= bean.total_page) {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                if (isSystemMessage) {
                    noResultLayout.setVisibility(View.GONE);
                }
                messageAdapter.notifyDataSetChanged();
                // The mark-all-read button appears once the list has rows, and nothing here hides
                // it again.
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                // With an empty list, only system mode shows the empty view; the other mode keeps
                // showing the header card.
                if (isSystemMessage)
                    noResultLayout.setVisibility(View.VISIBLE);
            }
            // clearConfirmed is set only when the user confirmed mark-all-read. This list reload
            // is the end of that flow, so the wait dialog is closed here and the flag is released.
            if (clearConfirmed) {
                MyToast.ToastSuccess(activity, "标记已读成功");
                WaitDialogUtils.dismissDialog();
                isLording = false;
                clearConfirmed = false;
            }
        } else {
            // After the clear reply, the list is reloaded from page 1. initData sets startIndex
            // back to 0, so the reload lands in the branch above and ends the flow.
            page = 1;
            initData();
        }
    }

    private void addHeaderView() {
        if (!isSystemMessage) {
            // The header goes through bindView with a non-null view, which binds its card and
            // subtitle.
            View headView = inflater.inflate(R.layout.item_message_system_head, null, false);
            bindView(headView);
            recyclerView.addHeaderView(headView);
        }
    }


    @Override
    public void initView() {
        public_sns_topbar_right_img.setImageResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.clear_message_w : R.mipmap.clear_message_b);
        rightLayout.setOnClickListener(v -> {
            // isLording blocks a second confirm dialog while one flow is open. It is released on
            // cancel or when the reload after clearing finishes.
            if (!isLording) {
                isLording = true;
                PublicDialog.publicDialogVoid(activity, "", "您确定要将所有消息标记为已读吗？", LanguageUtil.getString(activity, R.string.app_cancle), LanguageUtil.getString(activity, R.string.app_confirm), isConfirm -> {
                    if (isConfirm) {
                        WaitDialogUtils.showDialog(activity, 1);
                        clearConfirmed = true;
                        // A fresh ReaderParams carries no page or group extras; startIndex 1 marks
                        // the coming response as the clear reply.
                        startIndex = 1;
                        readerParams = new ReaderParams(activity);
                        startHttp("/user/clear-message");
                    } else isLording = false;
                });
            }
        });
        findViewById(R.id.piblic_recycleview_layout).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        titleView.setText(isSystemMessage ? "系统通知" : "站内信");
        // The list must exist before the adapter wraps it and before any response reaches
        // initInfo.
        list = new ArrayList<>();
        setupRecyclerView(recyclerView, 1, 0);
        addHeaderView();
        messageAdapter = new MessageAdapter(list, activity);
        recyclerView.setAdapter(messageAdapter, true);
        noResultTv.setText(LanguageUtil.getString(activity, R.string.app_message_no_data));
        noResultTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(View view) {
        // A null view binds the activity's own views; a non-null view is the header inflated in
        // addHeaderView.
        if (view == null) {
            recyclerView = findViewById(R.id.public_recycleview);
            noResultLayout = findViewById(R.id.fragment_option_noresult);
            noResultTv = findViewById(R.id.fragment_option_noresult_text);
        } else {
            itemMessageContainerLayout = view.findViewById(R.id.item_message_container_layout);
            ViewGroup.LayoutParams layoutParams = itemMessageContainerLayout.getLayoutParams();
            // Card width is the screen width minus dp1 * 30. For example, 1080 - 3 * 30 = 990
            // px.
            layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - dp1 * 30;
            itemMessageContainerLayout.setLayoutParams(layoutParams);

            itemMessageNoticeTitleSub = view.findViewById(R.id.item_message_notice_content);
            // Routes taps on the header card to this activity's onClick.
            setOnClickListener(itemMessageContainerLayout);
        }
    }

    @Override
    public void onThemeChanged() {
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        recyclerView.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        noResultLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_message_container_layout:
                // Opens a new instance of this activity in system mode on top of the current one.
                startActivity(new Intent(activity, MessageActivity.class).putExtra("isSystemMessage", true));
                break;
        }
    }
}
