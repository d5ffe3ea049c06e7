/*
 * Binds the task cards of one welfare section in one of two layouts, chosen by isRead. In the
 * plain layout, each card shows an icon, a title, an optional award icon and description, and a
 * button. The button's colours follow completed, and a tap does something only while completed is
 * 0. In the read layout, cards are sized to share one row, and completed == 1 switches the badge,
 * reward image, text colour and gradient to a finished look. onCreateHolder and onHolder both
 * branch on isRead, so the inflated layout and the views bound must come from the same value.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WelfareTaskListBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class WelfareAdapter extends BaseRecAdapter<WelfareTaskListBean, WelfareAdapter.ViewHolder> {
    /**
     * Public and mutable, but holders inflated under an earlier value keep that value's layout,
     * while onHolder follows the current one.
     */
    public boolean isRead;

    public WelfareAdapter(boolean isRead, List<WelfareTaskListBean> list, Activity activity) {
        super(list, activity);
        this.isRead = isRead;
        // Fits every item into one row: n cards, n - 1 gaps of 16·dp1, and 60·dp1 left outside them.
        // For 3 items on a screen of width W, each card is (W - 92·dp1) / 3. Width is applied only
        // in the read layout.
        Width = (int) ((ScreenSizeUtils.getInstance(activity).getScreenWidth() - ((list.size() - 1) * 16 + 60) * dp1) / list.size());
    }


    @Override
    public ViewHolder onCreateHolder() {
        // The layout choice depends only on isRead, so every holder from one adapter shares the
        // same layout.
        return new ViewHolder(getViewByRes(isRead ? R.layout.item_welfare_raed : R.layout.item_welfare));
    }

    @Override
    public void onHolder(ViewHolder holder, WelfareTaskListBean welfareTaskListBean, int position) {
        // Award text and title are set in both layouts; every other view is touched only inside
        // its own branch.
        holder.itemWelfareGold.setText(welfareTaskListBean.award_desc);
        holder.itemWelfareTitle.setText(welfareTaskListBean.title);
        if (!isRead) {
            // With no award_icon the image view is hidden rather than left showing a recycled
            // row's earlier icon.
            if (!TextUtils.isEmpty(welfareTaskListBean.award_icon)) {
                holder.itemWelfareTitleRightImg.setVisibility(View.VISIBLE);
                MyGlide.GlideImageNoSize(activity, welfareTaskListBean.award_icon, holder.itemWelfareTitleRightImg);
            } else {
                if (!isRead)
                    holder.itemWelfareTitleRightImg.setVisibility(View.GONE);
            }
            // Background and title colour are reapplied on every bind, so a dark-mode change shows
            // up once rows are rebound.
            holder.itemWelfareLayout.setBackground(MyShape.setMyShape(activity, 16, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#2A2A2A" : "#ffffff")));
            holder.itemWelfareTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            MyGlide.GlideImageNoSize(activity, welfareTaskListBean.icon, holder.itemWelfareImg);
            holder.itemWelfareBtn.setText(welfareTaskListBean.button);
            // A null desc and an empty desc both hide the description line.
            if (welfareTaskListBean.desc == null || welfareTaskListBean.desc.isEmpty()) {
                holder.itemWelfareContent.setVisibility(View.GONE);
            } else {
                holder.itemWelfareContent.setVisibility(View.VISIBLE);
                holder.itemWelfareContent.setText(welfareTaskListBean.desc);
            }

            // completed 0 gets the full-strength gradient with 13 dp corners. Any other value, not
            // just 1, gets the _50 colours with 11 dp corners.
            if (welfareTaskListBean.completed == 0) {
                holder.itemWelfareBtn.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.FEED9B), ContextCompat.getColor(activity, R.color.F6C164),
                        BWNApplication.applicationContext.getMyResources().getDimensionPixelOffset(R.dimen.dp_13), 0));

                holder.itemWelfareBtn.setTextColor(ContextCompat.getColor(activity, R.color.C914E01));
            } else {
                holder.itemWelfareBtn.setTextColor(ContextCompat.getColor(activity, R.color.C914E01_50));
                holder.itemWelfareBtn.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.FEED9B_50), ContextCompat.getColor(activity, R.color.F6C164_50),
                        BWNApplication.applicationContext.getMyResources().getDimensionPixelOffset(R.dimen.dp_11), 0));


            }
            holder.itemWelfareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nested ifs mean intentBannerTo runs only when completed is 0 and
                    // LoginUtils.goToLogin returns true.
                    if (welfareTaskListBean.completed == 0)
                        if (LoginUtils.goToLogin(activity))
                            welfareTaskListBean.intentBannerTo(activity);
                }
            });
        } else {
            // A fixed Width plus a 16·dp1 gap before every card except the first matches the row
            // formula in the constructor.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemWelfareLay.getLayoutParams();
            layoutParams.width = Width;
            layoutParams.leftMargin = (int) (position == 0 ? 0 : 16 * dp1);
            holder.itemWelfareLay.setLayoutParams(layoutParams);
            // Unlike the plain layout, only completed == 1 counts as finished here; 0 and any
            // other value get the gold look. Both branches set every styled view, so a recycled
            // card does not keep the other state.
            if (welfareTaskListBean.completed == 1) {
                holder.itemWelfareTitleRightBg.setBackgroundResource(R.mipmap.read_completed_bg);
                holder.itemWelfareTitleRightImg.setImageResource(R.mipmap.read_completed);
                holder.itemWelfareGold.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.itemWelfareLayout.setBackground(MyShape.setGradient(Color.parseColor("#E2E2E2"), Color.parseColor("#C1C1C1"), ImageUtil.dp2px(8), 270));
            } else {
                // Resource 0 removes a completed badge background left by a recycled holder.
                holder.itemWelfareTitleRightBg.setBackgroundResource(0);
                holder.itemWelfareTitleRightImg.setImageResource(R.mipmap.read_gold);
                holder.itemWelfareGold.setTextColor(ContextCompat.getColor(activity, R.color.C914E01));
                holder.itemWelfareLayout.setBackground(MyShape.setGradient(Color.parseColor("#FFF4E3"), Color.parseColor("#FFE1AD"), ImageUtil.dp2px(8), 270));

            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_welfare_layout)
        public View itemWelfareLayout;
        /**
         * Used only in the read layout. onHolder casts itemWelfareLay's params to
         * FrameLayout.LayoutParams, so that view must sit in a FrameLayout.
         */
        View itemWelfareLay;
        View itemWelfareTitleRightBg;
        private ImageView itemWelfareImg;
        private TextView itemWelfareTitle;
        private ImageView itemWelfareTitleRightImg;
        private TextView itemWelfareGold;
        private TextView itemWelfareContent;
        private TextView itemWelfareBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            itemWelfareLay = itemView.findViewById(R.id.item_welfare_lay);
            itemWelfareTitleRightBg = itemView.findViewById(R.id.item_welfare_title_right_bg);
            itemWelfareImg = itemView.findViewById(R.id.item_welfare_img);
            itemWelfareTitle = itemView.findViewById(R.id.item_welfare_title);
            itemWelfareTitleRightImg = itemView.findViewById(R.id.item_welfare_title_right_img);
            itemWelfareGold = itemView.findViewById(R.id.item_welfare_gold);
            itemWelfareContent = itemView.findViewById(R.id.item_welfare_content);
            itemWelfareBtn = itemView.findViewById(R.id.item_welfare_btn);
        }
    }


}
