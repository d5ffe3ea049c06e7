/*
 * Builds a vertical list of labelled sections, each holding its own nested grid of comics. For
 * each label, onHolder sets the heading and creates a GridLayoutManager and a SpecialComicAdapter.
 * Both use the label's style as the column count, so card widths match the grid columns. A
 * look-all button opening BaseOptionActivity is shown only when the label allows more.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;

import java.util.List;

public class SpecialLabelAdapter extends BaseRecAdapter<BaseLabelBean, SpecialLabelAdapter.ViewHolder> {


    public SpecialLabelAdapter(List<BaseLabelBean> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_special_label));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseLabelBean label, int position) {

        //判断是否是最后一个
        Boolean isLast = position == list.size()-1;

        // Only the last section gets 10 dp of bottom padding on its inner list, which leaves space
        // below the final grid. Every other row resets the padding to 0.
        holder.itemSpecialLabelList.setPadding(0,0,0,isLast?ImageUtil.dp2px(activity,10):0);

        holder.itemSpecialLabelLabel.setText(label.getLabel());

        // A fresh layout manager and adapter are built on every bind. A null or empty comic list
        // sets the adapter to null, so a recycled row does not keep the previous section's comics.
        if(label.list != null && !label.list.isEmpty()){
            //漫画信息列表
            holder.itemSpecialLabelList.setLayoutManager(new GridLayoutManager(activity,label.getStyle(),RecyclerView.VERTICAL,false));
            SpecialComicAdapter adapter = new SpecialComicAdapter(label.list,activity,label.getStyle());
            holder.itemSpecialLabelList.setAdapter(adapter);
        }else {
            holder.itemSpecialLabelList.setAdapter(null);
        }

        // The listener is set only when more is allowed, but visibility is set in both branches. A
        // recycled row therefore never shows a stale look-all button.
        if(label.isCan_more()){
            holder.item_fragment_special_head_special_lookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent1 = new Intent(activity, BaseOptionActivity.class);
                    intent1.putExtra("OPTION", 1005);
                    intent1.putExtra("title", label.getLabel());
                    // Appending an empty string sends recommend_id as a String extra, next to
                    // OPTION 1005 and the label title.
                    intent1.putExtra("recommend_id",label.getRecommend_id()+"");
                    activity.startActivity(intent1);
                }
            });
            holder.item_fragment_special_head_special_lookAll.setVisibility(View.VISIBLE);
        }else {
            holder.item_fragment_special_head_special_lookAll.setVisibility(View.GONE);
        }

    }

    class ViewHolder extends BaseRecViewHolder{
        private View item_fragment_special_head_special_lookAll;
        private TextView itemSpecialLabelLabel;
        private RecyclerView itemSpecialLabelList;

        public ViewHolder(View itemView) {
            super(itemView);
            item_fragment_special_head_special_lookAll = itemView.findViewById(R.id.item_fragment_special_head_special_lookAll);
            itemSpecialLabelLabel = itemView.findViewById(R.id.item_special_label_label);
            itemSpecialLabelList = itemView.findViewById(R.id.item_special_label_list);
        }
    }
}
