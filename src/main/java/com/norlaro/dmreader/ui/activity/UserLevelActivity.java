/*
 * Builds the user level screen: it requests "/level/index", parses the reply into a LevelIndex and
 * fills an inflated header with the avatar, nickname, level icon, experience text, a progress bar,
 * an optional VIP card and a nested task list. initInfo relies on state that initView sets up
 * first: viewHolder, the progress track width `width` (computed in the ViewHolder constructor) and
 * the task list with its adapter. The outer SCRecyclerView only carries that header over an empty
 * adapter, while tasks render in a RecyclerView inside the header. The top bar's right-hand label
 * opens UserLevelTipActivity.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.LevelIndex;
import com.norlaro.dmreader.model.WelfareTaskListBean;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.LevelTaskAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级
 */
public class UserLevelActivity extends BaseActivity {
    @Override
    public int initContentView() {
        isFullScreen = true;
        showTopBar = true;
        return R.layout.activity_user_level;
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initData() {
        // A fresh ReaderParams is built per request, and its generated JSON is sent to the level
        // index endpoint, with the reply handled through responseListener.
        readerParams = new ReaderParams(activity);
        httpUtils.sendRequestRequestParams(activity, "/level/index", readerParams.generateParamsJson(),
                responseListener);
    }

    private LevelIndex levelIndex;
    @Override
    public void initInfo(String result) {
        // Only vip and tasks are null-checked below, so the response must contain user and exp
        // objects for the header to be filled.
        levelIndex = gson.fromJson(result, LevelIndex.class);
        MyGlide.GlideCicleHead(activity, levelIndex.getUser().getAvatar(), viewHolder.itemLevelHeadHead);
        viewHolder.itemLevelHeadName.setText(levelIndex.getUser().getNickname());
        MyGlide.GlideImageNoSize(activity, levelIndex.getUser().getLevel_icon(), viewHolder.itemLevelHeadLvImg);
        viewHolder.itemLevelHeadLvTitle.setText(levelIndex.getExp().getTitle());
        viewHolder.itemLevelHeadLvDesc.setText(levelIndex.getExp().getDesc());
        viewHolder.itemLevelHeadLvLv1.setText(levelIndex.getExp().getMin());
        viewHolder.itemLevelHeadLvLv2.setText(levelIndex.getExp().getMax());
        //下面是进度条
        if(levelIndex.getExp().getPercent()!=0) {
            //心的太小 需要减去的宽度
            final int img_with = ImageUtil.dp2px(activity, 24);
            // Fill width is the track width scaled by the percent capped at 100, e.g. width 600
            // with percent 45 gives 270, and percent 150 gives the full 600.
            int cu_with = (int) (width * Math.min(levelIndex.getExp().getPercent(), 100) * 0.01);
            // The heart sits 24dp left of the fill end, floored at 0 and capped at width minus
            // 26dp so it stays on the track; at density 1 with width 600, fill 270 gives 246, fill
            // 10 gives 0, and fill 600 gives min(574, 576) = 574.
            int heart_margin_left = Math.min(width - ImageUtil.dp2px(activity, 26), Math.max(cu_with - img_with, 0));
            // The cast requires the fill and heart views to sit directly in a FrameLayout in
            // item_level_head, otherwise it throws ClassCastException.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) viewHolder.itemLevelHeadLvCu.getLayoutParams();
            linearParams.width = cu_with;
            viewHolder.itemLevelHeadLvCu.setLayoutParams(linearParams);
            //设置背景色
            viewHolder.itemLevelHeadLvCu.setBackground(MyShape.setGradient(activity));
            FrameLayout.LayoutParams linearParams2 = (FrameLayout.LayoutParams) viewHolder.itemLevelHeadLvHeart.getLayoutParams();
            linearParams2.leftMargin = heart_margin_left;
            viewHolder.itemLevelHeadLvHeart.setLayoutParams(linearParams2);
            viewHolder.itemLevelHeadLvCu.setVisibility(View.VISIBLE);
            viewHolder.itemLevelHeadLvHeart.setVisibility(View.VISIBLE);
        }else {
            // A percent of exactly 0 hides both the fill and the heart instead of drawing a
            // zero-width bar.
            viewHolder.itemLevelHeadLvCu.setVisibility(View.GONE);
            viewHolder.itemLevelHeadLvHeart.setVisibility(View.GONE);
        }
        //vip信息
        if(levelIndex.getVip() !=null){
            // The VIP card is filled only when the response has a vip object; otherwise it keeps
            // whatever the layout defines.
            MyGlide.GlideImageNoSize(activity, levelIndex.getVip().getImage(), viewHolder.itemLevelHeadVipBg);
            viewHolder.itemLevelHeadVipTitle.setText(levelIndex.getVip().getTitle());
            viewHolder.itemLevelHeadVipDesc.setText(levelIndex.getVip().getDesc());
            viewHolder.itemLevelHeadVipOpen.setText(levelIndex.getVip().getButton());
            // The VIP card's parent must be a LinearLayout for this cast, and its side margins are
            // cleared so the card spans the header.
            LinearLayout.LayoutParams imgparams = (LinearLayout.LayoutParams)viewHolder.fragment_mine_head_vip_layout.getLayoutParams();
            imgparams.leftMargin=0;
            imgparams.rightMargin=0;
            viewHolder.fragment_mine_head_vip_layout.setLayoutParams(imgparams);
            viewHolder.fragment_mine_head_vip_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // levelIndex is read when the click happens, so the tap follows the VIP data
                    // from the latest response.
                    levelIndex.getVip().intentBannerTo(activity);
                }
            });
        }
        //任务信息
        welfareTaskListBeanList.clear();
        // The list was just cleared, so each response replaces the tasks rather than appending,
        // and a null or empty task list leaves it empty.
        if (levelIndex.getTasks() != null && !levelIndex.getTasks().isEmpty()) {
            welfareTaskListBeanList.addAll(levelIndex.getTasks());
        }
        // levelTaskAdapter holds this same list instance, so notifying it is enough to show the
        // change.
        levelTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // findId must run first because it assigns activityLevelList, which the following lines
        // use.
        findId();
        titleView.setText(LanguageUtil.getString(activity,R.string.level_title));
        activityLevelList.setLoadingMoreEnabled(false);
        // Inflated with a null parent, so the header root's XML layout params are not applied;
        // sizes are set in code by the ViewHolder instead.
        View levelHeadView = LayoutInflater.from(activity).inflate(R.layout.item_level_head,null);
        setupRecyclerView(activityLevelList, 1, 0);
        // Building the ViewHolder also computes `width`, which initInfo needs for the progress
        // bar.
        viewHolder = new ViewHolder(levelHeadView);
        activityLevelList.addHeaderView(levelHeadView);
        // The outer list gets its own empty adapter, so its visible content is the header; tasks
        // appear through the nested list set up below.
        activityLevelList.setAdapter(new LevelTaskAdapter(new ArrayList<>(), activity));
        // initInfo changes this list in place, so it must stay the same instance handed to
        // levelTaskAdapter.
        welfareTaskListBeanList = new ArrayList<>();
        levelTaskAdapter = new LevelTaskAdapter(welfareTaskListBeanList,activity);
        viewHolder.itemLevelHeadTaskList.setLayoutManager(new MyContentLinearLayoutManager(activity));
        viewHolder.itemLevelHeadTaskList.setAdapter(levelTaskAdapter);
    }

    /**
     * Makes the top bar transparent and shows its right-hand text, labelled with level_1, which
     * opens the level rules screen when tapped.
     */
    private void findId(){
        activityLevelList = findViewById(R.id.activity_level_list);
        topbarLayout.setBackgroundColor(Color.TRANSPARENT);
        public_sns_topbar_right_other = findViewById(R.id.public_sns_topbar_right_other);
        public_sns_topbar_right_tv = findViewById(R.id.public_sns_topbar_right_tv);
        public_sns_topbar_right_other.setVisibility(View.VISIBLE);
        public_sns_topbar_right_tv.setVisibility(View.VISIBLE);
        public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity,R.string.level_1));
        public_sns_topbar_right_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity (new Intent(activity, UserLevelTipActivity.class));
            }
        });
    }

    private LevelTaskAdapter levelTaskAdapter;
    private SCRecyclerView activityLevelList;
    private ViewHolder viewHolder;
    private List<WelfareTaskListBean> welfareTaskListBeanList;
    private View public_sns_topbar_right_other;
    private TextView public_sns_topbar_right_tv;
    /**
     * Pixel width of the progress track, set in the ViewHolder constructor as screen width minus
     * 30dp minus 48dp and read by initInfo.
     */
    private int width;


    /**
     * Caches the header's views and sizes the header. As an inner class it can use `activity` and
     * write the outer `width`.
     */
    private class ViewHolder{
            public View fragment_mine_head_vip_layout;
        private ImageView itemLevelHeadHead;
        private TextView itemLevelHeadName;
        private ImageView itemLevelHeadLvImg;
        private RelativeLayout itemLevelHeadLvLay;
        private TextView itemLevelHeadLvTitle;
        private View itemLevelHeadLvBg;
        private View itemLevelHeadLvCu;
        private ImageView itemLevelHeadLvHeart;
        private TextView itemLevelHeadLvLv1;
        private TextView itemLevelHeadLvLv2;
        private TextView itemLevelHeadLvDesc;
        private ImageView itemLevelHeadVipBg;
        private TextView itemLevelHeadVipTitle;
        private TextView itemLevelHeadVipDesc;
        private TextView itemLevelHeadVipOpen;
        private ImageView itemLevelHeadVipR;
        private LinearLayout itemLevelHeadTaskBg;
        private TextView itemLevelHeadTaskTitle;
        private RecyclerView itemLevelHeadTaskList;
        private ImageView itemLevelHeadTaskLine;

        public ViewHolder(View layout){
            fragment_mine_head_vip_layout = layout.findViewById(R.id.fragment_mine_head_vip_layout);
            itemLevelHeadHead = layout.findViewById(R.id.item_level_head_head);
            itemLevelHeadName = layout.findViewById(R.id.item_level_head_name);
            itemLevelHeadLvImg = layout.findViewById(R.id.item_level_head_lvImg);
            itemLevelHeadLvLay = layout.findViewById(R.id.item_level_head_Lv_lay);
            itemLevelHeadLvTitle = layout.findViewById(R.id.item_level_head_Lv_title);
            itemLevelHeadLvBg = layout.findViewById(R.id.item_level_head_Lv_bg);
            itemLevelHeadLvCu = layout.findViewById(R.id.item_level_head_Lv_cu);
            itemLevelHeadLvHeart = layout.findViewById(R.id.item_level_head_Lv_heart);
            itemLevelHeadLvLv1 = layout.findViewById(R.id.item_level_head_Lv_lv1);
            itemLevelHeadLvLv2 = layout.findViewById(R.id.item_level_head_Lv_lv2);
            itemLevelHeadLvDesc = layout.findViewById(R.id.item_level_head_Lv_desc);
            itemLevelHeadVipBg = layout.findViewById(R.id.fragment_mine_vip_bg);
            itemLevelHeadVipTitle = layout.findViewById(R.id.fragment_mine_vip_title);
            itemLevelHeadVipDesc = layout.findViewById(R.id.fragment_mine_vip_tv);
            itemLevelHeadVipOpen = layout.findViewById(R.id.fragment_mine_vip_go);
            itemLevelHeadVipR = layout.findViewById(R.id.fragment_mine_vip_back);
            View itemLevelHeadLay = layout.findViewById(R.id.item_level_head_lay);
            ViewGroup.LayoutParams params = itemLevelHeadLay.getLayoutParams();
            // Forces the header root to the full screen width, since the null-parent inflation
            // dropped its own params.
            params.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
            itemLevelHeadLay.setLayoutParams(params);
            itemLevelHeadTaskBg = layout.findViewById(R.id.item_level_head_task_bg);
            itemLevelHeadTaskTitle = layout.findViewById(R.id.item_level_head_task_title);
            itemLevelHeadTaskList = layout.findViewById(R.id.item_level_head_task_list);
            View itemLevel = layout.findViewById(R.id.item_level);

            ViewGroup.LayoutParams itemLevelHeadLvLayParams = itemLevelHeadLvLay.getLayoutParams();
            // Card is screen width minus 30dp, and its height keeps a 345:122 ratio; with 1080px
            // at density 3, card = 990, width = 990 - 144 = 846, height = 990*122/345 = 350 after
            // integer truncation.
            itemLevelHeadLvLayParams.width = params.width-ImageUtil.dp2px(activity,30);
            width = itemLevelHeadLvLayParams.width-ImageUtil.dp2px(activity,48);
            itemLevelHeadLvLayParams.height = itemLevelHeadLvLayParams.width*122 /345;
            itemLevelHeadLvLay.setLayoutParams(itemLevelHeadLvLayParams);

            ViewGroup.LayoutParams layoutParams = itemLevel.getLayoutParams();
            // The item_level view gets the same width as the track, which is the scale used for
            // the fill width and heart margin.
            layoutParams.width = width;
            itemLevel.setLayoutParams(layoutParams);

            // The task section background is built by MyShape from the value 10 and the app's
            // white-or-black background color, picked per theme.
            itemLevelHeadTaskBg.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        }


    }


}
