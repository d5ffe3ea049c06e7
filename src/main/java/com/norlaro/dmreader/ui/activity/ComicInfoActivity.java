/*
 * Shows the detail page of one comic: a cover header with name, author, tags and counters, a
 * bottom bar with collect, comment, reward and read buttons, and a ComicInfoCommentFragment that
 * holds the catalog and comments. initView resolves the comic id from the launching intent, merges
 * the locally stored record into baseComic and adds the fragment. initData requests "/comic/info",
 * and initInfo binds the header and feeds the fragment from that JSON. Two objects are shared
 * across the methods: comic, the server copy used for display, and baseComic, the local Comic that
 * is persisted and passed to the reader and download screens. EventBus subscribers keep collect
 * state, counters, comments, bought chapters, download counts and the urge state in step with
 * other screens.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.AddShelfSuccess;
import com.norlaro.dmreader.eventbus.ChapterBuyRefresh;
import com.norlaro.dmreader.eventbus.CommentRefresh;
import com.norlaro.dmreader.eventbus.RefreshComicShelf;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshShelfCurrent;
import com.norlaro.dmreader.eventbus.UrgeUpdate;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.ComicInfo;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.PublicStoreListAdapter;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.dialog.BookReadDialogFragment;
import com.norlaro.dmreader.ui.dialog.TeenagerModelLockDialog;
import com.norlaro.dmreader.ui.fragment.ComicInfoCommentFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.DateUtils;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.PaletteHelper;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.InternetUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.MyShare;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the switch on R.id values in getEvent, which lint flags because
 * resource ids are not guaranteed to be constants.
 */
@SuppressLint("NonConstantResourceId")
public class ComicInfoActivity extends BaseActivity {

    /**
     * Its collapse offset drives the alpha of the top bar and its title, set up in initFragments.
     */
    @BindView(R.id.activity_comic_info_AppBarLayout)
    AppBarLayout activity_comic_info_AppBarLayout;
    /**
     * Stays unused until bindDta sees urge_update above 0; a click goes to urgeUpdate.
     */
    @BindView(R.id.activity_book_info_content_cuiGen_img)
    public ImageView activity_book_info_content_cuiGen_img;
    @BindView(R.id.activity_book_info_content_cover)
    public ImageView activity_book_info_content_cover;
    /**
     * Shows a blurred copy of the horizontal cover, or of the vertical cover when there is none,
     * at 0.75 alpha.
     */
    @BindView(R.id.activity_book_info_content_cover_bg)
    public ImageView activity_book_info_content_cover_bg;
    @BindView(R.id.activity_book_info_content_shoucannum)
    public TextView activity_book_info_content_shoucannum;
    @BindView(R.id.activity_book_info_content_name)
    public TextView activity_book_info_content_name;
    @BindView(R.id.activity_book_info_content_sort)
    public TextView activity_book_info_content_sort;
    @BindView(R.id.activity_book_info_content_total_hot)
    public TextView activity_book_info_content_total_hot;
    @BindView(R.id.activity_book_info_content_tag)
    public LinearLayout activity_book_info_content_tag;
    @BindView(R.id.activity_book_info_content_author)
    public TextView activity_book_info_content_author;
    @BindView(R.id.activity_comic_info_view)
    View activity_comic_info_view;
    /**
     * Container that ComicInfoCommentFragment is added into; hidden together with the bars when
     * there is no network.
     */
    @BindView(R.id.fragment_comicinfo_viewpage)
    FrameLayout fragment_comicinfo_viewpage;
    @BindView(R.id.activity_comic_info_topBar_layout)
    LinearLayout topBarLayout;
    /**
     * Start-reading button whose text switches to the continue-reading string once the comic was
     * read before or openRead has run; centered in teenager mode.
     */
    @BindView(R.id.fragment_comicinfo_current_goonread)
    public TextView fragment_comicinfo_current_goonread;
    /**
     * Bottom button bar; gets a dark background image in dark mode and is hidden when offline.
     */
    @BindView(R.id.fragment_comic_info_current_layout)
    RelativeLayout bottomLayout;

