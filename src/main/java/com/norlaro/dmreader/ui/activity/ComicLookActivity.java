/*
 * Shows one comic chapter at a time as a vertical list of page images, fetched from the server or,
 * if that fails, from a downloaded copy. initView reads the comic from the intent and connects the
 * list to an adapter that shares comicImages. initData calls loadChapter, which hands the parsed
 * chapter to showChapter; that method fills the list, adds the chapter-end row, ad rows and bullet
 * comments, and for a preview chapter opens either the login dialog or the purchase panel through
 * show. readerDialog holds the dialog currently in front, and Chapter_id holds the chapter being
 * read. A one-second handler tick runs the reading reward between onResume and onPause.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.GetComicBuyData;
import com.norlaro.dmreader.eventbus.OpenComicChapter;
import com.norlaro.dmreader.eventbus.RefreshComicShelf;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshReadHistory;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshShelfCurrent;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseComicImage;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.ComicReadRecommend;
import com.norlaro.dmreader.model.LookComicPageEndRecommend;
import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.ComicRecyclerViewAdapter;
import com.norlaro.dmreader.ui.bwad.AdReadCachePool;
import com.norlaro.dmreader.ui.dialog.CorrectionErrorDialog;
import com.norlaro.dmreader.ui.dialog.ComicMoreDialog;
import com.norlaro.dmreader.ui.dialog.LookComicSetDialog;
import com.norlaro.dmreader.ui.dialog.MustLoginDialog;
import com.norlaro.dmreader.ui.dialog.PublicPurchaseDialog;
import com.norlaro.dmreader.ui.dialog.PurchaseTryLookDialog;
import com.norlaro.dmreader.ui.dialog.WatchVideoForFreeChapterDialog;
import com.norlaro.dmreader.ui.fragment.ComicInfoCommentFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.ui.view.Input;
import com.norlaro.dmreader.ui.view.comiclookview.SComicRecyclerView;
import com.norlaro.dmreader.ui.view.reward.RewardProgressLayout;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.MyShare;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UserUtils;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comic reader: a chapter's pages in a vertical list, a tap shows the menus, a paid chapter
 * opens the purchase panel.
 */
@SuppressLint("NonConstantResourceId")
public class ComicLookActivity extends BaseActivity {

