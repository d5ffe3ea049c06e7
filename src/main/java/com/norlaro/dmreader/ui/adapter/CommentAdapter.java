/*
 * Shows book comments in RecyclerView rows, each with avatar, nickname, time, text, reply preview,
 * badges and a like control. The adapter inflates item_info_content_comment for each holder and
 * hands every bind to CommentDataBind. Because CommentDataBind is public and static, it can also
 * be called with flags and a listener not taken from an adapter instance. A row tap either opens
 * CommentInfoActivity for that comment or goes to the supplied item listener, depending on
 * isIntoCommentInfo. A tap on the visible reply area always opens CommentInfoActivity. Like taps
 * are delegated to CommentLikeClickListener, which updates the same holder when the server
 * answers.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.ui.activity.CommentInfoActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class CommentAdapter extends BaseRecAdapter<Comment, CommentAdapter.ViewHolder> {
    /**
     * When true, a row tap opens the comment detail screen. When false, the tap is forwarded to
     * the item listener.
     */
    private boolean isIntoCommentInfo = false;
    /**
     * Passed to CommentDataBind as the book id. It goes into detail-screen intents as current_id
     * and into like requests and refresh events.
     */
    public long comic_id;
    public int total_count;

    /**
     * The list and listener go to BaseRecAdapter. onHolder reads them back through activity and
     * BasescOnItemClickListener.
     */
    public CommentAdapter(boolean isIntoCommentInfo, Activity context, List<Comment> list, long comic_id, SCOnItemClickListener<Comment> OnItemClickListener) {
        super(list, context, OnItemClickListener);
        this.isIntoCommentInfo = isIntoCommentInfo;
        this.comic_id = comic_id;
    }

    //把一条评论的数据绑定到条目上
    public static void CommentDataBind(Activity context, ViewHolder viewHolder, final Comment comment, int position,
                                       int NoLinePosition, boolean isIntoCommentInfo, long comicId, SCOnItemClickListener<Comment> onItemClickListener) {
        // A null comment, or one with no comment_id, leaves the row untouched. The detail intents
        // and the like request both send that id.
        if (comment == null || comment.comment_id == null) {
            return;
        }
        // Only position -1 adds padding: 10 dp converted to pixels, on all four sides of
        // item_comment_layout. Other positions keep the padding the layout already has.
        if (position == -1) {
            int size = ImageUtil.dp2px(context, 10);
            viewHolder.item_comment_layout.setPadding(size, size, size, size);
        }
        // These are the content view's live layout params, so the margin assignments below change
        // them in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.content.getLayoutParams();
        // Both branches set the badge visibility and the margin, because the holder is reused and
        // must not keep the previous comment's state. With a shine_url the right margin is 77 dp;
        // without one it is 30 dp.
        if (!TextUtils.isEmpty(comment.shine_url)) {
            MyGlide.GlideImageNoSize(context, comment.shine_url, viewHolder.activity_Book_info_content_comment_item_jing);
            viewHolder.activity_Book_info_content_comment_item_jing.setVisibility(View.VISIBLE);
            layoutParams.rightMargin = ImageUtil.dp2px(context, 77);
        } else {
            layoutParams.rightMargin = ImageUtil.dp2px(context, 30);
            viewHolder.activity_Book_info_content_comment_item_jing.setVisibility(View.GONE);
        }
        MyGlide.GlideCicleHead(context, comment.getAvatar(), viewHolder.imageView);
        viewHolder.content.setMyText(context, comment.getContent(), 0, ContextCompat.getColor(context, R.color.red), 0);
        viewHolder.nickname.setText(comment.getNickname());
        //是否是vip用户
        if (comment.is_vip == 1) {
            // An is_vip of exactly 1 paints content, nickname and reply text in main_color. Any
            // other value uses the theme-dependent colours from ColorsUtil.
            viewHolder.content.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            viewHolder.nickname.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            viewHolder.replay.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            viewHolder.content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(context));
            viewHolder.nickname.setTextColor(ColorsUtil.getFont99OrBlackColor(context));
            viewHolder.replay.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(context));
        }
        // An empty or null reply_info hides the whole reply area, including its click target.
        if (!TextUtils.isEmpty(comment.getReply_info())) {
            viewHolder.replay.setMyText(context, comment.getReply_info(), 0, ContextCompat.getColor(context, R.color.red), 0);
            viewHolder.activity_Book_info_content_comment_item_reply_Lay.setVisibility(View.VISIBLE);
            // Uses the same intent extras as the row tap: comment_id of this comment, and
            // current_id set to comicId.
            viewHolder.activity_Book_info_content_comment_item_reply_Lay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //跳转查看这个评论的详情,传入该评论的ID和当前书籍ID
                    Intent intent = new Intent();
                    intent.putExtra("comment_id", comment.comment_id);
                    intent.putExtra("current_id", comicId);
                    intent.setClass(context, CommentInfoActivity.class);
                    context.startActivity(intent);
                }
            });
            if (SystemUtil.isAppDarkMode(context)) {
                viewHolder.activity_Book_info_content_comment_item_reply_Lay_img.setImageResource(R.mipmap.comment_reply_bg_b);
            }
        } else {
            viewHolder.activity_Book_info_content_comment_item_reply_Lay.setVisibility(View.GONE);
        }
        // vip_icon and level_icon are handled independently. Each badge is shown and loaded only
        // when its own URL is non-empty.
        if (!TextUtils.isEmpty(comment.vip_icon)) {
            viewHolder.isVip.setVisibility(View.VISIBLE);
            MyGlide.GlideImageNoSize(context, comment.vip_icon, viewHolder.isVip);
        } else {
            viewHolder.isVip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.level_icon)) {
            viewHolder.isLevel.setVisibility(View.VISIBLE);
            MyGlide.GlideImageNoSize(context, comment.level_icon, viewHolder.isLevel);
        } else {
            viewHolder.isLevel.setVisibility(View.GONE);
        }
        viewHolder.time.setText(comment.getTime());
        // The localized comment_look pattern is filled with reply_num through String.format. The
        // pattern must therefore hold one placeholder that matches reply_num's type.
        viewHolder.activity_Book_info_content_comment_item_reply_allNum.setText(String.format(LanguageUtil.getString(context, R.string.comment_look), comment.reply_num));
        // The listener captures position as it was at bind time, and that index is what reaches
        // onItemClickListener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True starts CommentInfoActivity directly. False hands the tap to the listener
                // with 0 as its first argument. With a null listener, the tap does nothing.
                if (isIntoCommentInfo) {
                    Intent intent = new Intent();
                    intent.putExtra("comment_id", comment.comment_id);
                    intent.putExtra("current_id", comicId);
                    intent.setClass(context, CommentInfoActivity.class);
                    context.startActivity(intent);
                } else {
                    if (null != onItemClickListener) {
                        onItemClickListener.OnItemClickListener(0, position, comment);
                    }
                }
            }
        });
        // An empty like_num clears likeText.
        if (!TextUtils.isEmpty(comment.like_num)) {
            viewHolder.likeText.setText(comment.like_num);
        } else {
            viewHolder.likeText.setText("");
        }
        // The icon reflects is_like as stored on the model. CommentLikeResponseListener later
        // rewrites both this field and the icon.
        viewHolder.likeIcon.setImageResource(comment.is_like ? R.mipmap.comment_like_yes : R.mipmap.comment_like_no);
        //是否点赞
        viewHolder.likeLay.setOnClickListener(new CommentLikeClickListener(context, viewHolder, comment, comicId));
    }

    /**
     * Each holder gets a fresh inflation of item_info_content_comment. That layout must contain
     * every id the binding class looks up.
     */
    @Override
    public CommentAdapter.ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_info_content_comment));
    }

    /**
     * Passes the adapter's own fields into the static binder. NoLinePosition and
     * BasescOnItemClickListener come from BaseRecAdapter.
     */
    @Override
    public void onHolder(CommentAdapter.ViewHolder viewHolder, Comment comment, int position) {
        CommentDataBind(activity, viewHolder, comment, position, NoLinePosition, isIntoCommentInfo, comic_id, BasescOnItemClickListener);
    }

    /**
     * Field names must match the binding class, which assigns each of them by id and clears them
     * on unbind. The lint suppression covers using R.id values inside annotations.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.activity_Book_info_content_comment_item_avatar)
        public ImageView imageView;
        @BindView(R.id.activity_Book_info_content_comment_item_content)
        public SizeColorClickTextview content;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_info)
        public SizeColorClickTextview replay;
        @BindView(R.id.activity_Book_info_content_comment_item_nickname)
        public TextView nickname;
        @BindView(R.id.activity_Book_info_content_comment_item_time)
        public TextView time;
        @BindView(R.id.activity_Book_info_content_comment_item_jing)
        public ImageView activity_Book_info_content_comment_item_jing;
        @BindView(R.id.item_comment_layout)
        public FrameLayout item_comment_layout;
        @BindView(R.id.activity_Book_info_content_comment_item_isvip)
        public ImageView isVip;
        @BindView(R.id.activity_Book_info_content_comment_item_isLevel)
        public ImageView isLevel;
        @BindView(R.id.activity_Book_info_content_comment_item_like_lay)
        public View likeLay;
        @BindView(R.id.activity_Book_info_content_comment_item_like_text)
        public TextView likeText;
        @BindView(R.id.activity_Book_info_content_comment_item_like_icon)
        public ImageView likeIcon;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_Lay_img)
        public ImageView activity_Book_info_content_comment_item_reply_Lay_img;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_Lay_l)
        public View activity_Book_info_content_comment_item_reply_Lay_l;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_Lay)
        public View activity_Book_info_content_comment_item_reply_Lay;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_LookMore)
        public View activity_Book_info_content_comment_item_reply_LookMore;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_allNum)
        public TextView activity_Book_info_content_comment_item_reply_allNum;
        /**
         * A BindViews with one id, so linearLayouts holds exactly the single layout with this id.
         */
        @BindViews({R.id.activity_Book_info_content_comment_layout})
        public List<LinearLayout> linearLayouts;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