    /**
     * 顶部栏书名
     */
    @BindView(R.id.activity_comic_info_top_bookname)
    public TextView activity_comic_info_top_bookname;

    @BindView(R.id.activity_comic_info_topbar_downlayout)
    public RelativeLayout activity_comic_info_topbar_downlayout;

    @BindView(R.id.activity_comic_info_topbar_sharelayout)
    public RelativeLayout activity_comic_info_topbar_sharelayout;

    /**
     * Background comes from the cover's palette color, and its alpha follows the AppBarLayout
     * collapse from 0 to 1.
     */
    @BindView(R.id.activity_comic_info_topbar)
    public View activity_comic_info_topbar;
    /**
     * 判断是否是第一次打开页面
     */
    private boolean isFirstOpen = true;

    /**
     * Created only in initFragments, so it stays null when no comic id was resolved; bindDta,
     * initInfo and chapterBuy dereference it.
     */
    private ComicInfoCommentFragment comicFragment;
    /**
     * Server copy of the comic, set by initInfo on a full load; urgeUpdate and the UrgeUpdate
     * handler read it.
     */
    private BaseBookComic comic;
    /**
     * Local record of the comic: built in initComic, filled from the server by bindDataForComic,
     * written to ObjectBox before reading, downloading or changing collect state, and replaced by
     * openRead and refreshBookSelf.
     */
    private Comic baseComic;
    /**
     * Stays 0 when the intent carries no comic; initData sends no request in that case.
     */
    private long comic_id;
    /**
     * Last palette color taken from the cover; written inside the palette callback, then applied
     * on the UI thread.
     */
    private int activity_comic_info_topbarD;
    /**
     * Only the first label of the info response is kept and forwarded to the fragment.
     */
    private BaseLabelBean stroreComicLable;
    public List<Comment> bookInfoComment;
    private BaseAd baseAd;

    /**
     * 收藏、评论、打赏按钮
     */
    private LinearLayout fragmentComicInfoShouCanLay;
    private ImageView fragmentComicInfoShouCanImg;
    private TextView fragmentComicInfoShouCanText;
    private LinearLayout fragmentComicInfoCommentLay;
    private ImageView fragmentComicInfoCommentImg;
    private TextView fragmentComicInfoCommentText;
    private LinearLayout fragmentComicInfoRewardLay;
    private ImageView fragmentComicInfoRewardImg;
    private TextView fragmentComicInfoRewardText;
    private LinearLayout fragmentComicInfoCurrentLayout;

    //详情数据
    private ComicInfo comicInfo;

    /**
     * Looks up the bottom buttons by hand; it has to run before initComic, because setCollect
     * writes into fragmentComicInfoShouCanText and fragmentComicInfoShouCanImg.
     */
    private void FindViewById() {
        fragmentComicInfoShouCanLay = findViewById(R.id.fragment_comic_info_shouCan_lay);
        fragmentComicInfoShouCanImg = findViewById(R.id.fragment_comic_info_shouCan_img);
        fragmentComicInfoShouCanText = findViewById(R.id.fragment_comic_info_shouCan_text);
        fragmentComicInfoCommentLay = findViewById(R.id.fragment_comic_info_comment_lay);
        fragmentComicInfoCommentImg = findViewById(R.id.fragment_comic_info_comment_img);
        fragmentComicInfoCommentText = findViewById(R.id.fragment_comic_info_comment_text);
        fragmentComicInfoRewardLay = findViewById(R.id.fragment_comic_info_reward_lay);
        fragmentComicInfoRewardImg = findViewById(R.id.fragment_comic_info_reward_img);
        fragmentComicInfoRewardText = findViewById(R.id.fragment_comic_info_reward_text);

        UiUtils.setMainDrawable(fragment_comicinfo_current_goonread, 60);

        // In dark mode the bottom bar uses a dark background image; otherwise the layout's own
        // background stays.
        if (SystemUtil.isAppDarkMode(activity)) {
            bottomLayout.setBackgroundResource(R.mipmap.comic_info_menu_b);
        }
        activity_book_info_content_sort.setBackground(MyShape.setMyShape(activity, 4, ContextCompat.getColor(activity, R.color.black_alpha_36)));
    }

