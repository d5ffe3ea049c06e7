/*
 * Binds reading-history rows and routes three tap targets per row to the fragment's GetPosition
 * callback. Each call carries an action code, the item, its position and the adapter's
 * productType. The fragment decides what each code does; this adapter only draws the name,
 * progress, description and divider.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.BaseReadHistory;
import com.norlaro.dmreader.ui.fragment.ReadHistoryFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.List;

/**
 * Rows of the reading history. A row tap reports action 0 (details), "continue reading" 1 and
 * "delete" 2 to the fragment.
 */
public class ReadHistoryBookAdapter extends BaseRecAdapter<BaseReadHistory, ReadHistoryBookAdapter.ViewHolder> {

    private final ReadHistoryFragment.GetPosition getPosition;
    /**
     * Not used for drawing. It is only passed back with each callback, so one fragment callback
     * can tell which product type the row belongs to.
     */
    private final int productType;

    public ReadHistoryBookAdapter(Activity activity, List<BaseReadHistory> list, ReadHistoryFragment.GetPosition getPosition, int productType) {
        super(list, activity);
        this.getPosition = getPosition;
        this.productType = productType;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_read_history));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseReadHistory item, int position) {
        holder.name.setText(item.name);
        holder.name.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // ReadHistoryFragment_read_to takes two placeholders filled in order, chapter_index then
        // total_chapters. For example, 12 and 80 give the text for chapter 12 of 80.
        holder.chapter.setText(String.format(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_read_to), item.chapter_index, item.total_chapters));
        holder.description.setText(item.description);
        holder.line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // Only the row at the base class's NoLinePosition hides its divider.
        holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        // The row, the continue button and the delete button each get their own listener, so
        // tapping a button reports that button's code instead of the row's 0.
        holder.itemView.setOnClickListener(v -> getPosition.getPosition(0, item, position, productType));
        holder.goOn.setOnClickListener(v -> getPosition.getPosition(1, item, position, productType));
        holder.delete.setOnClickListener(v -> getPosition.getPosition(2, item, position, productType));
    }

    public static class ViewHolder extends BaseRecViewHolder {
        final TextView name, chapter, description, goOn, delete;
        final View line;

        public ViewHolder(View view) {
            super(view, false);
            name = view.findViewById(R.id.item_read_history_name);
            chapter = view.findViewById(R.id.item_read_history_chapter);
            description = view.findViewById(R.id.item_read_history_description);
            goOn = view.findViewById(R.id.item_read_history_goon);
            delete = view.findViewById(R.id.item_read_history_delete);
            line = view.findViewById(R.id.item_read_history_line);
        }
    }
}
