/*
 * Lets the user pick chapters of a comic and download their page images for offline reading.
 * initView takes the comic from the intent, initData loads /comic/catalog, and taps toggle
 * chapters in the chosen set. down sends a selection that includes a preview chapter through the
 * purchase dialog and any other selection through a confirm dialog; both paths end in startDown,
 * which moves ids into downQueue. downNext fetches the head chapter's image list, downImage saves
 * its pages one by one, and chapterDone drops the head and moves on, so one chapter downloads at a
 * time. A chapter counts as downloaded once its image reply is stored under DOWN_CHAPTER plus its
 * id.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.eventbus.DownOver;
import com.norlaro.dmreader.model.BaseComicImage;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.net.DownLoadUtils;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.net.ResponseListenerSuccess;
import com.norlaro.dmreader.ui.dialog.DownLoadTipDialog;
import com.norlaro.dmreader.ui.dialog.PublicPurchaseDialog;
import com.norlaro.dmreader.ui.dialog.WelfareInviteRuleDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.FileManager;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads chapters for offline reading: pick chapters, buy the paid ones, then fetch the pages
 * chapter by chapter.
 */
@SuppressLint("NonConstantResourceId")
public class ComicDownActivity extends BaseActivity {
    /**
     * A downloaded chapter's /comic-chapter/images reply is kept under this prefix + chapter id.
     */
    public static final String DOWN_CHAPTER = "down_chapter_";

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.fragment_comicinfo_mulu_zhuangtai_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.activity_comicdown_choose_count)
    TextView activity_comicdown_choose_count;
    @BindView(R.id.fragment_comicinfo_mulu_zhuangtai)
    TextView fragment_comicinfo_mulu_zhuangtai;
    @BindView(R.id.activity_comicdown_quanxuan)
    TextView activity_comicdown_quanxuan;
    @BindView(R.id.activity_comicdown_down)
    TextView activity_comicdown_down;
    @BindView(R.id.activity_comicdown_gridview)
    GridView activity_comicdown_gridview;
    @BindView(R.id.fragment_bookshelf_noresult)
    LinearLayout fragment_bookshelf_noresult;
    @BindView(R.id.fragment_comicinfo_mulu_layout)
    RelativeLayout fragment_comicinfo_mulu_layout;
    @BindView(R.id.fragment_comicinfo_mulu_xu)
    TextView fragment_comicinfo_mulu_xu;
    @BindView(R.id.fragment_comicinfo_mulu_xu_img)
    ImageView fragment_comicinfo_mulu_xu_img;
    @BindView(R.id.activity_comicdown_tips)
    ImageView activity_comicdown_tips;

    /**
     * initData requests the catalog only when this is non-zero, that is, when the intent carried a
     * comic.
     */
    public long comic_id;
    private Comic comic;
    private final List<ComicChapter> chapters = new ArrayList<>();
    /**
     * Picked ids. Downloaded or queued chapters never get in, because both the tap path and the
     * select-all path skip them.
     */
    private final Set<Long> chosen = new HashSet<>();
    // chapters waiting to download; the head one is downloading
    private final ArrayDeque<Long> downQueue = new ArrayDeque<>();
    /**
     * True from the first downNext until the queue runs empty, so startDown adds to the running
     * chain instead of starting a second one.
     */
    private boolean isDowning;
    /**
     * Kept so a reloaded catalog comes out in the order the user picked.
     */
    private boolean isReverse;
    private DownAdapter adapter;

    @Override
    public int initContentView() {
        showTopBar = true;
        titleResId = R.string.BookInfoActivity_downn;
        return R.layout.activity_comic_down;
    }

    @Override
    public void initView() {
        adapter = new DownAdapter();
        activity_comicdown_gridview.setAdapter(adapter);
        activity_comicdown_gridview.setOnItemClickListener((parent, view, position, id) -> {
            long chapterId = chapters.get(position).chapter_id;
            // Downloaded and queued chapters ignore taps.
            if (isDown(chapterId) || downQueue.contains(chapterId)) {
                return;
            }
            // remove returns false when the id was not chosen, so one call both tests and
            // unselects; tapping chapter 12 twice adds it and then removes it.
            if (!chosen.remove(chapterId)) {
                chosen.add(chapterId);
            }
            refreshChoose();
        });
        activity_comicdown_tips.setOnClickListener(v -> new WelfareInviteRuleDialogFragment(activity,
                Arrays.asList(getResources().getStringArray(R.array.ComicDownActivity_rules))).showAllowingStateLoss());
        comic = (Comic) intent.getSerializableExtra("baseComic");
        // Without a comic, the empty view shows and the rest of setup is skipped, leaving comic_id
        // at 0.
        if (comic == null) {
            fragment_bookshelf_noresult.setVisibility(View.VISIBLE);
            return;
        }
        comic_id = comic.comic_id;
        String status = String.format(LanguageUtil.getString(activity, R.string.comic_total_chapter), comic.getTotal_chapters());
        // A flag, when present, comes before the chapter count, separated by two spaces.
        fragment_comicinfo_mulu_zhuangtai.setText(comic.getFlag() == null ? status : comic.getFlag() + "  " + status);
        refreshChoose();
        onThemeChanged();
    }

    @Override
    public void initData() {
        if (comic_id != 0) {
            readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("comic_id", comic_id);
            httpUtils.sendRequestRequestParams(activity, "/comic/catalog", readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String json) {
        List<ComicChapter> list = gson.fromJson(json, new TypeToken<List<ComicChapter>>() {
        }.getType());
        chapters.clear();
        chapters.addAll(list);
        // The catalog arrives in server order, so a reversal picked earlier is applied again.
        if (isReverse) {
            Collections.reverse(chapters);
        }
        fragment_bookshelf_noresult.setVisibility(chapters.isEmpty() ? View.VISIBLE : View.GONE);
        refreshChoose();
    }

    private boolean isDown(long chapterId) {
        // Reads the stored reply on every call, so the loops over chapters read it once per
        // chapter.
        return !SharedUtils.getString(activity, DOWN_CHAPTER + chapterId, "").isEmpty();
    }

    // chapters that can be picked: neither downloaded nor queued
    private List<Long> choosable() {
        List<Long> ids = new ArrayList<>();
        for (ComicChapter chapter : chapters) {
            if (!isDown(chapter.chapter_id) && !downQueue.contains(chapter.chapter_id)) {
                ids.add(chapter.chapter_id);
            }
        }
        return ids;
    }

    private void refreshChoose() {
        activity_comicdown_choose_count.setText(String.format(LanguageUtil.getString(activity, R.string.ComicDownActivity_choose), chosen.size()));
        // The label reads cancel only when something is chosen and the choice covers every
        // choosable chapter. With chapters 1 to 3 choosable and 1 and 2 chosen, it still reads
        // select-all.
        boolean isAll = !chosen.isEmpty() && chosen.containsAll(choosable());
        activity_comicdown_quanxuan.setText(LanguageUtil.getString(activity, isAll ? R.string.ComicDownActivity_all_cancel : R.string.ComicDownActivity_all));
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.activity_comicdown_quanxuan, R.id.activity_comicdown_down, R.id.fragment_comicinfo_mulu_layout})
    public void getEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_comicdown_quanxuan:
                List<Long> ids = choosable();
                // Uses the same test as refreshChoose, so the button does what its label says: it
                // clears the set or adds every choosable id.
                if (!chosen.isEmpty() && chosen.containsAll(ids)) {
                    chosen.clear();
                } else {
                    chosen.addAll(ids);
                }
                refreshChoose();
                break;
            case R.id.fragment_comicinfo_mulu_layout:
                isReverse = !isReverse;
                // Reversed in place. The adapter shares this list, so grid positions and the click
                // listener follow the new order.
                Collections.reverse(chapters);
                fragment_comicinfo_mulu_xu.setText(LanguageUtil.getString(activity, isReverse ? R.string.ComicDownActivity_daoxu : R.string.ComicDownActivity_zhengxu));
                fragment_comicinfo_mulu_xu_img.setRotation(isReverse ? 180 : 0);
                adapter.notifyDataSetChanged();
                break;
            case R.id.activity_comicdown_down:
                down();
                break;
        }
    }

    /**
     * Paid chapters go through the purchase panel; readable ones download after a confirm.
     */
    private void down() {
        if (chosen.isEmpty()) {
            MyToast.ToastError(activity, R.string.ComicDownActivity_no_choose);
            return;
        }
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        // Walks chapters rather than chosen so the ids come in list order, for example "5,6,9".
        StringBuilder ids = new StringBuilder();
        List<Long> chosenIds = new ArrayList<>();
        boolean hasLocked = false;
        for (ComicChapter chapter : chapters) {
            if (chosen.contains(chapter.chapter_id)) {
                ids.append(ids.length() == 0 ? "" : ",").append(chapter.chapter_id);
                chosenIds.add(chapter.chapter_id);
                // One preview chapter among the picks sends the whole selection to the purchase
                // dialog.
                hasLocked |= chapter.is_preview == 1;
            }
        }
        if (hasLocked) {
            PublicPurchaseDialog dialog = new PublicPurchaseDialog(activity, 1, true, (buyChapterids, mNum) -> {
                // Chapters the dialog reports as bought are marked readable locally, so their
                // cells drop the locked label before downloading.
                for (ComicChapter chapter : chapters) {
                    for (long id : buyChapterids) {
                        if (chapter.chapter_id == id) {
                            chapter.is_preview = 0;
                        }
                    }
                }
                // Only the ids the dialog returns are queued.
                startDown(buyChapterids);
            }, true);
            dialog.show();
            dialog.initData(comic_id, ids.toString(), true);
        } else {
            // Copied into a long array, the type startDown takes and the type the purchase
            // callback passes.
            long[] downIds = new long[chosenIds.size()];
            for (int i = 0; i < downIds.length; i++) {
                downIds[i] = chosenIds.get(i);
            }
            // The tip shows how many chapters will download, for example 3.
            new DownLoadTipDialog(Gravity.CENTER, activity, String.format(LanguageUtil.getString(activity, R.string.ComicDownActivity_down_tip), downIds.length))
                    .setOnConfirmListener(() -> startDown(downIds)).showAllowingStateLoss();
        }
    }

    private void startDown(long[] ids) {
        for (long id : ids) {
            // Queued ids leave the chosen set; an id already downloaded or queued is not added a
            // second time.
            chosen.remove(id);
            if (!isDown(id) && !downQueue.contains(id)) {
                downQueue.add(id);
            }
        }
        refreshChoose();
        // Starts a chain only if none is running; a running chain reaches the new ids as it works
        // through the queue.
        if (!isDowning) {
            downNext();
        }
    }

    // the head chapter: its page list, then each page
    private void downNext() {
        // peek, not poll: the head stays queued while it downloads, so its cell keeps the spinner
        // and taps on it are ignored.
        Long chapterId = downQueue.peek();
        if (chapterId == null) {
            // The queue is empty, so the chain stops; this is reached after each chapter has been
            // saved or skipped.
            isDowning = false;
            EventBus.getDefault().post(new DownOver(1));
            return;
        }
        isDowning = true;
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        params.putExtraParams("chapter_id", chapterId);
        httpUtils.sendRequestRequestParams(activity, "/comic-chapter/images", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                ComicLookActivity.ChapterItem item = gson.fromJson(response, ComicLookActivity.ChapterItem.class);
                // A chapter still in preview is skipped without storing anything, so it stays not
                // downloaded.
                if (item.is_preview == 1) {
                    chapterDone();
                } else {
                    downImage(item, response, 0);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // A failed image list skips the chapter instead of stopping the queue.
                chapterDone();
            }
        });
    }

    private void downImage(ComicLookActivity.ChapterItem item, String response, int index) {
        // Past the last page; for an item with 3 images this is index 3. Storing the whole reply
        // marks the chapter as downloaded, then the count is updated and the comic saved and
        // posted.
        if (index >= item.image_list.size()) {
            SharedUtils.putString(activity, DOWN_CHAPTER + item.chapter_id, response);
            int downChapters = 0;
            for (ComicChapter chapter : chapters) {
                if (isDown(chapter.chapter_id)) {
                    downChapters++;
                }
            }
            // Counted over the loaded catalog only, and recounted each time rather than
            // incremented.
            comic.setDown_chapters(downChapters);
            ObjectBoxUtils.addData(comic, Comic.class);
            EventBus.getDefault().post(comic);
            chapterDone();
            return;
        }
        BaseComicImage image = item.image_list.get(index);
        // The next page is requested only from this callback, so one page downloads at a time.
        DownLoadUtils.AppDownloadService.downLordSplashImage(image.image, activity, new ResponseListenerSuccess() {
            @Override
            public void onResponse(String path) {
                // Moves the downloaded file to the page's local image file, then continues with
                // index + 1.
                new File(path).renameTo(FileManager.getLocalComicImageFile(image));
                downImage(item, response, index + 1);
            }

            @Override
            public void onErrorResponse(String error) {
                // A failed page ends the chapter without storing its reply, so the chapter counts
                // as not downloaded and can be picked again.
                chapterDone();
            }
        });
    }

    private void chapterDone() {
        // Once the activity is finishing the chain stops: the queue is left as it is and no
        // further request goes out.
        if (isFinishing()) {
            return;
        }
        // Removes the head that downNext peeked, then starts the next chapter.
        downQueue.poll();
        refreshChoose();
        downNext();
    }

    @Override
    public void onThemeChanged() {
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    /**
     * Chapter cell: title, downloaded / paid / downloading, highlighted when picked.
     */
    private class DownAdapter extends BaseListAdapter<ComicChapter> {

        DownAdapter() {
            // Shares the chapters list, so changes made in place show after notifyDataSetChanged.
            super(ComicDownActivity.this, chapters);
        }

        @Override
        public int getViewByRes() {
            return R.layout.item_dialog_downadapter;
        }

        @Override
        public View getOwnView(int position, ComicChapter item, View convertView, ViewGroup parent) {
            TextView title = convertView.findViewById(R.id.item_dialog_downadapter_text);
            TextView state = convertView.findViewById(R.id.item_dialog_downadapter_state);
            AVLoadingIndicatorView loading = convertView.findViewById(R.id.item_dialog_downadapter_RotationLoadingView);
            boolean isChosen = chosen.contains(item.chapter_id);
            title.setText(item.chapter_title);
            title.setTextColor(isChosen ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor(activity));
            convertView.setBackgroundColor(isChosen ? ContextCompat.getColor(activity, R.color.main_color_a10) : ColorsUtil.getAppLineBgColor(activity));
            // The spinner shows for every queued chapter, including the one downloading.
            loading.setVisibility(downQueue.contains(item.chapter_id) ? View.VISIBLE : View.GONE);
            // Downloaded is checked before preview, so a downloaded chapter shows as downloaded
            // even if it is still flagged as preview.
            if (isDown(item.chapter_id)) {
                state.setText(R.string.ComicDownActivity_downed);
            } else if (item.is_preview == 1) {
                state.setText(R.string.ComicDownActivity_locked);
            } else {
                state.setText("");
            }
            return convertView;
        }
    }
}
