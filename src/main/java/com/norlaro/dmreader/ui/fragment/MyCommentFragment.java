/*
 * Shows the user's own comments as a paged list, choosing the server endpoint from productType.
 * Only the one-argument constructor sets productType; otherwise it is 0. initView builds the list,
 * the adapter and the row listener, and starts in the empty state. initData requests the page in
 * current_page, and initInfo merges a page of JSON into commentList, then switches between the
 * list and a no-result notice. That notice differs for signed-out users. Tapping a comment opens
 * CommentInfoActivity, and a RefreshMine event of type 1 or 3 reloads from page 1. initView must
 * run before initInfo, which uses commentList and commentAdapter.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.model.MyCommentItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.CommentInfoActivity;
import com.norlaro.dmreader.ui.adapter.MyCommentAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginTypeJudge;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class MyCommentFragment extends BaseFragment {


    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;

    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;

    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;

    @BindView(R.id.fragment_option_noresult_text)
    TextView noResult;

    @BindView(R.id.fragment_option_noresult_try)
    TextView goLogin;

    /**
     * Backing list shared with commentAdapter; after initView it is only cleared and refilled in
     * place, so the adapter keeps seeing the same list.
     */
    private List<Comment> commentList;


    private MyCommentAdapter commentAdapter;

    private int productType;//0评论、1漫画评论、2有声评论

    @Override
    public int initContentView() {
        eventBusEnabled = true;
        return R.layout.fragment_readhistory;
    }

    @Override
    public void initData() {
        // A productType outside 0 to 2 leaves url empty, and the request is still sent with it.
        String url = "";
        if (productType == 0) {
            url = "/user/comments";
        } else if (productType == 1) {
            url = "/user/comic-comments";
        } else if (productType == 2) {
            url = "/user/audio-comment";
        }
        // A fresh ReaderParams is built for each call, so page_num is the only extra field; for
        // example, current_page 3 sends page_num 3.
        params = new ReaderParams(activity);
        params.putExtraParams("page_num", current_page);
        HttpUtils.getInstance().sendRequestRequestParams(activity, url,
                params.generateParamsJson(), responseListener);
    }


    @Override
    public void initInfo(String dataJson) {
        // Null or empty JSON is ignored, leaving the list and views as they were.
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }
        MyCommentItem myCommentItem = gson.fromJson(dataJson, MyCommentItem.class);
        // Page 1 replaces the list rather than appending to it, and undoes any end-of-list state
        // left by an earlier load, so an empty page 1 shows the empty state. A later page beyond
        // total_page or with an empty list is ignored.
        if (current_page == 1) {
            commentList.clear();
            commentAdapter.NoLinePosition = -1;
            recyclerView.setLoadingMoreEnabled(true);
        }
        // Example with total_page 3: page 2 with five items appends them, while a response
        // reporting page 4 adds nothing.
        if (myCommentItem.current_page <= myCommentItem.total_page && !myCommentItem.list.isEmpty()) {
            commentList.addAll(myCommentItem.list);
        }

        // On the last page, the final row is marked through NoLinePosition and load-more stops;
        // for example, 12 comments on page 3 of 3 give NoLinePosition 11. An empty list skips this
        // so the empty state shows instead.
        if (!commentList.isEmpty() && myCommentItem.current_page >= myCommentItem.total_page) {
            commentAdapter.NoLinePosition = commentList.size() - 1;
            recyclerView.setLoadingMoreEnabled(false);
        }
        // Runs after the merge so the notice reflects the final list content.
        setNoResult(commentList.isEmpty());
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void initView() {

        commentList = new ArrayList<>();
        initRecyclerView(recyclerView, 1, 0);
        goLogin.setText(LanguageUtil.getString(activity, R.string.app_login_now));
        goLogin.setBackground(MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
        commentAdapter = new MyCommentAdapter(activity, commentList);
        recyclerView.setAdapter(commentAdapter, true);

        // Stays in the empty state until a response brings at least one comment.
        setNoResult(true);
        initListener();

    }

    @OnClick(R.id.fragment_option_noresult_try)
    public void onClick(View view) {
        LoginTypeJudge loginTypeJudge = new LoginTypeJudge();
        loginTypeJudge.gotoLogin(activity);
    }

    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_option_noresult.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // The adapter is notified so rows already on screen are redrawn after the background
        // change.
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves productType at 0, the plain comment endpoint.
     */
    public MyCommentFragment() {
    }


    public MyCommentFragment(int productType) {
        // The only place productType is set; initData reads it on every request.
        this.productType = productType;
    }


    private void initListener(){
        // Each row tap hands over its Comment, whose ids are passed to the detail screen.
        commentAdapter.setOnCommentListener(new MyCommentAdapter.OnCommentListener() {
            @Override
            public void onClick(Comment comment) {
                Intent intent = new Intent();
                // The comic id goes along so replies sent from the detail screen carry it.
                intent.putExtra("current_id", comment.comic_id);
                intent.putExtra("comment_id", comment.comment_id);
                intent.setClass(activity,CommentInfoActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Delivered on the main thread because the reload it starts ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine mine) {
        // Other RefreshMine types are ignored. Resetting current_page to 1 makes initInfo clear
        // the list before adding the response.
        if (mine.type == 1 || mine.type == 3) {
            current_page = 1;
            initData();
        }
    }

    /**
     * 设置没结果提示 是否登录
     */
    private void setNoResult(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            fragment_option_noresult.setVisibility(View.VISIBLE);
            // Signed-out users see the login prompt and button; signed-in users see the
            // no-comments text without a button.
            if (!UserUtils.isLogin(activity)) {
                goLogin.setVisibility(View.VISIBLE);
                noResult.setText(LanguageUtil.getString(activity, R.string.app_comment_no_login));
            } else {
                goLogin.setVisibility(View.GONE);
                noResult.setText(LanguageUtil.getString(activity, R.string.app_no_pinglun));
            }
        } else {
            // The list is made visible only when there is at least one comment.
            fragment_option_noresult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
