/*
 * Fills the lower half of a comic detail screen with a collapsible description, a horizontal
 * chapter strip, comments, an optional ad slot, a recommendation list and a membership banner. The
 * host passes the comic in through the constructor or setVipTips, then pushes data in through
 * senddata (which ends in setComment), AddCatalogList and setVipTips. Annotated views are filled
 * by the binding class, but the catalog views are looked up by hand in initView, so AddCatalogList
 * needs initView to have run first. baseBookComic, stored by senddata, is shared by the
 * description toggle and the write-comment click, and isCloseDesc carries the collapsed state
 * between taps.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.ComicInfo;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.activity.CommentActivity;
import com.norlaro.dmreader.ui.activity.TeenagerModelListActivity;
import com.norlaro.dmreader.ui.adapter.ComicChapterCatalogAdapter;
import com.norlaro.dmreader.ui.adapter.CommentAdapter;
import com.norlaro.dmreader.ui.adapter.PublicMainAdapter;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.dialog.ComicCatalogDialog;
import com.norlaro.dmreader.ui.dialog.WriteCommentDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.view.AutoTextView;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check on switching over resource ids, which onCommentClick does.
 */
@SuppressLint("NonConstantResourceId")
public class ComicInfoCommentFragment extends BaseFragment {
    @BindView(R.id.activity_book_info_content_comment_container)
    RecyclerView fragment_comment_rcy;
    @BindView(R.id.fragment_comic_info_title)
    TextView descBtnTitle;
    @BindView(R.id.fragment_comic_info_des_layout)
    View desLayout;
    @BindView(R.id.fragment_comic_info_des_tv)
    AutoTextView descTv;
    @BindView(R.id.fragment_comic_info_des_img)
    ImageView descBtn;
    @BindView(R.id.fragment_comic_comment_space)
    View space;
    @BindView(R.id.fragment_comic_info_comment_title)
    TextView commentTitle;
    @BindView(R.id.fragment_comic_info_content_label_line)
    View likeLine;
    @BindView(R.id.activity_book_info_content_label_container)
    RecyclerView fragment_like_rcy;
    @BindView(R.id.list_ad_view_layout)
    FrameLayout list_ad_view_layout;
    @BindView(R.id.fragment_comic_info_commnet)
    LinearLayout fragmentComicComment;
    @BindView(R.id.fragment_mine_vip_tv)
    TextView fragment_mine_vip_tv;
    @BindView(R.id.fragment_mine_vip_title)
    TextView fragment_mine_vip_title;
    @BindView(R.id.fragment_mine_vip_go)
    TextView fragment_mine_vip_go;
    @BindView(R.id.fragment_mine_vip_bg)
    ImageView fragment_mine_vip_bg;
    @BindView(R.id.fragment_mine_head_vip_layout)
    FrameLayout fragment_mine_head_vip_layout;
    @BindView(R.id.activity_book_info_content_comment)
    LinearLayout activity_book_info_content_comment;

    /**
     * Holds at most one label. senddata replaces it only when given a non-null label, so a null
     * argument keeps the earlier one. setComment hands this same list instance to
     * PublicMainAdapter.
     */
    private final List<BaseLabelBean> labelBeans = new ArrayList<>();
    /**
     * true selects the reduced description form in setDesc. It starts true and each tap on the
     * description flips it.
     */
    private boolean isCloseDesc = true;
    /**
     * Set by the constructor and replaced by setVipTips. Its comic_id goes to the comment screen
     * and the comment adapter, and the whole object goes to the catalog adapter and dialog.
     */
    private Comic baseComic;

    /**
     * Null until senddata stores it. setDesc and the write-comment click rely on it being set,
     * while onCommentClick checks it first.
     */
    private BaseBookComic baseBookComic;
    private PublicMainAdapter publicMainAdapter;

    /**
     * The no-argument constructor at the end leaves baseComic null until setVipTips supplies it.
     */
    public ComicInfoCommentFragment(Comic baseComic) {
        this.baseComic = baseComic;
    }

    /**
     * Shows the catalog dialog under the tag comicCatalogDialog. initView passes null for both the
     * current chapter and the chapter list.
     */
    public static void openComicCatalogDialog(FragmentActivity fragmentActivity, Comic comic, ComicChapter index, List<ComicChapter> comicChapter) {
        new ComicCatalogDialog(fragmentActivity, comic, index, comicChapter).showAllowingStateLoss(fragmentActivity.getSupportFragmentManager(), "comicCatalogDialog");
    }

    /**
     * Returns early when the stored description is empty, whatever describe holds. reduction true
     * uses the setAutoText overload with 1 and false uses the two-argument one. In both cases
     * setAutoTextOver decides whether the expand icon shows.
     */
    private void setDesc(boolean reduction, String describe) {
        if (TextUtils.isEmpty(baseBookComic.description)) {
            return;
        }
        if (reduction) {
            descTv.setAutoText(describe, 1, setAutoTextOver);
        } else {
            descTv.setAutoText(describe, setAutoTextOver);
        }
    }