    @Override
    public int initContentView() {
        isLoaded = true;
        isFullScreen = true;
        useNotchPadding = false;
        return R.layout.activity_comic_info;
    }

    @Override
    public void initView() {
        // Order matters: views first, then the offline check, then the comic. UI and fragment are
        // set up only when a comic id was found, so without one the page stays an empty shell.
        FindViewById();
        setNoNetLayout();
        if (initComic()) {
            initUI();
            initFragments();
        }
        // The comment button is hidden whenever comments are closed, whether or not a comic was
        // resolved.
        if (Constant.isCloseComment(activity)) {
            fragmentComicInfoCommentLay.setVisibility(View.GONE);
        }

        // The open_info event carries comic_id, which is 0 when no comic was resolved.
        Map<String, Object> map = new HashMap<>();
        map.put("comic_id", comic_id);
        EventReportUtils.EventReport(activity, "open_info", map);
        /**
         * 青少年模式相关
         */
        if (TeenagerModelListActivity.isShowingTeenagerModel(activity)){
            fragmentComicInfoCommentLay.setVisibility(View.GONE);
            activity_comic_info_topbar_sharelayout.setVisibility(View.GONE);
            activity_comic_info_topbar_downlayout.setVisibility(View.GONE);
            findViewById(R.id.fragment_comic_info_lay).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment_comicinfo_current_goonread.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            fragment_comicinfo_current_goonread.setLayoutParams(params);
        }
        /**
         * 青少年模式布局是否上锁，时间内容
         */
        if (DateUtils.isTeenagerModelTime()){
            teenagerModelLockDialog = new TeenagerModelLockDialog(activity,false);
            teenagerModelLockDialog.showAllowingStateLoss();
        }
    }

