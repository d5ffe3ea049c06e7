/*
 * Plain BaseAdapter for the ranking category names. getView reuses or inflates an item_new_ranking
 * row, sets the name, and styles the row by comparing its position with choosepossition.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.ColorsUtil;

import java.util.List;

/**
 * 排行榜左侧的榜单名称，choosepossition 行显示为选中
 */
public class NewRankingAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> list;
    /**
     * Public and read only inside getView, so after changing it the caller must redraw the list,
     * for example with notifyDataSetChanged, before the highlight moves. It starts at 0, so the
     * first name is shown as chosen until it is set.
     */
    public int choosepossition;

    public NewRankingAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already holds item_new_ranking, so only fresh rows are inflated.
        // Every style is then set for both states, so a reused row never keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_new_ranking, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_new_ranking_name);
        View mark = convertView.findViewById(R.id.item_new_ranking_mark);
        name.setText(list.get(position));
        // 选中行：主色粗体、白底、左侧竖条；其余行跟随主题
        boolean chosen = position == choosepossition;
        name.setTextColor(chosen ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor66(activity));
        name.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        convertView.setBackgroundColor(chosen ? ColorsUtil.getAppBgWhiteOrBlackColor(activity) : ColorsUtil.getAppBackGroundColor(activity));
        // INVISIBLE, unlike GONE, keeps the mark's space, so names stay aligned whether or not a
        // row is chosen.
        mark.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
