/*
 * Shows the comment-reward screen: it fetches /welfare/rating-index, lists the rule strings, shows
 * the tips text and styles the claim button by the returned status. initView finds the views and
 * saves the icon's starting drawable, which initInfo restores for status 3. Clicks need a login.
 * The claim button opens CommentRewardPostActivity for a result, and a result code of 1 closes
 * this screen. A RefreshMine event of type 1 loads the data again.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.CommentReward;
import com.norlaro.dmreader.model.CommentRewardIndex;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.CommentRewardAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentRewardActivity extends BaseActivity {
    private ListView activityCommentRewardRule;
    private TextView activityCommentRewardCoins;
    private LinearLayout activityCommentRewardGoComment;
    private LinearLayout activityCommentRewardGetReward;
    private TextView activityCommentRewardGetRewardText;
    private ImageView activityCommentRewardGetRewardIcon;
    private LinearLayout activityCommentRewardBg;
    private LinearLayout layout;
    /**
     * Null until the first response; onClick checks it before reading the status.
     */
    CommentRewardIndex rewardIndex;
    /**
     * The icon as the layout set it, saved in initView before any status swap so status 3 can put
     * it back.
     */
    private Drawable getRewardIconDefault;

    @Override
    public int initContentView() {
        showTopBar = true;
        isFullScreen = true;
        titleResId = R.string.comment_reward_title;

        return R.layout.activity_comment_reward;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        startHttp("/welfare/rating-index");
    }

    @Override
    public void initInfo(String result) {
        // Each rule string becomes a CommentReward with an empty second field. A new adapter is
        // built each time, replacing the one from any earlier load.
        rewardIndex = gson.fromJson(result, CommentRewardIndex.class);
        List<CommentReward> commentRewardList = new ArrayList<>();
        for (String s : rewardIndex.getRules()) {
            commentRewardList.add(new CommentReward(s, ""));
        }
        activityCommentRewardCoins.setText(rewardIndex.getTips());
        CommentRewardAdapter commentRewardAdapter = new CommentRewardAdapter(true, activity, commentRewardList);
        activityCommentRewardRule.setAdapter(commentRewardAdapter);
        // Any status other than 1, 2 or 3 leaves the button's text, background and icon as they
        // were.
        switch (rewardIndex.getStatus()) {
            case 1:
                activityCommentRewardGetRewardText.setText("审核中");
                // Statuses 1 and 2 grey out the button and swap the icon. Status 3 restores the
                // clickable background and icon.
                activityCommentRewardGetReward.setBackground(
                        MyShape.setGradient(ContextCompat.getColor(activity, R.color.EEEEEE), ContextCompat.getColor(activity, R.color.CCCCCC), 24, 270));
                activityCommentRewardGetRewardIcon.setImageResource(R.mipmap.c_reward_r);
                break;
            case 2:
                activityCommentRewardGetRewardText.setText("已领取");
                activityCommentRewardGetReward.setBackground(
                        MyShape.setGradient(ContextCompat.getColor(activity, R.color.EEEEEE), ContextCompat.getColor(activity, R.color.CCCCCC), 24, 270));
                activityCommentRewardGetRewardIcon.setImageResource(R.mipmap.c_reward_r);
                break;
            case 3:
                activityCommentRewardGetRewardText.setText("审核不通过");
                activityCommentRewardGetReward.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), 24, 270));
                activityCommentRewardGetRewardIcon.setImageDrawable(getRewardIconDefault);
                break;
        }
    }

    @Override
    public void initView() {
        this.activityCommentRewardBg = findViewById(R.id.activity_comment_reward_bg);
        activityCommentRewardRule = findViewById(R.id.activity_comment_reward_rule);
        activityCommentRewardCoins = findViewById(R.id.activity_comment_reward_coins);
        activityCommentRewardGoComment = findViewById(R.id.activity_comment_reward_goComment);
        activityCommentRewardGetReward = findViewById(R.id.activity_comment_reward_getReward);
        activityCommentRewardGetRewardIcon = findViewById(R.id.activity_comment_reward_getRewardIcon);
        // Read right after lookup, before initInfo can replace the image.
        getRewardIconDefault = activityCommentRewardGetRewardIcon.getDrawable();
        activityCommentRewardGetRewardText = findViewById(R.id.activity_comment_reward_getRewardText);

        activityCommentRewardBg.setBackground(MyShape.setMyShape(activity, 24, ColorsUtil.getAppBgWhiteOr2AColor(activity)));
        activityCommentRewardGoComment.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), 24, 270));
        activityCommentRewardGetReward.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), 24, 270));
        // Both buttons send their clicks to onClick.
        setOnClickListener(activityCommentRewardGoComment, activityCommentRewardGetReward);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {
        if (refreshMine.type == 1) {
            initData();
        }
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless LoginUtils.goToLogin returns true.
        if (LoginUtils.goToLogin(activity)) {
            if (view.getId() == R.id.activity_comment_reward_goComment) {
                SettingActivity.support(this);
            } else if (view.getId() == R.id.activity_comment_reward_getReward && rewardIndex != null && rewardIndex.getStatus() != 1 && rewardIndex.getStatus() != 2) {
                Intent intent = new Intent(activity, CommentRewardPostActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 finishes this activity, whatever the request code.
        if (resultCode == 1) {
            finish();
        }
    }
}