    /**
     * Returns true only when an id is found. The long extra is tried first and the serialized
     * Comic second. Example: no comic_id extra gives 0, then a baseComic extra with id 42 sets
     * comic_id to 42 and keeps that object.
     */
    private boolean initComic() {

        this.comic_id = intent.getLongExtra("comic_id", 0);
        if (this.comic_id == 0) {
            if ((baseComic = (Comic) intent.getSerializableExtra("baseComic")) != null) {
                this.comic_id = baseComic.getComic_id();
            }
        }
        if (this.comic_id == 0) {
            return false;
        }

        // When only an id was passed, a bare Comic with that id is made so later code can always
        // use baseComic.
        if (this.baseComic == null) {
            this.baseComic = new Comic();
            baseComic.setComic_id(this.comic_id);
        }

        // The local variable shadows the field and holds the stored record. Only read, collect,
        // progress, chapter text and download fields are copied, so other fields from the intent's
        // Comic survive while local progress wins.
        Comic baseComic = ObjectBoxUtils.getComic(this.comic_id);
        if (baseComic != null) {
            this.baseComic.is_read = baseComic.is_read;
            this.baseComic.is_collect = baseComic.is_collect;
            this.baseComic.setCurrent_chapter_id(baseComic.getCurrent_chapter_id());
            this.baseComic.setCurrent_display_order(baseComic.getCurrent_display_order());
            this.baseComic.setCurrent_chapter_name(baseComic.getCurrent_chapter_name());
            this.baseComic.setChapter_text(baseComic.getChapter_text());
            this.baseComic.setDown_chapters(baseComic.getDown_chapters());
        }

        // The collect icon and the read button text show the stored state before any network reply
        // arrives.
        setCollect(this.baseComic.is_collect);
        if (this.baseComic.is_read == 1) {
            fragment_comicinfo_current_goonread.setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_goon_read));
        }
        return true;
    }

    /**
     * 设置无网络布局
     */
    private void setNoNetLayout() {
        // Offline, the top bar, fragment frame and bottom bar are hidden with an error toast;
        // initView still goes on resolving the comic.
        if (!InternetUtils.internet(activity)) {
            MyToast.ToastError(activity, R.string.splashactivity_nonet);
            topBarLayout.setVisibility(View.GONE);
            fragment_comicinfo_viewpage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 未开启分享时隐藏分享按钮
     */
    private void initUI() {
        if (!Constant.isUseShare(activity)) {
            activity_comic_info_topbar_sharelayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The fragment gets baseComic when it is built and is added under the tag "comicFragment".
        BaseFragment comicFragment = this.comicFragment = new ComicInfoCommentFragment(baseComic);
        BaseFragment.addFragmentToFrameLayout(activity, R.id.fragment_comicinfo_viewpage, comicFragment, "comicFragment");

        activity_comic_info_AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset is 0 when expanded and negative while collapsing, and is clamped
                // to the scroll range. Example: range 300 and offset -150 give absOffset 150 and
                // alpha 0.5.
                int absOffset = Math.min(Math.max(verticalOffset * -1, 0), scrollRange);
                float alpha = (float) absOffset / (float) scrollRange;
                activity_comic_info_topbar.setAlpha(alpha);
                activity_comic_info_top_bookname.setAlpha(alpha);
            }
        });
    }


    @OnClick({R.id.activity_book_info_content_cuiGen_img, R.id.activity_comic_info_topbar_downlayout
            , R.id.activity_comic_info_topbar_sharelayout, R.id.fragment_comic_info_shouCan_lay
            , R.id.fragment_comic_info_comment_lay, R.id.fragment_comic_info_reward_lay
            , R.id.titlebar_back, R.id.fragment_comicinfo_current_goonread})
    @SuppressLint("NonConstantResourceId")
    public void getEvent(View v) {
        int id = v.getId();
        // Clicks pass only when Constant.CanOnClick() allows. Back always works; every other
        // button needs comicInfo, so nothing happens before the info response has been parsed.
        if (Constant.CanOnClick()) {
            if (id == R.id.titlebar_back) {
                finish();
            } else {
                // The intent is used only by the download case.
                Intent intent = new Intent();
                if (comicInfo != null) {
                    switch (id) {
                        case R.id.activity_book_info_content_cuiGen_img:
                            urgeUpdate();
                            break;
                        case R.id.fragment_comic_info_shouCan_lay:
                            addShelf();
                            break;
                        case R.id.fragment_comic_info_comment_lay:
                            intentComment();
                            break;
                        case R.id.fragment_comic_info_reward_lay:
                            // The reward dialog is opened with the comic id and a true flag.
                            BookReadDialogFragment bookReadDialogFragment = new BookReadDialogFragment(activity, comic_id, true);
                            bookReadDialogFragment.show(getSupportFragmentManager(), "BookReadDialogFragment");
                            break;
                        case R.id.activity_comic_info_topbar_sharelayout:
                            //分享功能
                            new MyShare(activity).setFlag(1).setId(baseComic.getComic_id()).Share();
                            break;
                        case R.id.activity_comic_info_topbar_downlayout:
                            //下载功能
                            ObjectBoxUtils.addData(baseComic, Comic.class);
                            // baseComic is stored first, then handed to ComicDownActivity as a
                            // serializable extra.
                            intent.setClass(activity, ComicDownActivity.class);
                            intent.putExtra("baseComic", baseComic);
                            startActivity(intent);
                            break;
                        case R.id.fragment_comicinfo_current_goonread:
                            //开始或继续阅读
                            openRead(baseComic);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Takes the given Comic as the current one, stores it, opens ComicLookActivity with it, and
     * right away relabels the button as continue reading.
     */
    public void openRead(Comic baseComic) {
        this.baseComic = baseComic;
        Intent intent = new Intent();
        //开阅读页面
        ObjectBoxUtils.addData(baseComic, Comic.class);
        intent.setClass(activity, ComicLookActivity.class);
        intent.putExtra("baseComic", baseComic);
        startActivity(intent);
        fragment_comicinfo_current_goonread.setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_goon_read));
    }

    /**
     * Opens the comment screen with the input open; productType 1 is the same comic marker the
     * subscribers below check for.
     */
    public void intentComment() {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("current_id", comic_id);
        intent.putExtra("open_input", true);
        intent.putExtra("productType", 1);
        startActivity(intent);
    }

    /**
     * Toggles collect: 0 adds, any other value goes to removeShelf. Adding sets the flag, updates
     * the icon, toasts, stores the record, posts RefreshShelf with +1 and then calls
     * ShelfOperationUtil for the id.
     */
    private void addShelf() {
        if (baseComic != null) {
            if (baseComic.is_collect == 0) {
                baseComic.is_collect = 1;
                setCollect(baseComic.is_collect);
                MyToast.ToastSuccess(activity, LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
                // 保存书籍到数据库
                ObjectBoxUtils.addData(baseComic, Comic.class);
                // 将书籍添加至书架
                EventBus.getDefault().post(new RefreshShelf(1, new RefreshComicShelf(baseComic, 1)));
                ShelfOperationUtil.addBeanIntoShelf(activity, 1, String.valueOf(baseComic.comic_id), true, false, null);
            } else {
                removeShelf();
            }
        }
    }

    /**
     * Acts only when is_collect is 1, so a value other than 0 or 1 changes nothing in either
     * direction. Removal stores the record and posts -1 but calls no shelf operation here.
     */
    private void removeShelf() {
        if (baseComic.is_collect == 1) {
            baseComic.is_collect = 0;
            setCollect(baseComic.is_collect);
            MyToast.ToastSuccess(activity, LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias_));
            // 保存书籍到数据库
            ObjectBoxUtils.addData(baseComic, Comic.class);
            // 将书籍从书架移除
            EventBus.getDefault().post(new RefreshShelf(1, new RefreshComicShelf(baseComic, -1)));
        }
    }

    /**
     * 收藏图标设置
     */
    private void setCollect(int collect) {
        // A value of 1 shows the collected text and ic_add_yes; any other value shows the
        // not-collected text and ic_add_no.
        fragmentComicInfoShouCanText.setText(LanguageUtil.getString(this, (collect == 1) ? R.string.BookInfoActivity_collection : R.string.fragment_comic_info_shoucang));
        fragmentComicInfoShouCanImg.setImageResource((collect == 1) ? R.mipmap.ic_add_yes : R.mipmap.ic_add_no);
    }

    /**
     * @param contentAll 评论总数
     */
    public void bindDta(int contentAll) {
        // Header first, then the server fields are copied into baseComic, then the fragment gets
        // comic, comments, label, ad and contentAll. urge_update 1 shows the urge icon, and 2
        // shows it with the already-urged image.
        bindDataForUi();
        bindDataForComic();
        comicFragment.senddata(comic, bookInfoComment, stroreComicLable, baseAd, contentAll);
        if (comic.urge_update > 0) {
            activity_book_info_content_cuiGen_img.setVisibility(View.VISIBLE);
            if (comic.urge_update == 2) {
                activity_book_info_content_cuiGen_img.setImageResource(R.mipmap.cuigeng_yi);
            }
        }
        activity_comic_info_view.setBackground(MyShape.setMyshapeComicBg(activity));
    }

    private void bindDataForComic() {
        // Copies the server's display fields into baseComic so the stored record and the Comic
        // passed to other screens carry them.
        baseComic.setVertical_cover(comic.vertical_cover);
        baseComic.setName(comic.name);
        baseComic.setAuthor(comic.author);
        baseComic.setDescription(comic.description);
        baseComic.setFlag(comic.flag);
        baseComic.setAuthor(comic.author);
        baseComic.setFlag(comic.flag);
        baseComic.setTotal_chapters(comic.total_chapters);
    }

    /**
     * 绑定Ui界面信息
     */
    private void bindDataForUi() {
        String horizontal_cover;
        // The vertical cover is loaded with rounded corners at 109 by 138 dp.
        MyGlide.GlideImageRoundedCorners(10, activity, comic.vertical_cover, activity_book_info_content_cover
                , ImageUtil.dp2px(activity, 109), ImageUtil.dp2px(activity, 138));
        // Only a non-empty horizontal cover is saved into baseComic; otherwise the vertical cover
        // serves just as the background source.
        if (!TextUtils.isEmpty(comic.horizontal_cover)) {
            horizontal_cover = comic.horizontal_cover;
            baseComic.setHorizontal_cover(horizontal_cover);
        } else {
            horizontal_cover = comic.vertical_cover;
        }
        MyGlide.GlideImageBlurred(activity, horizontal_cover, activity_book_info_content_cover_bg);
        activity_book_info_content_cover_bg.setAlpha(0.75F);
        try {
            // Loads the background cover as a bitmap and asks PaletteHelper for a color that
            // becomes the top bar background. The callback posts through runOnUiThread. Any
            // Throwable while starting the load is swallowed, leaving the default bar color.
            Glide.with(this).asBitmap().load(horizontal_cover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                    // 用封面主色作为顶部栏背景
                    PaletteHelper.setPaletteColor(resource, c -> {
                        activity_comic_info_topbarD = c;
                        runOnUiThread(() -> activity_comic_info_topbar.setBackgroundColor(activity_comic_info_topbarD));
                    });
                }
            });
        } catch (Throwable ignored) {

        }

        activity_book_info_content_name.setText(comic.name);
        activity_book_info_content_author.setText(comic.author);
        // Every occurrence of the separator string is removed from the category name before it is
        // shown.
        UiUtils.setTextVisibility(activity_book_info_content_sort, comic.sorts_name.replace("| ", ""));
        activity_book_info_content_total_hot.setText(comic.hot_num);
        activity_book_info_content_shoucannum.setText(comic.total_favors);
        activity_comic_info_top_bookname.setText(comic.name);

        // Tag views are built into the tag row by PublicStoreListAdapter from the comic.
        PublicStoreListAdapter.addTags(activity, activity_book_info_content_tag, comic, true);
    }

    /**
     * 催更
     */
    private void urgeUpdate() {
        // Only state 1 sends a request; state 2 means already urged, and further clicks do
        // nothing. A failed request changes nothing, so the user can try again.
        if (comic.urge_update == 1) {
            UiUtils.setClickZoomEffect(activity_book_info_content_cuiGen_img);
            ReaderParams params = new ReaderParams(activity);
            params.putExtraParams("comic_id", baseComic.comic_id);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/urge-update", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onErrorResponse(String error) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        // On any response the state turns to 2 and the icon changes before
                        // parsing, so a reply that is not JSON still counts as urged; a tips field
                        // is shown as a toast.
                        comic.urge_update = 2;
                        activity_book_info_content_cuiGen_img.setImageResource(R.mipmap.cuigeng_yi);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("tips")) {
                            MyToast.ToastSuccess(activity, jsonObject.getString("tips"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void initInfo(String data) {
        // comicInfo is set on every call, which is what unlocks the buttons in getEvent.
        comicInfo = gson.fromJson(data, ComicInfo.class);
        bookInfoComment = comicInfo.comment;
        // startIndex 0 does the full bind of header, fragment, VIP tips and catalog; any other
        // value only refreshes the fragment's comments and their total.
        if (startIndex == 0) {
            comic = comicInfo.comic;
            List<BaseLabelBean> label = comicInfo.label;
            // An empty or missing label list leaves stroreComicLable unchanged.
            if (label != null && !label.isEmpty()){
                stroreComicLable = comicInfo.label.get(0);
            }
            if (comicInfo.advert != null) {
                baseAd = comicInfo.advert;
            }
            bindDta(comicInfo.comic.total_comment);
            comicFragment.setVipTips(comicInfo.vip_info, baseComic);
            comicFragment.AddCatalogList(comicInfo);
        } else {
            comicFragment.setComment(bookInfoComment, comicInfo.comic.total_comment);
        }
    }

    @Override
    public void initData() {
        // Does nothing without a comic id; the reply goes to the shared responseListener.
        if (comic_id != 0) {
            readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("comic_id", comic_id);
            httpUtils.sendRequestRequestParams(activity, "/comic/info", readerParams.generateParamsJson(), responseListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentRefresh data) {
        // A comment change for this comic sets startIndex to 1 and requests the info again, so
        // initInfo only updates comments.
        if (data.productType == 1) {
            if (baseComic.comic_id == data.id) {
                startIndex = 1;
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookSelf(RefreshShelfCurrent data) {
        // When another screen changes collect state for this comic, its Comic object becomes
        // baseComic, the icon follows its is_collect, and it is stored.
        if (baseComic != null) {
            if (data.productType == 1) {
                if ((data.comic).comic_id == comic_id) {
                    setCollect((data.comic).is_collect);
                    baseComic = data.comic;
                    ObjectBoxUtils.addData(baseComic, Comic.class);
                }
            }
        }
    }

    /**
     * 收藏数之类刷新
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookSelfBar(AddShelfSuccess data) {
        // Reacts to a shelf add for this comic by requesting the info again through its own
        // listener; only the hot and favorite counters are updated, while comicInfo and startIndex
        // stay as they are.
        if (data.productType == 1) {
            if (data.productType_id == comic_id) {
                readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("comic_id", comic_id);
                HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/info", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String error) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            ComicInfo comicInfo = gson.fromJson(response, ComicInfo.class);
                            if (comicInfo != null) {
                                BaseBookComic comic = comicInfo.comic;
                                if (comic != null) {
                                    activity_book_info_content_total_hot.setText(comic.hot_num);
                                    activity_book_info_content_shoucannum.setText(comicInfo.comic.total_favors);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnComicDown(Comic comic){
        // A download update for this comic copies down_chapters only when it is not 0, so a 0
        // never overwrites a known count.
        if (comic.comic_id == baseComic.comic_id){
            if (comic.down_chapters != 0){
                baseComic.down_chapters = comic.down_chapters;
            }
        }
    }

    // chapters bought in the reader lose their lock in the chapter strip
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chapterBuy(ChapterBuyRefresh data) {
        // Checks every chapter against every bought id, then refreshes the adapter once after all
        // matches are set.
        for (ComicChapter chapter : comicFragment.comicChapterCatalogs) {
            for (long chapterId : data.chapterIds) {
                if (chapter.chapter_id == chapterId) {
                    chapter.is_preview = 0;
                }
            }
        }
        comicFragment.comicChapterCatalogAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UrgeUpdate(UrgeUpdate data) {
        // Another screen urged this comic: state becomes 2 and the icon switches, the same as
        // after a successful urgeUpdate.
        if (data.comic_id == comic.comic_id) {
            comic.urge_update = 2;
            activity_book_info_content_cuiGen_img.setImageResource(R.mipmap.cuigeng_yi);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The white status bar style is applied only on the first start; later starts, such as
        // returning from the reader, skip it.
        if (isFirstOpen) {
            StatusBarUtil.setWhiteStatus(activity);
        }
        isFirstOpen = false;
    }

    @Override
    public void onThemeChanged() {
        // Applies the current theme and background color again, then lets the fragment restyle
        // itself if it was created.
        activity.setTheme(SystemUtil.getTheme(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        if (comicFragment != null) {
            comicFragment.onThemeChanged();
        }
    }
}
