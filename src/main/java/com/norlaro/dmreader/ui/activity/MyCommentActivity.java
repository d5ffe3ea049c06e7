/*
 * Shows the user's comments in a paged list from "/user/comic-comments". initView creates the list
 * and adapter, initData requests the current page, and initInfo merges each response and swaps
 * between the list and an empty view. Tapping a comment opens CommentInfoActivity for that
 * comment.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.model.MyCommentItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.MyCommentAdapter;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout recyclerViewLayout;

    private List<Comment> commentList;
    private MyCommentAdapter commentAdapter;
    @BindView(R.id.fragment_option_noresult)
    View noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResult;

    @Override
    public int initContentView() {
        showTopBar = true;
        isFullScreen = true;
        return R.layout.activity_my_comment;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page_num", page);
        // Sends the request straight through HttpUtils; responseListener hands the reply to
        // initInfo.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comic-comments", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String jsondata) {
        MyCommentItem myCommentItem = gson.fromJson(jsondata, MyCommentItem.class);
        // Page 1 first clears the old rows and the divider marker, so an empty refresh shows the
        // empty view. Rows are added only when the page is within range and not empty.
        if (page == 1) {
            commentList.clear();
            commentAdapter.NoLinePosition = -1;
            recyclerView.setLoadingMoreEnabled(true);
        }
        // Rows are added only when the page is within range and has items.
        if (myCommentItem.current_page <= myCommentItem.total_page && !myCommentItem.list.isEmpty()) {
            commentList.addAll(myCommentItem.list);
        }
        if (!commentList.isEmpty()) {
            if (myCommentItem.current_page >= myCommentItem.total_page) {
                // Marks the last row for the adapter; for example, with 12 rows NoLinePosition
                // becomes 11.
                commentAdapter.NoLinePosition = commentList.size() - 1;
                recyclerView.setLoadingMoreEnabled(false);
            }
        }
        commentAdapter.notifyDataSetChanged();
        if (commentList.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initView() {
        noResult.setText(LanguageUtil.getString(activity, R.string.app_no_pinglun));
        commentList = new ArrayList<>();
        setupRecyclerView(recyclerView, 1, 0);
        commentAdapter = new MyCommentAdapter(activity, commentList);
        recyclerView.setAdapter(commentAdapter, true);
        // Passes both the comic id and the comment id so the detail screen can find the comment.
        commentAdapter.setOnCommentListener(comment -> startActivity(new Intent(activity, CommentInfoActivity.class)
                .putExtra("current_id", comment.comic_id).putExtra("comment_id", comment.comment_id)));
    }

    @Override
    public void onThemeChanged() {

    }
}
