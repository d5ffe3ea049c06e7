/*
 * Shows a centered sign-in reward dialog built from a SignPopBean. initView looks up the views in
 * contentView. initData reads several of those fields and fills the title, the description, two
 * styled texts and a grid of extra-award items. Clicks on three views go to signRewardClick, which
 * may open SignCenterActivity and then always closes the dialog.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.SignPopBean;
import com.norlaro.dmreader.ui.activity.SignCenterActivity;
import com.norlaro.dmreader.ui.adapter.SignDialogAdapter;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

public class SignRewardDialogFragment extends BaseDialogFragment {
    private View dialog_center_sign_lay1;
    private View dialogCenterSignL;
    private LinearLayout dialogCenterSignLay;
    private ImageView dialogCenterSignImg;
    private TextView dialogCenterSignTitle;
    private SizeColorClickTextview dialogCenterSignDesc;
    private GridView dialogCenterSignList;
    private SizeColorClickTextview dialogCenterSignLeiJi;
    private SizeColorClickTextview dialogCenterSignBuSign;
    private ImageView dialogCenterSignMore;
    private View dialogCenterSignMoreR;
    private ImageView signRewardDialogDismiss;

    /**
     * Assigned only by the two-argument constructor; the no-argument one leaves it null, and
     * initData reads it.
     */
    private SignPopBean signPopBean;

    public SignRewardDialogFragment() {
    }

    public SignRewardDialogFragment(FragmentActivity activity, SignPopBean signPopBean) {
        super(Gravity.CENTER, activity);
        this.signPopBean = signPopBean;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_center_sign;
    }

    @Override
    public void initInfo(String stringExt) {

    }

    @Override
    public void initView() {
        // Reports the sign_dialog event each time the view setup runs.
        EventReportUtils.EventReport(activity, "sign_dialog");

        dialog_center_sign_lay1 = contentView.findViewById(R.id.dialog_center_sign_lay1);
        dialogCenterSignL = contentView.findViewById(R.id.dialog_center_sign_l);
        dialogCenterSignImg = contentView.findViewById(R.id.dialog_center_sign_img);
        signRewardDialogDismiss = contentView.findViewById(R.id.sign_reward_dialog_dismiss);
        dialogCenterSignLay = contentView.findViewById(R.id.dialog_center_sign_lay);
        dialogCenterSignTitle = contentView.findViewById(R.id.dialog_center_sign_title);
        dialogCenterSignDesc = contentView.findViewById(R.id.dialog_center_sign_desc);
        dialogCenterSignList = contentView.findViewById(R.id.dialog_center_sign_list);
        dialogCenterSignLeiJi = contentView.findViewById(R.id.dialog_center_sign_leiJi);
        dialogCenterSignBuSign = contentView.findViewById(R.id.dialog_center_sign_buSign);
        dialogCenterSignMore = contentView.findViewById(R.id.dialog_center_sign_more);
        dialogCenterSignMoreR = contentView.findViewById(R.id.dialog_center_sign_moreR);
    }

    @Override
    public void initData() {
        dialogCenterSignTitle.setText(signPopBean.getSign_str());
        dialogCenterSignDesc.setText(signPopBean.getEnd_tips());
        dialogCenterSignLeiJi.setMyText(activity,signPopBean.getSign_word(), 1.3f,-1,0);
        dialogCenterSignBuSign.setMyText(activity,signPopBean.getSign_tips(), 0,-1,0);

        // The grid's cells come from the bean's extra-award item list.
        SignDialogAdapter signAdapter = new SignDialogAdapter(activity, signPopBean.getSign_extra_award().getItems());
        dialogCenterSignList.setAdapter(signAdapter);
    }

    @OnClick({R.id.dialog_center_sign_lay, R.id.dialog_center_sign_moreR, R.id.sign_reward_dialog_dismiss})
    public void signRewardClick(View view) {
        // goToLogin runs first for every click, even on the dismiss view, because && evaluates
        // left to right. SignCenterActivity starts only if goToLogin returns true, the view is not
        // the dismiss view and the host is not already a SignCenterActivity. For example, a tap on
        // moreR from inside SignCenterActivity only closes the dialog.
        if (LoginUtils.goToLogin(activity) && view.getId() != R.id.sign_reward_dialog_dismiss
                && !(activity instanceof SignCenterActivity)) {
            startActivity(new Intent(activity, SignCenterActivity.class));
        }
        // Reached on every click path; the state-loss variant avoids an exception when the host
        // has already saved its state.
        dismissAllowingStateLoss();
    }
}
