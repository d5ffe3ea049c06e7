/*
 * Lays out a task's reward milestones as cells in a horizontal list, each shifted right by one
 * left margin computed in the constructor. Each cell shows the milestone title and award. Its text
 * colour, icon and circle colour switch on whether is_achieve is 0. LevelTaskAdapter creates it on
 * each bind with the task's detail list.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WelfareTaskListBean;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class LevelTaskDetailsAdapter extends BaseRecAdapter<WelfareTaskListBean.ReadTask, LevelTaskDetailsAdapter.ViewHolder> {

    public LevelTaskDetailsAdapter(List<WelfareTaskListBean.ReadTask> list, Activity activity) {
        super(list, activity);
        // This track width is the screen width minus 120dp, which is 60dp narrower than the
        // parent's progress bar.
        Width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 120);
        // Spreads the cells by splitting Width into size + 1 gaps, minus 17dp. For example, Width
        // 900px with 2 milestones and 17dp = 51px gives 900 / 3 - 51 = 249px. The list must be
        // non-null here; an empty list gives Width minus 17dp.
        left = Width / (list.size() + 1) - ImageUtil.dp2px(activity, 17);
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so the
     * value assigned in the constructor survives this initializer.
     */
    private int left = 0;

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_level_task_details));
    }

    @Override
    public void onHolder(ViewHolder holder, WelfareTaskListBean.ReadTask task, int i) {

        // The cast requires the cell's parent in item_level_task_details to be a FrameLayout.
        // Every cell gets the same margin, and that margin produces the even spacing.
        FrameLayout.LayoutParams   layoutParams= (FrameLayout.LayoutParams)holder.itemLevelTaskDetailsLay.getLayoutParams();
        layoutParams.leftMargin = left;
       holder.itemLevelTaskDetailsLay.setLayoutParams(layoutParams);
        holder.itemLevelTaskDetailsTopBo.setText(task.getTitle());
        holder.itemLevelTaskDetailsTopText.setText(task.getAward());
        // An is_achieve of 0 gives pink text, the plain icon and the light circle. Any other value
        // gives white text, the _gao icon and the deeper circle.
        holder.itemLevelTaskDetailsTopText.setTextColor(ContextCompat.getColor(activity, task.getIs_achieve() == 0 ? R.color.main_F55F85 : R.color.white));
        holder.itemLevelTaskDetailsTopIcon.setImageResource(task.getIs_achieve() == 0 ? R.mipmap.level_juxing : R.mipmap.level_juxing_gao);
        holder.itemLevelTaskDetailsTopCircle.setBackground(MyShape.setMyshapeOVAL(ContextCompat.getColor(activity, task.getIs_achieve() == 0 ? R.color.task_FFDADF : R.color.task_FFBAC3)));

    }

    /**
     * Non-static inner holder that caches the cell's views once per inflated row.
     */
    class ViewHolder extends BaseRecViewHolder {


        private       View               itemLevelTaskDetailsTopCircle;
        private       LinearLayout       itemLevelTaskDetailsLay;
        private       TextView           itemLevelTaskDetailsTopText;
        private       ImageView          itemLevelTaskDetailsTopIcon;
        private       TextView           itemLevelTaskDetailsTopBo;



        public ViewHolder(View view) {
            super(view);
            itemLevelTaskDetailsTopCircle = view.findViewById(R.id.item_level_task_details_top_circle);
            itemLevelTaskDetailsLay = view.findViewById(R.id.item_level_task_details_lay);
            itemLevelTaskDetailsTopText = view.findViewById(R.id.item_level_task_details_top_text);
            itemLevelTaskDetailsTopIcon = view.findViewById(R.id.item_level_task_details_top_icon);
            itemLevelTaskDetailsTopBo = view.findViewById(R.id.item_level_task_details_top_bo);
        }

    }
}
