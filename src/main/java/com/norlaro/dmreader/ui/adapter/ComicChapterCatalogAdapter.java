/*
 * Binds chapter cells in one of two layouts chosen once by isStrip, reading the comic's
 * current_chapter_id to colour the current row. onHolder decides for each row whether it is the
 * 'all chapters' cell, the current chapter or a plain one, and wires its tap. openChapter then
 * either hands the chapter to the open reader through an EventBus event, or rewrites the comic's
 * current-chapter fields and starts reading from the details page. The comic object is shared
 * state: openChapter changes it and the next bind reads it back.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.eventbus.OpenComicChapter;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.fragment.ComicInfoCommentFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Chapters: the details page's strip (isStrip; the cell with id moreId opens the catalog) or the
 * catalog's list. The current chapter is marked, locked ones show a lock. A tap opens the reader at
 * that chapter, or inside the reader jumps to it.
 */
public class ComicChapterCatalogAdapter extends BaseRecAdapter<ComicChapter, ComicChapterCatalogAdapter.ViewHolder> {
    private final boolean isStrip;
    private final Comic comic;
    private final long moreId;

    public ComicChapterCatalogAdapter(boolean isStrip, List<ComicChapter> list, Activity activity, Comic comic, long moreId) {
        super(list, activity);
        this.isStrip = isStrip;
        this.comic = comic;
        this.moreId = moreId;
    }

    // told after a chapter tap (the catalog dialog closes)
    public void setOnItemClickListener(SCOnItemClickListener<ComicChapter> listener) {
        BasescOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_comic_chapter_catalog));
    }

    @Override
    public void onHolder(ViewHolder holder, ComicChapter item, int position) {
        // Only the strip has a 'more' cell: in the catalog list, a chapter whose id equals moreId
        // is drawn and opened as an ordinary chapter. With comic null, no row counts as current.
        boolean isMore = isStrip && item.chapter_id == moreId;
        boolean isCurrent = comic != null && item.chapter_id == comic.current_chapter_id;
        // Strip cells get a fixed width of 100 dp, converted to px, and a rounded background in
        // the line colour. Because isStrip is final, holders of one adapter never switch between
        // the two layouts.
        if (isStrip) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = ImageUtil.dp2px(activity, 100);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setBackground(MyShape.setMyShape(activity, 5, ColorsUtil.getAppLineBgColor(activity)));
        }
        holder.title.setText(isMore ? LanguageUtil.getString(activity, R.string.ComicCatalog_all) : item.chapter_title);
        // Only the current chapter's title takes the main colour. For example, with
        // current_chapter_id 42, only the row whose chapter_id is 42 is highlighted.
        holder.title.setTextColor(isCurrent ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The lock shows only when is_preview equals 1, and never on the 'more' cell.
        holder.lock.setVisibility(!isMore && item.is_preview == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The 'more' cell opens the catalog dialog for the same comic and returns, so neither
            // openChapter nor the click listener runs for it.
            if (isMore) {
                ComicInfoCommentFragment.openComicCatalogDialog((FragmentActivity) activity, comic, null, null);
                return;
            }
            openChapter(item);
            // The listener hears the tap only after openChapter has run, with the bound position
            // and a fixed 0 as its second argument.
            if (BasescOnItemClickListener != null) {
                BasescOnItemClickListener.OnItemClickListener(position, 0, item);
            }
        });
    }

    private void openChapter(ComicChapter chapter) {
        // Inside the reader the comic is left untouched: the event carries only the chapter id and
        // title, and whatever subscribes to OpenComicChapter performs the jump.
        if (activity instanceof ComicLookActivity) {
            EventBus.getDefault().post(new OpenComicChapter(chapter.chapter_id, chapter.chapter_title));
            return;
        }
        // These three fields are set before notifyDataSetChanged, so the rebind moves the
        // highlight to the tapped chapter. They are also set before openRead, so that call
        // receives the comic already pointing at this chapter.
        comic.setCurrent_chapter_id(chapter.chapter_id);
        comic.setCurrent_display_order(chapter.display_order);
        comic.setCurrent_chapter_name(chapter.chapter_title);
        notifyDataSetChanged();
        // the catalog is shown by the details page and the reader only
        ((ComicInfoActivity) activity).openRead(comic);
    }

    class ViewHolder extends BaseRecViewHolder {
        private final TextView title;
        private final ImageView lock;

        public ViewHolder(View view) {
            super(view, false);
            title = view.findViewById(R.id.item_comic_chapter_catalog_title);
            lock = view.findViewById(R.id.item_comic_chapter_catalog_lock);
        }
    }
}
