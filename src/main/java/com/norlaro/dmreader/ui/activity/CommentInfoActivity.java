/*
 * Shows one comment with its replies and lets the user post a reply to it or to any reply.
 * initView builds a header view from a CommentAdapter.ViewHolder, reads the ids from the intent,
 * creates the reply list with its adapter and wires the send action. initData then asks
 * /comic/comment-detail for a page, and initInfo binds the header on page 1 and merges each page
 * of replies into commentInfoList. initData and initInfo depend on commentId, viewHolder and
 * commentInfoList, which initView sets up, so initView has to run first. infoComment is shared by
 * the response handler, the send handler and replyToComment to choose what a send replies to, with
 * headCommend as the fallback.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.model.CommentInfoIndex;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.CommentAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class CommentInfoActivity extends BaseActivity<Comment> {

    /**
     * Stays empty until initView copies the "comment_id" intent extra; while it is empty or null,
     * initData sends no request.
     */
    private String commentId = "";
    /**
     * The same list object is given to CommentAdapter in initView, and every change made to it
     * here is followed by notifyDataSetChanged.
     */
    private List<Comment> commentInfoList;
    private CommentAdapter commentInfoAdapter;

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.item_info_content_comment_layout)
    FrameLayout item_info_content_comment_layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout recyclerViewLayout;
    @BindView(R.id.fragment_option_noresult)
    View noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    /**
     * Holds the header comment's views, built in initView from an inflated item layout instead of
     * by the RecyclerView; initInfo rebinds it on page 1.
     */
    private CommentAdapter.ViewHolder viewHolder;
    @BindView(R.id.item_info_content_comment_total)
    TextView item_info_content_comment_total;

    @BindView(R.id.activity_comment_list_add_comment_layout)
    RelativeLayout addCommentLayout;
    @BindView(R.id.activity_comment_list_add_comment)
    EditTextMaxLength editText;
    /**
     * The comment the next send replies to: set to the header by each page-1 response, set by
     * replyToComment on a tap, and cleared after each send.
     */
    private Comment infoComment;
    /**
     * Set to 1 in initView, sent as type pageType + 1 (so 2) with the detail request and passed
     * unchanged to sendComment.
     */
    private int pageType;
    private long currentId;
    private long chapterId;
    /**
     * The header comment from the latest page-1 response, used as the reply target when
     * infoComment is null.
     */
    private Comment headCommend;

    @Override
    public int initContentView() {
        isFullScreen = true;
        showTopBar = true;
        isLoaded = true;
        return R.layout.activity_comment_info;
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(commentId)) {
            readerParams = new ReaderParams(activity);
            // page is the inherited page counter; the send handler sets it back to 1 before
            // calling initData so the replies reload from the top.
            readerParams.putExtraParams("page_num", page);
            readerParams.putExtraParams("type", pageType + 1);
            readerParams.putExtraParams("comment_id", commentId);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/comment-detail", readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            CommentInfoIndex comment = gson.fromJson(result, CommentInfoIndex.class);
            item_info_content_comment_total.setText(String.format(LanguageUtil.getString(activity, R.string.CommentListActivity_lookpinglun), comment.total_count));
            // Only a page-1 response rebinds the header, and it overwrites infoComment too, so a
            // reply target picked with replyToComment falls back to the header after each
            // first-page load.
            if (1 == comment.getCurrent_page() && comment.comment != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.content.getLayoutParams();
                infoComment = comment.comment;
                headCommend = infoComment;
                editText.setHint(LanguageUtil.getString(activity, R.string.CommentListActivity_huifu) + infoComment.nickname);
                // Binds the header through the same static routine the adapter uses for rows, with
                // the shared itemClickListener, so a tap on it also reaches onItemClick.
                CommentAdapter.CommentDataBind(activity, viewHolder, headCommend, -1, -1, false, 0, itemClickListener);
                // A non-empty shine_url keeps 55dp free on the right of the content box; otherwise
                // the box reaches the edge. The left margin is reset to 0 in both cases.
                if (!TextUtils.isEmpty(comment.comment.shine_url)) {
                    layoutParams.rightMargin = ImageUtil.dp2px(activity, 55);
                }else {
                    layoutParams.rightMargin = ImageUtil.dp2px(activity, 0);
                }
                layoutParams.leftMargin = 0;
                viewHolder.content.setLayoutParams(layoutParams);
            }
            // Replies are merged only when current_page <= total_page and the page has items: page
            // 1 replaces the list, later pages append. For example, current_page 3 with total_page
            // 2 adds nothing, and an empty page 1 leaves the earlier rows in place.
            if (comment.current_page <= comment.total_page) {
                if (!comment.getList().isEmpty()) {
                    if (1 == comment.getCurrent_page()) {
                        commentInfoList.clear();
                    }
                    commentInfoList.addAll(comment.getList());
                }
            }
            // Runs even when nothing was merged, so the empty view and the list are brought in
            // line after every non-empty response.
            commentInfoAdapter.notifyDataSetChanged();
            setEmptyUi();
        }
    }

    /**
     * Shows exactly one of the no-result view and the list, depending on whether commentInfoList
     * has rows.
     */
    private void setEmptyUi() {
        if (commentInfoList.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        recyclerViewLayout.setBackgroundColor(Color.TRANSPARENT);
        noResultLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = ImageUtil.dp2px(activity, 15);
        titleView.setText(LanguageUtil.getString(activity, R.string.CommentInfoActivity_title));
        item_info_content_comment_layout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        if (SystemUtil.isAppDarkMode(activity)) {
            contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_26));
        } else {
            contentLayout.setBackgroundResource(R.mipmap.mine_bg);
            topbarLayout.setBackgroundColor(Color.TRANSPARENT);
            noResultLayout.setBackgroundColor(Color.TRANSPARENT);
            recyclerViewLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        fragment_option_noresult_text.setText("");
        // Inflated with no parent and then added to the frame by hand. Its padding differs from
        // list rows, with 34dp at the bottom against 10dp on the other sides.
        View commentView = LayoutInflater.from(activity).inflate(R.layout.item_info_content_comment, null);
        viewHolder = new CommentAdapter.ViewHolder(commentView);
        viewHolder.content.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, SystemUtil.isAppDarkMode(activity) ? R.color.black_333333 : R.color.F6F6F6)));
        viewHolder.content.setPadding(ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 34));
        viewHolder.item_comment_layout.setPadding(ImageUtil.dp2px(activity, 12), ImageUtil.dp2px(activity, 12), ImageUtil.dp2px(activity, 12), ImageUtil.dp2px(activity, 12));
        viewHolder.likeLay.setPadding(0, 0, 0, 0);
        item_info_content_comment_layout.addView(commentView);
        FrameLayout.LayoutParams liParams = (FrameLayout.LayoutParams) viewHolder.activity_Book_info_content_comment_item_jing.getLayoutParams();
        liParams.rightMargin = ImageUtil.dp2px(activity,0);
        viewHolder.activity_Book_info_content_comment_item_jing.setLayoutParams(liParams);
        pageType = 1;
        // Missing extras give currentId 0 and a null commentId; the null keeps initData from
        // sending anything.
        currentId = intent.getLongExtra("current_id", 0);
        commentId = intent.getStringExtra("comment_id");
        setupRecyclerView(recyclerView, 1, 0);
        // Created after setupRecyclerView and before the adapter that receives it.
        commentInfoList = new ArrayList<>();
        commentInfoAdapter = new CommentAdapter(false, activity, commentInfoList, currentId, itemClickListener);
        recyclerView.setAdapter(commentInfoAdapter);
        editText.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        editText.setHorizontallyScrolling(false);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false so the editor
            // handles it as usual.
            if (actionId == 4) {
                String msg = editText.getText().toString();
                // Empty or whitespace-only text, such as three spaces, shows an error and returns
                // true, so the action is consumed and nothing is sent.
                if (TextUtils.isEmpty(msg) || Pattern.matches("\\s*", msg)) {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                    return true;
                }
                // With no reply target selected, the header comment's id is sent (empty if none).
                String commentId = infoComment != null ? infoComment.comment_id : (headCommend != null ? headCommend.comment_id : "");
                CommentActivity.sendComment(activity, pageType, currentId, commentId, chapterId, msg, new CommentActivity.SendSuccess() {
                    @Override
                    public void Success(Comment comment) {
                        editText.setText("");
                        if (comment == null || comment.comment_id == null) {
                            return;
                        }
                        // infoComment is read when this callback runs, not when the send started.
                        // With a target still set, the new comment goes on top of the list.
                        // Otherwise page 1 is fetched again, which also rebinds the header and
                        // resets the target to it.
                        if (infoComment != null) {
                            commentInfoList.add(0, comment);
                            commentInfoAdapter.notifyDataSetChanged();
                            setEmptyUi();
                        } else {
                            page = 1;
                            initData();
                        }
                    }
                });
                // The keyboard is hidden only if it is showing.
                if (Input.getInstance().isKeyboardVisible(activity)) {
                    Input.getInstance().hindInput(editText, activity);
                }
                // Each send, successful or not, drops the reply target. The next send uses the
                // header comment's id unless replyToComment sets one again.
                infoComment = null;
                return true;
            }
            return false;
        });
        if (infoComment != null) {
            editText.setHint(LanguageUtil.getString(activity, R.string.CommentListActivity_huifu) + infoComment.nickname);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the theme colours to the bar, title, back icon and list background, then
        // redraws every row.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerViewLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        commentInfoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(int position, int viewType, Comment comment) {
        replyToComment(position, viewType, comment);
    }

    /**
     * Sets the reply target and its hint, then opens the keyboard on editText. A null comment
     * fails when the nickname is read.
     */
    protected void replyToComment(int position, int currentId, Comment comment) {
        infoComment = comment;
        editText.setHint(LanguageUtil.getString(activity, R.string.CommentListActivity_huifu) + infoComment.nickname);
        Input.showInputMethod(activity, editText);
    }
}