    /**
     * Shows descBtn only when both flags are true, picking the icon by dark mode. For example,
     * isNeedAutoTextHeight true with isAuto false hides it, and isNeedAutoTextHeight false hides
     * it whatever isAuto is.
     */
    private final AutoTextView.SetAutoTextOver setAutoTextOver = new AutoTextView.SetAutoTextOver() {
        @Override
        public void setAutoTextOver(boolean isAuto, boolean isNeedAutoTextHeight) {
            if (isNeedAutoTextHeight) {
                if (isAuto) {
                    descBtn.setVisibility(View.VISIBLE);
                    if (SystemUtil.isAppDarkMode(activity)) {
                        descBtn.setImageResource(R.mipmap.icon_desc_open_black);
                    } else {
                        descBtn.setImageResource(R.mipmap.icon_desc_open_white);
                    }
                } else {
                    descBtn.setVisibility(View.GONE);
                }
            } else {
                descBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Uses the list, adapter and views created in initView. A non-empty catalog is copied and then
     * followed by one extra ComicChapter built from -1L, so three chapters give four adapter
     * entries. A null or empty catalog hides the catalog section instead. The total-chapter text
     * is set in both cases from mComicInfo.comic.
     */
    public void AddCatalogList(ComicInfo mComicInfo) {
        comicChapterCatalogs.clear();
        if (mComicInfo.catalog != null && !mComicInfo.catalog.isEmpty()) {
            comicChapterCatalogs.addAll(mComicInfo.catalog);
            comicChapterCatalogs.add(new ComicChapter(-1L));
            comicChapterCatalogAdapter.notifyDataSetChanged();
        } else {
            fragment_comic_info_catalog_lay.setVisibility(View.GONE);
        }
        fragmentComicInfoCatalogUpdateChappter.setText(String.format(LanguageUtil.getString(activity, R.string.comic_total_chapter), mComicInfo.comic.total_chapters));
    }

    /**
     * Catalog views found with findViewById in initView rather than bound by annotation.
     */
    private View fragment_comic_info_catalog_lay;
    private TextView fragmentComicInfoCatalogUpdateChappter;
    private RecyclerView fragmentComicInfoCatalogList;
    private LinearLayout fragmentComicInfoCatalog;
    /**
     * Created once in initView and shared with the adapter, so AddCatalogList changes it in place
     * rather than replacing it.
     */
    public List<ComicChapter> comicChapterCatalogs;
    public ComicChapterCatalogAdapter comicChapterCatalogAdapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_comicinfo_comment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String tag) {

    }

    @Override
    public void initView() {
        // Hidden when comments are closed or teenager mode is showing. setComment checks only the
        // first of these when it fills the list.
        fragmentComicComment.setVisibility(Constant.isCloseComment(activity) || TeenagerModelListActivity.isShowingTeenagerModel(activity) ? View.GONE : View.VISIBLE);
        fragment_comic_info_catalog_lay = mView.findViewById(R.id.fragment_comic_info_catalog_lay);
        fragmentComicInfoCatalogUpdateChappter = mView.findViewById(R.id.fragment_comic_info_catalog_update_chappter);
        fragmentComicInfoCatalogList = mView.findViewById(R.id.fragment_comic_info_catalog_list);
        fragmentComicInfoCatalog = mView.findViewById(R.id.fragment_comic_info_catalog_);
        fragmentComicInfoCatalogList.setLayoutManager(new MyContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, true));
        comicChapterCatalogs = new ArrayList<>();
        // The adapter gets the same list instance that AddCatalogList fills later.
        comicChapterCatalogAdapter = new ComicChapterCatalogAdapter(true, comicChapterCatalogs, activity, baseComic, -1L);
        fragmentComicInfoCatalogList.setAdapter(comicChapterCatalogAdapter);
        // Opens the full catalog with no current chapter and no preloaded list.
        fragmentComicInfoCatalog.setOnClickListener(view -> openComicCatalogDialog(activity, baseComic, null, null));

        // Reads baseBookComic at tap time, so senddata must have run before this row is tapped.
        activity_book_info_content_comment.setOnClickListener(view -> {
            WriteCommentDialog commentDialog = new WriteCommentDialog(baseBookComic.comic_id, activity);
            commentDialog.showAllowingStateLoss();
        });
    }

    /**
     * Taps on either description view flip isCloseDesc and redraw, but only after senddata has
     * stored a non-empty description. For example, the first tap turns true into false and shows
     * the full text. The add-comment row opens CommentActivity for baseComic with productType 1.
     */
    @OnClick({R.id.fragment_comic_info_des_img, R.id.fragment_comic_info_des_layout, R.id.fragment_comic_info_add_comment_lay})
    public void onCommentClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_comic_info_des_img:
            case R.id.fragment_comic_info_des_layout:
                if (baseBookComic != null && !TextUtils.isEmpty(baseBookComic.description)) {
                    isCloseDesc = !isCloseDesc;
                    setDesc(isCloseDesc, baseBookComic.description);
                }
                break;
            case R.id.fragment_comic_info_add_comment_lay:
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("current_id", baseComic.comic_id);
                intent.putExtra("productType", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Recolours the titles, icon and dividers for the current theme and makes existing adapters
     * rebind so their rows pick up the new colours. Both adapters stay null until setComment runs.
     */
    @Override
    public void onThemeChanged() {
        descBtnTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        commentTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        if (SystemUtil.isAppDarkMode(activity)) {
            descBtn.setImageResource(R.mipmap.icon_desc_open_black);
        } else {
            descBtn.setImageResource(R.mipmap.icon_desc_open_white);
        }
        likeLine.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        space.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
        if (publicMainAdapter != null) {
            publicMainAdapter.notifyDataSetChanged();
        }
    }

    private CommentAdapter commentAdapter;

    /**
     * Main data entry. labelBeans is updated before setComment builds PublicMainAdapter over it,
     * and baseBookComic is stored before setDesc reads it. data must be non-null because its
     * description is read directly. With an ad, the phone-state permission request runs and the ad
     * fills list_ad_view_layout in place of the spacer. Without one, the ad slot is hidden and the
     * spacer is shown.
     */
    public void senddata(BaseBookComic data, List<Comment> comments, BaseLabelBean baseLabelBean, BaseAd baseAd, int unRead) {
        if (baseLabelBean != null) {
            labelBeans.clear();
            labelBeans.add(baseLabelBean);
        }
        // Follows the list contents, so the divider stays visible when an earlier call left a
        // label in place.
        likeLine.setVisibility(labelBeans.isEmpty() ? View.GONE : View.VISIBLE);
        baseBookComic = data;
        if (!TextUtils.isEmpty(data.description)) {
            descBtnTitle.setVisibility(View.VISIBLE);
            descTv.setVisibility(View.VISIBLE);
            setDesc(isCloseDesc, data.description);
        } else {
            desLayout.setVisibility(View.GONE);
            descBtnTitle.setVisibility(View.GONE);
            descTv.setVisibility(View.GONE);
        }
        if (baseAd != null) {
            SystemUtil.ApplyReadPhoneStatePermissions(activity);
            space.setVisibility(View.GONE);
            baseAd.setAd(activity, list_ad_view_layout, 0);
        } else {
            list_ad_view_layout.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        setComment(comments, unRead);
    }

    /**
     * Builds a new comment adapter only when comments are open and the list has entries; otherwise
     * any previous adapter stays. The recommendation list is hidden when Constant.getRecommend()
     * is false, but its adapter is still rebuilt on every call over labelBeans.
     */
    public void setComment(List<Comment> comments, int unRead) {
        //评论
        if (!Constant.isCloseComment(activity) && comments != null && !comments.isEmpty()) {
            commentAdapter = new CommentAdapter(true, activity, comments, baseComic.comic_id, null);
            fragment_comment_rcy.setLayoutManager(new LinearLayoutManager(activity));
            fragment_comment_rcy.setAdapter(commentAdapter);
        }
        //猜你喜欢
        if (!Constant.getRecommend()) {
            fragment_like_rcy.setVisibility(View.GONE);
        }
        fragment_like_rcy.setLayoutManager(new LinearLayoutManager(activity));
        publicMainAdapter = new PublicMainAdapter(labelBeans, 1, activity, false, false);
        fragment_like_rcy.setAdapter(publicMainAdapter);

    }

    /**
     * Replaces baseComic first, even when no banner is shown. The banner appears only for a
     * non-null publicIntent outside teenager mode, and tapping it hands navigation to
     * publicIntent.intentBannerTo.
     */
    public void setVipTips(PublicIntent publicIntent, Comic baseComic) {
        this.baseComic = baseComic;
        if (publicIntent != null && !TeenagerModelListActivity.isShowingTeenagerModel(activity)) {
            MyGlide.GlideImageNoSize(activity, publicIntent.image, fragment_mine_vip_bg);
            fragment_mine_vip_tv.setText(publicIntent.desc);
            fragment_mine_vip_title.setText(publicIntent.title);
            fragment_mine_vip_go.setText(publicIntent.button);
            fragment_mine_head_vip_layout.setVisibility(View.VISIBLE);
            fragment_mine_head_vip_layout.setOnClickListener(v -> publicIntent.intentBannerTo(activity));
        } else {
            fragment_mine_head_vip_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves baseComic null, so code that reads it needs setVipTips to run first.
     */
    public ComicInfoCommentFragment() {
    }
}
