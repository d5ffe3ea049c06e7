/*
 * Shows topic entries in one of two looks chosen by isIndex: a compact title-and-icon row, or a
 * wide banner with image, time and a shaded bottom strip. isIndex picks the layout in
 * onCreateHolder, which views the holder looks up, and which branch onHolder takes. It must
 * therefore stay fixed once holders exist. A tap either reloads the given SpecialFragment in
 * place, when the host is already a PublicFragmentActivity, or starts that activity with the
 * topic's title and id.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.SpecialModel;
import com.norlaro.dmreader.ui.activity.PublicFragmentActivity;
import com.norlaro.dmreader.ui.fragment.SpecialFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class SpecialHisAdapter extends BaseRecAdapter<SpecialModel, SpecialHisAdapter.ViewHolder> {


    public boolean isIndex;
    /**
     * The fragment to reload when the list is already inside PublicFragmentActivity. It may be
     * null.
     */
    private SpecialFragment specialFragment;

    public SpecialHisAdapter(SpecialFragment specialFragment,boolean isIndex, List<SpecialModel> list, Activity activity) {
        super(list, activity);
        this.isIndex = isIndex;
        this.specialFragment = specialFragment;
        // Fills the inherited Width and Height once. The banner spans the screen minus 30 dp, and
        // its height keeps a 345:128 ratio. For example, 990 px wide gives 990 * 128 / 345 = 367
        // px after integer division.
        Width = ScreenSizeUtils.getInstance(activity).getScreenWidth()- ImageUtil.dp2px(activity,30);
        //128 345
        Height = Width*128/345;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(isIndex?R.layout.item_special_his:R.layout.item_special_list));
    }

    @Override
    public void onHolder(ViewHolder holder, SpecialModel model, int position) {

        holder.itemSpecialHisTitle.setText(model.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已在PublicFragmentActivity中
                if (activity instanceof PublicFragmentActivity){
                    // Reloading the existing fragment with the new title and topic_id avoids
                    // stacking another activity. When no fragment was passed, the tap does
                    // nothing.
                    if (specialFragment != null){
                        specialFragment.initData(model.getTitle(),model.getTopic_id());
                    }
                }else {
                    // Outside PublicFragmentActivity, the activity is started with OPTION 1004
                    // plus the topic's title and topic_id as extras.
                    Intent intent = new Intent(activity,PublicFragmentActivity.class);
                    intent.putExtra("OPTION",  1004);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("topic_id",model.getTopic_id());
                    activity.startActivity(intent);
                }
            }
        });

        // Banner mode only. The strip, the time text and the size are touched only here, because
        // the holder finds those views only when isIndex is false.
        if (!isIndex){
            // The strip background is built by MyShape from two zero values, two 10 dp values and
            // the black_alpha_40 colour.
            holder.itemSpecialBottom.setBackground(MyShape.setMyshape(0,0, ImageUtil.dp2px(activity,10), ImageUtil.dp2px(activity,10),
                    ContextCompat.getColor(activity,R.color.black_alpha_40)
            ));

            holder.itemSpecialHisTime.setText(model.getTime());
            MyGlide.GlideImageRoundedCornersNoSize(10,activity,model.getImage(),holder.itemSpecialHisIcon);

            ViewGroup.LayoutParams layoutParams = holder.itemSpecialHisLay.getLayoutParams();
            layoutParams.width = Width;
            layoutParams.height = Height;
            holder.itemSpecialHisLay.setLayoutParams(layoutParams);

        }else{
            // Index mode tints both the title and the icon: white in dark mode, otherwise the
            // ColorsUtil font colour. Both branches set both values, so a recycled row never keeps
            // the other mode's colour.
            if(!SystemUtil.isAppDarkMode(activity)){
                holder.itemSpecialHisTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
                holder.itemSpecialHisIcon.setImageTintList(ColorStateList.valueOf(ColorsUtil.getFontWhiteOrBlackColor66(activity)));
            }else{
                holder.itemSpecialHisTitle.setTextColor(Color.WHITE);
                holder.itemSpecialHisIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }
        }

    }

    class ViewHolder extends BaseRecViewHolder{

        public View itemSpecialBottom;
        public View itemSpecialHisLay;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bottom strip and time view are looked up only for item_special_list, so in index
            // mode these two fields stay null.
            if (!isIndex){
                itemSpecialBottom = itemView.findViewById(R.id.item_special_his_bottom);
                itemSpecialHisTime = itemView.findViewById(R.id.item_special_his_time);
            }

            itemSpecialHisLay = itemView.findViewById(R.id.item_special_his_lay);
            itemSpecialHisIcon = itemView.findViewById(R.id.item_special_his_icon);
            itemSpecialHisTitle = itemView.findViewById(R.id.item_special_his_title);
        }

        private TextView itemSpecialHisTime;
        private ImageView itemSpecialHisIcon;
        private TextView itemSpecialHisTitle;
    }
}
