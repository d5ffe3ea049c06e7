/*
 * Bottom sheet that lists a comic's chapters through ComicChapterCatalogAdapter. The adapter
 * shares the chapters list, so refilling that list and calling notifyDataSetChanged updates the
 * rows. While the list is still empty and params exists, initData asks /comic/catalog for
 * comic_id, and initInfo replaces the list with the parsed reply. After each fill, showChapters
 * writes the count into the title and scrolls to the current chapter. The click listener set here
 * only closes the sheet.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.adapter.ComicChapterCatalogAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog: every chapter, the current one marked; loads the chapters when none are given.
 */
public class ComicCatalogDialog extends BaseDialogFragment {
    private Comic comic;
    private ComicChapter index;
    /**
     * Final and shared with the adapter; it is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same list.
     */
    private final List<ComicChapter> chapters = new ArrayList<>();
    private ComicChapterCatalogAdapter adapter;
    private RecyclerView listView;
    private TextView titleView;

    public ComicCatalogDialog() {
    }

    /**
     * index is the current chapter (may be null); a null comicChapters is loaded from the server.
     */
    public ComicCatalogDialog(FragmentActivity activity, Comic comic, ComicChapter index, List<ComicChapter> comicChapters) {
        super(Gravity.BOTTOM, activity);
        this.comic = comic;
        this.index = index;
        // The items are copied in, so later changes to the caller's list do not reach the dialog;
        // an empty list given here still triggers the request in initData.
        if (comicChapters != null) {
            chapters.addAll(comicChapters);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_comic_catalog;
    }

    @Override
    public void initView() {
        contentView.findViewById(R.id.dialog_comic_catalog_layout).setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10),
                ImageUtil.dp2px(activity, 10), 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        contentView.findViewById(R.id.dialog_comic_catalog_close).setOnClickListener(v -> dismissAllowingStateLoss());
        titleView = contentView.findViewById(R.id.dialog_comic_catalog_title);
        listView = contentView.findViewById(R.id.dialog_comic_catalog_list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ComicChapterCatalogAdapter(false, chapters, activity, comic, 0);
        adapter.setOnItemClickListener(new SCOnItemClickListener<ComicChapter>() {
            @Override
            public void OnItemClickListener(int position, int viewType, ComicChapter chapter) {
                dismissAllowingStateLoss();
            }

            @Override
            public void OnItemLongClickListener(int position, int viewType, ComicChapter chapter) {
            }
        });
        listView.setAdapter(adapter);
        showChapters();
    }

    @Override
    public void initData() {
        // No request is made when chapters were supplied or when params is unset, and the sheet
        // then keeps what it has.
        if (chapters.isEmpty() && params != null) {
            params.putExtraParams("comic_id", comic.comic_id);
            httpUtils.sendRequestRequestParams(activity, "/comic/catalog", params.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String json) {
        // Expects a JSON array of chapters. Clearing first means that a second reply replaces the
        // rows instead of adding to them.
        List<ComicChapter> list = HttpUtils.getGson().fromJson(json, new TypeToken<List<ComicChapter>>() {
        }.getType());
        chapters.clear();
        chapters.addAll(list);
        showChapters();
    }

    // chapter count in the title, list scrolled to the current chapter
    private void showChapters() {
        // The count comes from the current list, so the title shows 0 until the catalog arrives
        // when nothing was supplied.
        titleView.setText(String.format(LanguageUtil.getString(activity, R.string.comic_total_chapter), chapters.size()));
        adapter.notifyDataSetChanged();
        // The given chapter wins over the comic's saved one: with index pointing at chapter_id 42,
        // the list scrolls to the row whose chapter_id is 42. With no matching row, no scroll
        // happens.
        long current = index != null ? index.chapter_id : comic.current_chapter_id;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).chapter_id == current) {
                listView.scrollToPosition(i);
                break;
            }
        }
    }
}
