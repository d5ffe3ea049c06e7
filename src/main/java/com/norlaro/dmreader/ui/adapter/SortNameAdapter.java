/*
 * Lists sort labels, styles the row whose position equals the inherited oldPosition as selected,
 * and reports taps to the listener given to the constructor. Nothing here changes oldPosition, so
 * the highlight moves only when other code updates it and the list is redrawn.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.SearchBox;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnOneItemClickListener;

import java.util.List;

public class SortNameAdapter extends BaseListAdapter<SearchBox.SearchBoxLabe> {
    public SortNameAdapter(Activity ctx, List<SearchBox.SearchBoxLabe> list, SCOnOneItemClickListener<SearchBox.SearchBoxLabe> listener) {
        super(ctx, list, listener);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_sort_name;
    }

    @Override
    public View getOwnView(int position, SearchBox.SearchBoxLabe data, View view, ViewGroup viewGroup) {
        TextView item_sort_name = view.findViewById(R.id.item_sort_name);
        item_sort_name.setText(data.getDisplay());
        // The selected row gets 14 dp bold main-colour text on a rounded, tinted background. Other
        // rows get 13 dp regular text and no background, which also clears a highlight left on a
        // reused view.
        if (position == oldPosition) {
            item_sort_name.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            item_sort_name.setTypeface(Typeface.DEFAULT_BOLD);
            item_sort_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            item_sort_name.setBackground(MyShape.setMyShape(activity, 4, ContextCompat.getColor(activity, R.color.main_color_a10)));
        } else {
            item_sort_name.setTextColor(ContextCompat.getColor(activity, R.color.black_6));
            item_sort_name.setTypeface(Typeface.DEFAULT);
            item_sort_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            item_sort_name.setBackground(null);
        }
        // 选中
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is always 0. position and data are captured from this call,
                // and a new listener is set on every bind, replacing the one from the view's
                // previous row.
                listener.OnItemClickListener(0, position, data);
            }
        });
        return view;
    }
}