    @BindView(R.id.activity_comiclook_RecyclerView)
    SComicRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noneLayout;
    @BindView(R.id.activity_comiclook_head)
    RelativeLayout topMenuLayout;
    @BindView(R.id.activity_comiclook_danmu_layout)
    LinearLayout danmuLayout;
    @BindView(R.id.activity_comiclook_tucao_layout)
    LinearLayout pinglunLayout;
    @BindView(R.id.activity_comiclook_tucao_layout_view)
    View pinglunLayoutView;
    @BindView(R.id.fragment_comicinfo_mulu_dangqian_layout)
    RelativeLayout zhiqingLayout;
    @BindView(R.id.item_dialog_downadapter_RotationLoadingView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.activity_comiclook_lording)
    RelativeLayout activity_comiclook_lording;
    @BindView(R.id.activity_comiclook_lording_img)
    ImageView lordingImage;
    @BindView(R.id.comic_look_progressLayout)
    RewardProgressLayout rewardProgressLayout;
    @BindView(R.id.activity_comiclook_danmakuView)
    DanmakuView comicLookDanmuView;
    @BindView(R.id.activity_comic_look_danmu_send_layout)
    LinearLayout sendDanmuLayout;
    @BindView(R.id.activity_comiclook_danmu_edit)
    EditText sendDanmuEdit;
    /**
     * Chapter title text, passed to the adapter and set again by showChapter on every load.
     */
    @BindView(R.id.item_comic_recyclerview_name)
    TextView item_comic_recyclerview_name;
    @BindView(R.id.item_comic_recyclerview_banner)
    FrameLayout item_comic_recyclerview_banner;
    /**
     * Wrapper around the bottom banner; lordBottomAd makes it visible only once an ad has arrived.
     */
    @BindView(R.id.item_comic_recyclerview_lay)
    View item_comic_recyclerview_lay;
    @BindView(R.id.activity_comiclook_foot)
    LinearLayout bottomMenuLayout;
    @BindView(R.id.activity_comic_lay)
    RelativeLayout activity_comic_lay;
    @BindViews({R.id.fragment_option_noresult_text, R.id.fragment_option_noresult_try})
    List<TextView> noneTexts;
    /**
     * Index 1 is the shelf icon that setCollect swaps; onThemeChanged tints every icon in this
     * list.
     */
    @BindViews({R.id.activity_comiclook_head_back_img, R.id.activity_comiclook_shoucang, R.id.activity_comiclook_shangyihua,
            R.id.activity_comiclook_xiayihua, R.id.activity_comiclook_tucao_img, R.id.activity_comiclook_share_img,
            R.id.activity_comiclook_xiazai_img, R.id.activity_comiclook_set_img, R.id.activity_comiclook_catalog_img})
    List<ImageView> menuImgList;
    /**
     * showChapter writes the chapter title to index 0 and the comment count to index 3;
     * onThemeChanged recolours all of them.
     */
    @BindViews({R.id.activity_comiclook_head_title, R.id.activity_comiclook_danmu_fashe, R.id.activity_comiclook_catalog_txt,
            R.id.activity_comiclook_pinglunshu, R.id.activity_comiclook_tucao_txt, R.id.activity_comiclook_share_txt,
            R.id.activity_comiclook_xiazai_txt, R.id.activity_comiclook_set_txt})
    List<TextView> menuTvList;
    /**
     * Dimmed to 0.4 alpha by setDanmuState while bullet comments are off.
     */
    @BindViews({R.id.activity_comiclook_danmu_img, R.id.activity_comiclook_danmu_img2})
    List<ImageView> danmuImg;

    /**
     * Copied from the comic in initView and sent with every request this screen makes.
     */
    public long comic_id;
    /**
     * The chapter being shown, or, after a failed load with no local copy, the chapter that
     * failed, so the retry button reloads it; lordCenterAd compares against it to drop ads that
     * arrive late.
     */
    public long Chapter_id;
    /**
     * The comic from the intent; showChapter updates its current-chapter fields and backRefresh
     * saves it locally.
     */
    public Comic comic;
    // Free chapters read since the last reward video; the video resets it
    public int ad_free_read_numTemp;

    /**
     * Null until the first chapter loads; getEvent uses that to hold back menu actions that need a
     * chapter.
     */
    private ChapterItem chapterItem;
    /**
     * The adapter holds this same instance, so it is always changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<BaseComicImage> comicImages = new ArrayList<>();
    private ComicRecyclerViewAdapter comicAdapter;
    /**
     * The dialog in front of the reader; showReaderDialog dismisses it before showing another, and
     * refresh checks its type.
     */
    private Dialog readerDialog;
    /**
     * Bound to the main looper so rewardTick can touch views.
     */
    private final Handler rewardHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds counted in the current reward cycle; onPause keeps the value, so partial progress
     * carries over to the next resume.
     */
    private int rewardSeconds;

    /**
     * Kept by ComicRecyclerViewAdapter, never called.
     */
    public interface ItemOnclick {
    }

    /**
     * One chapter for the reader: the chapter, its pages (only the preview ones while locked) and
     * the chapter-end recommendations.
     */
    public static class ChapterItem extends ComicChapter {
        public long last_chapter;// 0 = none
        public long next_chapter;// 0 = none
        /**
         * Shown in the bottom menu as the comment count.
         */
        public int total_comment;
        public int ad_free_read_num;// free chapters before a reward video, 0 = no limit
        /**
         * May be null; showChapter then shows no pages, and show treats null or empty as a chapter
         * without preview pages.
         */
        public List<BaseComicImage> image_list;
        /**
         * Handed to the adapter for the chapter-end row.
         */
        public ComicReadRecommend recommend;
    }

