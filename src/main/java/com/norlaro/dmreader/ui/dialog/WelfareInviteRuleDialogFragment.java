/*
 * Shows a centred dialog listing the rules of an invite programme, built from a list of strings
 * given to the constructor. The first string becomes the title and each later string becomes a
 * body row added at runtime. initView sizes and styles the frame, initData fills in the text, and
 * the dismiss button closes the dialog. The view fields are filled by
 * WelfareInviteRuleDialogFragment_ViewBinding.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WelfareInviteRuleDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_welfare_invite_rule_layout)
    FrameLayout frameLayout;
    @BindView(R.id.dialog_welfare_invite_rule_title)
    TextView title;
    @BindView(R.id.dialog_welfare_invite_rule_desc_layout)
    LinearLayout ruleDescLayout;

    private boolean isDown;
    private List<String> rules;

    /**
     * An instance built through this constructor has rules set to null, so initData returns early
     * and no rules are shown.
     */
    public WelfareInviteRuleDialogFragment() {
    }

    public WelfareInviteRuleDialogFragment(FragmentActivity act, List<String> rules) {
        super(Gravity.CENTER, act);
        this.rules = rules;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_welfare_invite_rule;
    }

    @Override
    public void initView() {
        // The frame is the screen width less 80dp, with a height of 6/5 of that width. For
        // example, a 1080px screen at density 3 gives 1080 - 240 = 840 wide and 840 * 6 / 5 = 1008
        // high. Multiplying before dividing avoids losing precision to integer truncation.
        int wh = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = wh;
        layoutParams.height = wh * 6 / 5;
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getPayBgColor(activity)));
        title.setBackground(
                MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), ImageUtil.dp2px(activity, 15), 270));
    }

    @Override
    public void initData() {
        // With a null or empty list the title keeps its layout text and no rows are added.
        if (rules == null || rules.isEmpty()) {
            return;
        }
        for (int i = 0; i < rules.size(); i++) {
            String rl = rules.get(i);
            // Index 0 goes to the title. For example, ["Rules", "Invite a friend", "Get coins"]
            // gives the title "Rules" and two body rows.
            if (i == 0) {
                title.setText(rl);
            } else {
                TextView tv = new TextView(activity);
                tv.setText(rl);
                // Adds 3dp of extra space between wrapped lines, with the multiplier left at 1.
                tv.setLineSpacing(ImageUtil.dp2px(activity, 3), 1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(Color.parseColor("#a3710d"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gives 5dp above and 5dp below each row, so adjacent rows in the LinearLayout sit
                // 10dp apart.
                layoutParams.topMargin = layoutParams.bottomMargin = ImageUtil.dp2px(activity, 5);
                ruleDescLayout.addView(tv, layoutParams);
            }
        }
    }

    @OnClick(R.id.dialog_welfare_invite_rule_dismiss)
    public void onWelfareDialogClick(View view) {
        // Allowing state loss keeps the dismissal from throwing if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void initInfo(String name) {

    }
}
