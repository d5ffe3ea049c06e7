/*
 * Shows one comic's comments a page at a time and lets the user post a new one from the input box
 * at the bottom. initView reads the comic id and product type from the intent, builds the adapter
 * over one shared list, and wires the keyboard's send action to the static sendComment. initData
 * asks /comic/comment-list for the current page, and the reply reaches initInfo, which clears the
 * list on page 1 and appends on later pages. A successful post resets page to 1 and reloads, and
 * also posts a CommentRefresh event. Being public and static, sendComment can be called with any
 * Activity.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.CommentRefresh;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.model.MyCommentItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.CommentAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.EditTextMaxLength;
import com.norlaro.dmreader.ui.view.Input;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The comments of one comic, paged, with an input box to write one. Extras: current_id (comic),
 * productType, open_input (show the keyboard at once).
 */
@SuppressLint("NonConstantResourceId")
public class CommentActivity extends BaseActivity<Comment> {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout recyclerViewLayout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    @BindView(R.id.activity_comment_list_add_comment_layout)
    RelativeLayout addCommentLayout;
    @BindView(R.id.activity_comment_list_add_comment)
    EditTextMaxLength editText;

    /**
     * Comic id from the "current_id" extra, 0 when it is missing; sent as comic_id both when
     * listing and when posting.
     */
    private long currentId;
    /**
     * From the "productType" extra, default 1; here it only travels in the CommentRefresh event
     * posted after a send.
     */
    private int productType;
    /**
     * initInfo changes this list in place, so it must stay the same instance the adapter was given
     * in initView.
     */
    private List<Comment> commentList;
    private CommentAdapter commentAdapter;

    /**
     * Posts a comment on the comic currentId, or a reply when commentId names a comment. The
     * callback gets the new comment (comment_num is then the comic's comment count).
     */
    public static void sendComment(Activity activity, int productType, long currentId, String commentId, long chapterId, String content, SendSuccess sendSuccess) {
        // When goToLogin returns false the method returns here, so no request is sent and the
        // callback is never called.
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", currentId);
        // initView posts top-level comments, passing an empty comment_id and chapter_id 0.
        params.putExtraParams("comment_id", commentId);
        params.putExtraParams("chapter_id", chapterId);
        params.putExtraParams("content", content);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/comment-post", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // On success the order is: parse the reply, show a toast, post the event, then run
                // the caller's callback.
                Comment comment = HttpUtils.getGson().fromJson(response, Comment.class);
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.CommentActivity_send_success));
                EventBus.getDefault().post(new CommentRefresh(productType, currentId));
                sendSuccess.Success(comment);
            }

            // Errors are ignored here, so sendSuccess does not run and the caller's input text
            // stays.
            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public int initContentView() {
        // Flags read by BaseActivity; titleResId is the text shown in the top bar.
        isFullScreen = true;
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.CommentActivity_title;
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        currentId = intent.getLongExtra("current_id", 0);
        productType = intent.getIntExtra("productType", 1);
        fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.app_no_pinglun));
        setupRecyclerView(publicRecycleview, 1, 0);
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(true, activity, commentList, currentId, itemClickListener);
        publicRecycleview.setAdapter(commentAdapter, true);
        editText.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        // With horizontal scrolling off, long text wraps onto more lines instead of scrolling
        // sideways.
        editText.setHorizontallyScrolling(false);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the send action is handled; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String msg = editText.getText().toString();
                // "\\s*" matches a message made only of whitespace, such as "   ", and isEmpty
                // covers null or "". Returning true consumes the action and nothing is sent.
                if (TextUtils.isEmpty(msg) || Pattern.matches("\\s*", msg)) {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                    return true;
                }
                // After a post the box is cleared and page 1 is reloaded, so the list is rebuilt
                // from the server and includes the new comment.
                sendComment(activity, productType, currentId, "", 0, msg, comment -> {
                    editText.setText("");
                    page = 1;
                    initData();
                });
                // The keyboard is hidden as soon as the request is sent, without waiting for the
                // reply.
                if (Input.getInstance().isKeyboardVisible(activity)) {
                    Input.getInstance().hindInput(editText, activity);
                }
                return true;
            }
            return false;
        });
        if (intent.getBooleanExtra("open_input", false)) {
            // post waits until the view is attached, so the keyboard has a focused field to attach
            // to.
            editText.post(() -> Input.showInputMethod(activity, editText));
        }
    }

    @Override
    public void initData() {
        // A fresh ReaderParams on each call, so only comic_id and the current page_num are sent.
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("comic_id", currentId);
        readerParams.putExtraParams("page_num", page);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/comment-list", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        MyCommentItem item = gson.fromJson(result, MyCommentItem.class);
        // Page 1 means a fresh load: old rows go, and load-more is turned back on because an
        // earlier last page may have turned it off.
        if (page == 1) {
            commentList.clear();
            publicRecycleview.setLoadingMoreEnabled(true);
        }
        // Rows are added only for a page inside the range with a non-null list; for example
        // current_page 3 with total_page 2 adds nothing.
        if (item.current_page <= item.total_page && item.list != null) {
            commentList.addAll(item.list);
        }
        // Load-more stops on the last page: with 2 of 2 it is turned off, and with total_page 0
        // and current_page 1 nothing is added and it is turned off.
        if (item.current_page >= item.total_page) {
            publicRecycleview.setLoadingMoreEnabled(false);
        }
        commentAdapter.notifyDataSetChanged();
        // The empty-state layout and the list swap visibility, so only one of them shows.
        noResultLayout.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
        publicRecycleview.setVisibility(commentList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerViewLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        addCommentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Called only after a post succeeds, with the comment parsed from the server's reply.
     */
    public interface SendSuccess {
        void Success(Comment comment);
    }
}
