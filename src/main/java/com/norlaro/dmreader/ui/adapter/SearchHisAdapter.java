/*
 * Shows search history entries as list rows that reuse the hot-words item layout. getViewByRes
 * names the row layout, and getOwnView fills a row view built from it with one entry's text in the
 * theme's font color.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.SearchHis;
import com.norlaro.dmreader.ui.utils.ColorsUtil;

import java.util.List;

public class SearchHisAdapter extends BaseListAdapter<SearchHis> {
    /**
     * Kept so each bind can look up the theme-dependent font color.
     */
    Activity hostActivity;

    public SearchHisAdapter(Activity context, List<SearchHis> TListData) {
        super(context, TListData);
        this.hostActivity = context;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_hot_words;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getOwnView(int i, SearchHis searchHis, View view, ViewGroup viewGroup) {
        // The view must come from the item_hot_words layout, or these lookups return null and the
        // calls below fail.
        LinearLayout item_hot_word_container = view.findViewById(R.id.item_hot_word_container);
        TextView item_hot_word_index = item_hot_word_container.findViewById(R.id.item_hot_word_index);
        item_hot_word_index.setVisibility(View.GONE);//搜索不需要序标
        TextView item_hot_word_content = view.findViewById(R.id.item_hot_word_content);
        // The stored search text is shown as it is.
        item_hot_word_content.setText(searchHis.SearchText);
        item_hot_word_content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.hostActivity));//跟随主题颜色
        return view;
    }
}