    @Override
    public int initContentView() {
        isFullScreen = true;
        useNotchPadding = false;
        return R.layout.activity_comic_look;
    }

    @Override
    public void initView() {
        // Without a comic there is nothing to read, so the screen closes; returning early keeps
        // the setup below from running, and initData checks the comic again.
        comic = (Comic) intent.getSerializableExtra("baseComic");
        if (comic == null) {
            finish();
            return;
        }
        comic_id = comic.comic_id;
        // The reader opens on the comic's saved current chapter.
        Chapter_id = comic.current_chapter_id;
        // The free-read counter is kept in shared preferences, so it carries across visits to the
        // reader.
        ad_free_read_numTemp = SharedUtils.getInt(activity, "ad_free_read_numTemp", 0);
        // The adapter receives the shared page list, the screen width and the notch height.
        comicAdapter = new ComicRecyclerViewAdapter(item_comic_recyclerview_name, this,
                ScreenSizeUtils.getInstance(activity).getScreenWidth(), notchHeight, comicImages, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(comicAdapter);
        // A tap on the list toggles both menu bars.
        recyclerView.setOnTapListener(this::switchMenu);
        setCollect();
        setDanmuState();
        onThemeChanged();
        // One bottom ad is requested at start; refreshClickScreen requests a new one later.
        lordBottomAd();
    }

    @Override
    public void initData() {
        if (comic != null) {
            loadChapter(Chapter_id);
        }
    }

    @Override
    public void initInfo(String json) {
    }

    /**
     * Loads a chapter; on failure a downloaded copy of it is used.
     */
    private void loadChapter(long chapterId) {
        // The loading overlay goes up and the error layout comes down before the request; the
        // success path hides the overlay in showChapter and the error path hides it itself.
        activity_comiclook_lording.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        noneLayout.setVisibility(View.GONE);
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        params.putExtraParams("chapter_id", chapterId);
        httpUtils.sendRequestRequestParams(activity, "/comic-chapter/images", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The response is parsed directly into a ChapterItem, including page list and
                // neighbour ids.
                showChapter(gson.fromJson(response, ChapterItem.class));
            }

            @Override
            public void onErrorResponse(String error) {
                // Downloaded chapters are stored under ComicDownActivity.DOWN_CHAPTER plus the
                // chapter id; an empty result means there is no local copy.
                String local = SharedUtils.getString(activity, ComicDownActivity.DOWN_CHAPTER + chapterId, "");
                if (!TextUtils.isEmpty(local)) {
                    showChapter(gson.fromJson(local, ChapterItem.class));
                } else {
                    // retry loads the chapter that failed
                    Chapter_id = chapterId;
                    activity_comiclook_lording.setVisibility(View.GONE);
                    noneLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showChapter(ChapterItem item) {
        activity_comiclook_lording.setVisibility(View.GONE);
        // False when the same chapter is shown again, as after buying it or logging in: if chapter
        // 12 is reloaded after purchase, no fade runs and countFreeRead is not called a second
        // time.
        boolean isNewChapter = chapterItem == null || chapterItem.chapter_id != item.chapter_id;
        chapterItem = item;
        Chapter_id = item.chapter_id;
        // Updating the comic here is what lets backRefresh save the reading position.
        comic.setCurrent_chapter_id(item.chapter_id);
        comic.setCurrent_display_order(item.display_order);
        comic.setCurrent_chapter_name(item.chapter_title);
        // keeps the chapter on the device, where the buy panels unlock it
        ObjectBoxUtils.addData(item, ComicChapter.class);
        item_comic_recyclerview_name.setText(item.chapter_title);
        menuTvList.get(0).setText(item.chapter_title);
        menuTvList.get(3).setText(String.valueOf(item.total_comment));

        // The list is rebuilt in place because the adapter holds this instance.
        comicImages.clear();
        if (item.image_list != null) {
            comicImages.addAll(item.image_list);
        }
        // The recommendation is set before notifyDataSetChanged so the end row draws with it.
        comicAdapter.comicReadRecommend = item.recommend;
        // Only full chapters get the end row and ad rows; preview pages are shown bare.
        if (item.is_preview == 0) {
            // chapter-end row
            comicImages.add(new BaseComicImage());
            // The chapter id is passed so the ad callback can tell whether the reader has moved
            // on.
            lordCenterAd(item.chapter_id);
        }
        comicAdapter.notifyDataSetChanged();
        // Every loaded chapter starts at its first page.
        recyclerView.scrollToPosition(0);
        // The fade uses the same "fanye_ToggleButton" setting, default true, that picks smooth
        // scrolling for the top button.
        if (isNewChapter && SharedUtils.getBoolean(activity, "fanye_ToggleButton", true)) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        }
        // Comments from the previous chapter are cleared whether or not bullet comments are on;
        // new ones are fetched only when they are on.
        comicLookDanmuView.clearDanmakusOnScreen();
        if (Constant.isIsComicDanmu(activity)) {
            lordDanmu();
        }

        if (item.is_preview == 1) {
            // buying needs a login
            if (!UserUtils.isLogin(activity)) {
                showReaderDialog(new MustLoginDialog(this));
            } else {
                // The fetched purchase data is passed to show, which picks the panel.
                GetComicBuyData.getComicBuyData(activity, comic_id, String.valueOf(Chapter_id), false, this::show);
            }
        } else if (isNewChapter) {
            // Free-read counting happens only for a new, fully readable chapter.
            countFreeRead(item);
        }
    }

    /**
     * Counts free chapters; past the server's number a reward video must be watched first.
     */
    private void countFreeRead(ChapterItem item) {
        // VIP users, chapters whose limit is 0 or less, and disabled video ads leave the counter
        // untouched.
        if (Constant.USER_IS_VIP || item.ad_free_read_num <= 0 || !Constant.getIsUseVideoAd(activity)) {
            return;
        }
        ad_free_read_numTemp++;
        SharedUtils.putInt(activity, "ad_free_read_numTemp", ad_free_read_numTemp);
        // With ad_free_read_num 3, the counter passes 1, 2 and 3; at the fourth new chapter it
        // reaches 4, which is greater than 3, and the video dialog opens.
        if (ad_free_read_numTemp > item.ad_free_read_num) {
            readerDialog = new WatchVideoForFreeChapterDialog(this, comic).Show();
        }
    }

    /**
     * Shows the purchase panel of the current chapter: full screen without preview pages, at the
     * bottom with them.
     */
    public void show(PurchaseDialogBean bean) {
        // Nothing is shown until both the purchase data and a chapter are present.
        if (bean == null || chapterItem == null) {
            return;
        }
        String chapterId = String.valueOf(chapterItem.chapter_id);
        if (chapterItem.image_list == null || chapterItem.image_list.isEmpty()) {
            // A successful purchase reloads Chapter_id, which now returns the full chapter and
            // replaces the preview.
            PublicPurchaseDialog dialog = new PublicPurchaseDialog(activity, 1, false, (ids, num) -> loadChapter(Chapter_id), false);
            dialog.setOnPurchaseClickListener(new PublicPurchaseDialog.OnPurchaseClickListener() {
                @Override
                public void onBack() {
                    // With no pages to read, backing out of the panel saves the position and
                    // leaves the reader.
                    backRefresh();
                    Finish();
                }

                @Override
                public void onGotoList() {
                    openCatalog();
                }
            });
            // back cancels the purchase and leaves the reader
            dialog.setOnCancelListener(d -> {
                backRefresh();
                Finish();
            });
            showReaderDialog(dialog);
            dialog.showDialog(bean, comic_id, chapterId);
        } else {
            // With preview pages the panel sits at the bottom; after a purchase the chapter
            // reloads the same way, and no cancel listener is set here, unlike the full-screen
            // panel.
            PurchaseTryLookDialog dialog = new PurchaseTryLookDialog(activity, 1, (ids, buyway) -> loadChapter(Chapter_id), true);
            dialog.setOnPurchaseTryLookClickListener(new PurchaseTryLookDialog.OnPurchaseTryLookClickListener() {
                @Override
                public void onBack() {
                    backRefresh();
                    Finish();
                }

                @Override
                public void onGotoList() {
                    openCatalog();
                }
            });
            // The dialog is registered as readerDialog and shown before its data is filled in.
            showReaderDialog(dialog);
            dialog.showDialog(bean, comic_id, chapterId);
        }
    }

    private void showReaderDialog(Dialog dialog) {
        // Any earlier reader dialog is closed, so at most one tracked dialog is open.
        if (readerDialog != null && readerDialog.isShowing()) {
            readerDialog.dismiss();
        }
        readerDialog = dialog;
        dialog.show();
    }

    private void openCatalog() {
        // The catalog opens on the loaded chapter; a chapter chosen there arrives back through
        // openChapter.
        ComicInfoCommentFragment.openComicCatalogDialog(activity, comic, chapterItem, null);
    }

    /**
     * The chapter-end "change" button.
     */
    public void getRecommendComic(LookComicPageEndRecommend lookComicPageEndRecommend) {
        // Only the comic id is sent; the parsed list goes to the caller's interface, and on error
        // the caller gets no call.
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        httpUtils.sendRequestRequestParams(activity, "/comic/end-recommend", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                List<BaseBookComic> list = gson.fromJson(response, new TypeToken<List<BaseBookComic>>() {
                }.getType());
                lookComicPageEndRecommend.getLookComicPageEndRecommend(list);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * An ad was tapped while reading: load a new bottom ad.
     */
    public void refreshClickScreen() {
        lordBottomAd();
    }

    private void lordBottomAd() {
        // The wrapper is made visible inside the callback, so it only appears when an ad is
        // delivered.
        AdReadCachePool.getInstance().getReadButtonAd(activity, baseAd -> {
            item_comic_recyclerview_lay.setVisibility(View.VISIBLE);
            baseAd.setAd(activity, item_comic_recyclerview_banner, 3);
        });
    }

    /**
     * Puts an ad row after every ad_page_num pages.
     */
    private void lordCenterAd(long chapterId) {
        AdReadCachePool.getInstance().getReadCenterAd(activity, baseAd -> {
            // If another chapter has loaded since the request, the ad is dropped instead of being
            // mixed into the new chapter's list.
            if (chapterId != Chapter_id) {
                return;
            }
            int pageNum = Constant.adPageNum(activity);
            List<BaseComicImage> list = new ArrayList<>();
            int pages = 0;
            for (BaseComicImage image : comicImages) {
                list.add(image);
                // The counter only advances for rows whose image_id is not 0, because of the
                // short-circuit; with pageNum 3, pages p1 to p5 and an end row whose id is 0, the
                // result is p1 p2 p3 ad p4 p5 end.
                if (image.image_id != 0 && ++pages % pageNum == 0) {
                    BaseComicImage adImage = new BaseComicImage();
                    // Every inserted row shares the same ad object.
                    adImage.baseAd = baseAd;
                    list.add(adImage);
                }
            }
            // The merged list replaces the contents of the shared list so the adapter keeps its
            // reference.
            comicImages.clear();
            comicImages.addAll(list);
            comicAdapter.notifyDataSetChanged();
        });
    }

    private void switchMenu() {
        // The top bar's visibility decides both bars, so they always switch together.
        int visibility = topMenuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topMenuLayout.setVisibility(visibility);
        bottomMenuLayout.setVisibility(visibility);
        // Any tap also closes the bullet-comment input panel.
        sendDanmuLayout.setVisibility(View.GONE);
    }

    private void setCollect() {
        menuImgList.get(1).setImageResource(comic.is_collect == 1 ? R.mipmap.ic_shelf_yes : R.mipmap.ic_shelf_no);
    }

    // add to or remove from the shelf
    private void addShelf() {
        // Collected (1) becomes 0; any other value becomes 1.
        comic.is_collect = comic.is_collect == 1 ? 0 : 1;
        setCollect();
        ObjectBoxUtils.addData(comic, Comic.class);
        // Shelf listeners get +1 for an add and -1 for a removal, after the comic is saved
        // locally.
        EventBus.getDefault().post(new RefreshShelf(1, new RefreshComicShelf(comic, comic.is_collect == 1 ? 1 : -1)));
        EventBus.getDefault().post(new RefreshShelfCurrent(1, comic));
        if (comic.is_collect == 1) {
            MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
            // Only adding calls ShelfOperationUtil; removal just updates local data and sends the
            // events.
            ShelfOperationUtil.addBeanIntoShelf(activity, 1, String.valueOf(comic_id), true, false, null);
        } else {
            MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias_));
        }
    }

    private void setDanmuState() {
        // The setting is read fresh each time, so the toggles in getEvent take effect immediately.
        boolean isDanmu = Constant.isIsComicDanmu(activity);
        for (ImageView imageView : danmuImg) {
            imageView.setAlpha(isDanmu ? 1f : 0.4f);
        }
        if (isDanmu) {
            comicLookDanmuView.show();
        } else {
            comicLookDanmuView.hide();
        }
    }

    // the chapter's bullet comments
    private void lordDanmu() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        // Uses the Chapter_id at request time; each string in the response array becomes one
        // on-screen comment, and errors are ignored.
        params.putExtraParams("chapter_id", Chapter_id);
        httpUtils.sendRequestRequestParams(activity, "/comic-chapter/danmu-list", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                for (String content : gson.fromJson(response, String[].class)) {
                    comicLookDanmuView.addDanmaku(content);
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    // send a bullet comment
    private void sendDanmu() {
        // Trimmed, so a comment of only spaces counts as empty and is refused.
        String content = sendDanmuEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.ToastError(activity, R.string.ComicLookActivity_danmu_empty);
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        params.putExtraParams("chapter_id", Chapter_id);
        params.putExtraParams("content", content);
        httpUtils.sendRequestRequestParams(activity, "/comic-chapter/danmu-send", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // On success the input is cleared, the keyboard and panel close, and bullet
                // comments are switched on if they were off.
                sendDanmuEdit.setText("");
                Input.getInstance().hindInput(sendDanmuEdit, activity);
                sendDanmuLayout.setVisibility(View.GONE);
                if (!Constant.isIsComicDanmu(activity)) {
                    Constant.setComicIsDanmu(activity, true);
                    setDanmuState();
                }
                // The sent comment is added locally instead of reloading the whole list.
                comicLookDanmuView.addDanmaku(content);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @OnClick({R.id.fragment_option_noresult, R.id.activity_comiclook_danmu_layout, R.id.activity_comiclook_tucao_layout,
            R.id.activity_comic_look_danmu_send_layout, R.id.activity_comiclook_foot, R.id.activity_comiclook_head_back,
            R.id.activity_comiclook_shoucang, R.id.activity_comiclook_dingbu, R.id.activity_comiclook_danmu_fashe,
            R.id.activity_comiclook_xiayihua_layout, R.id.activity_comiclook_shangyihua_layout, R.id.activity_comiclook_set,
            R.id.activity_comiclook_share, R.id.activity_comiclook_xiazai, R.id.activity_comiclook_quanji,
            R.id.activity_comiclook_danmu_dangqianhua, R.id.activity_comiclook_danmu_img2, R.id.fragment_option_noresult_try})
    public void getEvent(View view) {
        // The first group of cases works before any chapter is loaded; other ids fall to the
        // default. Ids with no case in either switch, such as the bottom bar or the empty-state
        // layout, do nothing when clicked.
        switch (view.getId()) {
            case R.id.activity_comiclook_head_back:
                backRefresh();
                Finish();
                break;
            case R.id.fragment_option_noresult_try:
                // Chapter_id is the chapter whose load failed, as set in the error path.
                loadChapter(Chapter_id);
                break;
            case R.id.activity_comiclook_dingbu:
                if (SharedUtils.getBoolean(activity, "fanye_ToggleButton", true)) {
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    recyclerView.scrollToPosition(0);
                }
                break;
            case R.id.activity_comiclook_danmu_layout:
                sendDanmuLayout.setVisibility(View.VISIBLE);
                Input.showInputMethod(activity, sendDanmuEdit);
                break;
            case R.id.activity_comic_look_danmu_send_layout:
                Input.getInstance().hindInput(sendDanmuEdit, activity);
                sendDanmuLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_comiclook_danmu_fashe:
                sendDanmu();
                break;
            case R.id.activity_comiclook_danmu_img2:
                // The setting flips, the icons follow, and turning it on fetches the list at once.
                Constant.setComicIsDanmu(activity, !Constant.isIsComicDanmu(activity));
                setDanmuState();
                if (Constant.isIsComicDanmu(activity)) {
                    lordDanmu();
                } else {
                    comicLookDanmuView.clearDanmakusOnScreen();
                }
                break;
            case R.id.activity_comiclook_danmu_dangqianhua:
                // Reloads the current chapter's comments and switches the feature on if it was
                // off.
                comicLookDanmuView.clearDanmakusOnScreen();
                if (!Constant.isIsComicDanmu(activity)) {
                    Constant.setComicIsDanmu(activity, true);
                    setDanmuState();
                }
                lordDanmu();
                break;
            default:
                // these wait until a chapter is loaded
                if (chapterItem != null) {
                    onMenuClick(view.getId());
                }
                break;
        }
    }

    private void onMenuClick(int id) {
        switch (id) {
            case R.id.activity_comiclook_shoucang:
                addShelf();
                break;
            case R.id.activity_comiclook_shangyihua_layout:
                // 0 marks the first chapter, so a toast is shown instead of a load.
                if (chapterItem.last_chapter != 0) {
                    loadChapter(chapterItem.last_chapter);
                } else {
                    MyToast.ToastError(activity, R.string.ComicLookActivity_first);
                }
                break;
            case R.id.activity_comiclook_xiayihua_layout:
                if (chapterItem.next_chapter != 0) {
                    loadChapter(chapterItem.next_chapter);
                } else {
                    MyToast.ToastError(activity, R.string.ComicLookActivity_last);
                }
                break;
            case R.id.activity_comiclook_tucao_layout:
                // The comments screen gets the comic id and product type 1.
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("current_id", comic_id);
                intent.putExtra("productType", 1);
                startActivity(intent);
                break;
            case R.id.activity_comiclook_share:
                MyShare.chapterShare(activity, comic_id, Chapter_id, 2);
                break;
            case R.id.activity_comiclook_xiazai:
                // The comic is saved locally before the download screen opens with it.
                ObjectBoxUtils.addData(comic, Comic.class);
                startActivity(new Intent(activity, ComicDownActivity.class).putExtra("baseComic", comic));
                break;
            case R.id.activity_comiclook_set:
                LookComicSetDialog.getLookComicSetDialog(activity);
                break;
            case R.id.activity_comiclook_quanji:
                openCatalog();
                break;
            // These two ids reach here only through the listener set in bindView, then onClick,
            // getEvent and its default case.
            case R.id.activity_comiclook_more:
                new ComicMoreDialog(activity, comic, chapterItem).showAllowingStateLoss();
                break;
            case R.id.activity_comiclook_error:
                new CorrectionErrorDialog(activity, comic, chapterItem).showAllowingStateLoss();
                break;
        }
    }

    @Override
    public void bindView(View view) {
        // the two head buttons the binding does not know: more, error report
        setOnClickListener(findViewById(R.id.activity_comiclook_more), findViewById(R.id.activity_comiclook_error));
    }

    @Override
    public void onClick(View v) {
        // Routed through getEvent so these buttons also wait for a loaded chapter.
        getEvent(v);
    }

    // a chapter picked in the catalog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openChapter(OpenComicChapter event) {
        // A chapter picked in the catalog loads through the same path as next and previous.
        loadChapter(event.chapter_id);
    }

    // after logging in from MustLoginDialog the chapter loads again
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        // Acts only on type 1, and only while the login dialog is the one showing.
        if (refresh.type == 1 && readerDialog instanceof MustLoginDialog && readerDialog.isShowing()) {
            readerDialog.dismiss();
            loadChapter(Chapter_id);
        }
    }

    /**
     * Saves the reading position before leaving and tells the shelf and the history.
     */
    public void backRefresh() {
        if (comic == null) {
            return;
        }
        // Marks the comic as read and saves it with the chapter fields showChapter set.
        comic.is_read = 1;
        ObjectBoxUtils.addData(comic, Comic.class);
        EventBus.getDefault().post(new RefreshShelfCurrent(1, comic));
        EventBus.getDefault().post(new RefreshReadHistory(1));
    }

    public void Finish() {
        // The tracked dialog is closed before the screen finishes.
        if (readerDialog != null && readerDialog.isShowing()) {
            readerDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backRefresh();
        Finish();
    }

    // reading reward: one claim per full cycle
    private final Runnable rewardTick = new Runnable() {
        @Override
        public void run() {
            // The cycle length is read on every tick, so a changed setting applies right away.
            int cycle = Constant.getReadRewardCyclesTime(activity);
            rewardSeconds++;
            // With a 60-second cycle, the 60th tick resets the count to 0 and sends a claim; at 30
            // seconds the bar shows 30*100/60 = 50, using integer division.
            if (rewardSeconds >= cycle) {
                rewardSeconds = 0;
                getReadReward();
            }
            rewardProgressLayout.setProgress(rewardSeconds * 100 / cycle);
            // The tick reposts itself each second until onPause removes it.
            rewardHandler.postDelayed(this, 1000);
        }
    };

    private void getReadReward() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        httpUtils.sendRequestRequestParams(activity, "/comic/read-reward", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The server's "tip" text is shown; a response without it is ignored.
                    MyToast.ToastSuccess(activity, new JSONObject(response).getString("tip"));
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer and its bar are used only when a cycle length above 0 is set and the user is
        // logged in.
        boolean useReward = Constant.getReadRewardCyclesTime(activity) > 0 && UserUtils.isLogin(activity);
        rewardProgressLayout.setVisibility(useReward ? View.VISIBLE : View.GONE);
        if (useReward) {
            // The first tick comes one second after resuming.
            rewardHandler.postDelayed(rewardTick, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending tick stops the timer while the screen is hidden.
        rewardHandler.removeCallbacks(rewardTick);
    }

    @Override
    protected void onDestroy() {
        // The ad pool's ads are released before the base class tears down.
        AdReadCachePool.getInstance().onDestroyAD();
        super.onDestroy();
    }

    @Override
    public void onThemeChanged() {
        // Reads the day or night colours and applies them to both bars, every menu text and every
        // menu icon; initView calls this once at start.
        int bg = ColorsUtil.getAppBgWhiteOrBlackColor(activity);
        int font = ColorsUtil.getFontWhiteOrBlackColor(activity);
        topMenuLayout.setBackgroundColor(bg);
        bottomMenuLayout.setBackgroundColor(bg);
        for (TextView textView : menuTvList) {
            textView.setTextColor(font);
        }
        for (ImageView imageView : menuImgList) {
            ColorsUtil.setTintColor(imageView, font);
        }
    }
}
