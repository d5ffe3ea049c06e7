/*
 * Renders level tasks as rows with a title, description, tip and an action button whose gradient
 * and text colour depend on whether completed is 0. Tasks with a non-empty detail list also get a
 * progress bar, sized from the screen width and task.percent, and a nested horizontal list driven
 * by LevelTaskDetailsAdapter. Incomplete tasks make the whole row clickable, and after a login
 * check the click hands off to task.intentBannerTo. Completed rows clear the listener. The divider
 * is hidden on the last row.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WelfareTaskListBean;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.MaxRecyclerView;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class LevelTaskAdapter extends BaseRecAdapter<WelfareTaskListBean, LevelTaskAdapter.ViewHolder> {
    public LevelTaskAdapter(List<WelfareTaskListBean> list, Activity activity) {
        super(list, activity);
        // Width is the inherited field reused as the full progress-track width: the screen width
        // minus 60dp. It is computed once here, so later changes in screen width are not picked
        // up.
        Width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 60);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_level_task));
    }

    @Override
    public void onHolder(ViewHolder holder, WelfareTaskListBean task, int i) {
        holder.itemLevelTaskTitle.setText(task.getTitle());
        holder.itemLevelTaskDesc.setText(task.desc);
        holder.itemLevelTaskButton.setText(task.button);
        // 0 表示未完成
        if (task.completed == 0) {
            // An incomplete task gets a gradient from MyShape.setGradient built from two colours
            // and the dp_13 size, with white text. Any other completed value takes the else branch
            // with the half-opacity palette.
            holder.itemLevelTaskButton.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.CE9FFC),
                    ContextCompat.getColor(activity, R.color.color_7367F0),
                    BWNApplication.applicationContext.getMyResources().getDimensionPixelOffset(R.dimen.dp_13), 0));
            holder.itemLevelTaskButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            holder.itemLevelTaskButton.setTextColor(ContextCompat.getColor(activity, R.color.C914E01_50));
            holder.itemLevelTaskButton.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.FEED9B_50),
                    ContextCompat.getColor(activity, R.color.F6C164_50),
                    BWNApplication.applicationContext.getMyResources().getDimensionPixelOffset(R.dimen.dp_13), 0));
        }
        holder.itemLevelTaskDesc2.setText(task.tip);
        List<WelfareTaskListBean.ReadTask> detail = task.detail;
        // A null list and an empty list both hide the whole progress area, so no nested adapter is
        // built for them.
        if (detail == null || detail.isEmpty()) {
            holder.itemLevelTaskReadLay.setVisibility(View.GONE);
        } else {
            holder.itemLevelTaskReadLay.setVisibility(View.VISIBLE);
            holder.itemLevelTaskReadAll.setBackground(MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.task_FFDADF)));
            // Both bars are resized on every bind because rows are recycled between tasks with
            // different percentages.
            ViewGroup.LayoutParams layoutParams = holder.itemLevelTaskReadAll.getLayoutParams();
            layoutParams.width = Width;
            holder.itemLevelTaskReadAll.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = holder.itemLevelTaskReadCu.getLayoutParams();
            // The multiplication comes before the division so integer math keeps precision. For
            // example, Width 1000 and percent 37 gives 37000 / 100 = 370px, whereas percent / 100
            // first would give 0. The value is used as given, so 100 fills the whole track.
            layoutParams2.width = (Width * task.percent) / 100;
            holder.itemLevelTaskReadCu.setLayoutParams(layoutParams2);

            // The track and the filled part use the same light and deep colours that
            // LevelTaskDetailsAdapter uses for unreached and reached milestone circles.
            holder.itemLevelTaskReadCu.setBackground(MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.task_FFBAC3)));
            // A new LayoutManager and a new nested adapter are built on each bind; the nested
            // adapter computes its cell spacing from this task's detail count.
            holder.itemLevelTaskReadLi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            LevelTaskDetailsAdapter levelTaskDetailsAdapter = new LevelTaskDetailsAdapter(task.detail, activity);
            holder.itemLevelTaskReadLi.setAdapter(levelTaskDetailsAdapter);
        }

        // Compares against the inherited list, so only the item at the last index hides its
        // divider.
        holder.public_list_line_id.setVisibility(i == list.size() - 1 ? View.GONE : View.VISIBLE);
        // The listener is set or cleared on every bind so a recycled row never keeps a click
        // handler from an earlier incomplete task.
        if (task.completed == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // skip_type 50 is not opened from here
                    if (task.completed == 0 && task.skip_type != 50 && LoginUtils.goToLogin(activity)) {
                        // Reached only if the captured task is still incomplete at click time and
                        // LoginUtils.goToLogin returns true. Because the listener reads
                        // task.completed at click time, a change made to the same object after
                        // binding is seen here.
                        task.intentBannerTo(activity);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Non-static inner holder that caches each child view by id once per inflated row.
     */
    class ViewHolder extends BaseRecViewHolder {

        private       View             item_level_task_layout;
        private       View             public_list_line_id;
        private       TextView         itemLevelTaskTitle;
        private       ImageView        itemLevelTaskHeart;
        private       TextView         itemLevelTaskDesc2;
        private       TextView         itemLevelTaskDesc;
        private       TextView         itemLevelTaskButton;
        private       FrameLayout      itemLevelTaskReadLay;
        private       MaxRecyclerView  itemLevelTaskReadLi;
        private       View             itemLevelTaskReadAll;
        private       View             itemLevelTaskReadCu;

        public ViewHolder(View view) {
            super(view);
            item_level_task_layout = view.findViewById(R.id.item_level_task_layout);
            public_list_line_id = view.findViewById(R.id.public_list_line_id);
            itemLevelTaskTitle = view.findViewById(R.id.item_level_task_title);
            itemLevelTaskHeart = view.findViewById(R.id.item_level_task_heart);
            itemLevelTaskDesc2 = view.findViewById(R.id.item_level_task_desc2);
            itemLevelTaskDesc = view.findViewById(R.id.item_level_task_desc);
            itemLevelTaskButton = view.findViewById(R.id.item_level_task_button);
            itemLevelTaskReadLay = view.findViewById(R.id.item_level_task_read_lay);
            itemLevelTaskReadLi = view.findViewById(R.id.item_level_task_read_li);
            itemLevelTaskReadAll = view.findViewById(R.id.item_level_task_read_all);
            itemLevelTaskReadCu = view.findViewById(R.id.item_level_task_read_cu);
        }
    }
}
