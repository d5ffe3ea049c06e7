/*
 * Shows a confirmation dialog with a message and cancel and confirm buttons. A listener supplied
 * through setOnConfirmListener runs on confirm before the dialog closes. The caller chooses the
 * gravity. Views are bound by DownLoadTipDialog_ViewBinding, and initView styles them, sets the
 * text and widens the card to 80% of the screen.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

public class DownLoadTipDialog extends BaseDialogFragment {
    /**
     * Shown in tvContent by initView. It is null for an instance made with the empty constructor.
     */
    private String msg;

    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.confirm)
    TextView tvConfirm;
    @BindView(R.id.title)
    TextView tvContent;
    @BindView(R.id.dialog_downtip_layout)
    LinearLayout linearLayout;
    @BindView(R.id.layout)
    FrameLayout layout;

    /**
     * Empty constructor for framework recreation. An instance made this way has no activity or
     * message.
     */
    public DownLoadTipDialog() {
    }

    public DownLoadTipDialog(int gravity, FragmentActivity activity, String msg) {
        super(gravity, activity);
        this.msg = msg;
    }

    /**
     * Optional. When it is null, confirm just closes the dialog like cancel does.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public DownLoadTipDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_downtip;
    }

    @Override
    public void initData() {}

    @Override
    public void initInfo(String info) {}

    @Override
    public void initView() {

        layout.setBackground(MyShape.setMyShape(activity, 5, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        // The cast requires the card's parent in the layout to be a FrameLayout. Any other parent
        // type would throw ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // For example, a 1080px screen gives int(1080 * 0.8f) = 864px.
        lp.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.8f);
        linearLayout.setLayoutParams(lp);

        tvCancel.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBackGroundColor(activity)));
        tvConfirm.setBackground(MyShape.setMyShape(activity, 8, activity.getColor(R.color.main_color)));
        tvContent.setText(msg);

    }

    /**
     * Cancel and the finish control only dismiss the dialog. Confirm calls the listener first and
     * then dismisses.
     */
    @OnClick({R.id.dialog_add_shelf_finish,R.id.confirm,R.id.cancel})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.dialog_add_shelf_finish:
                dismissAllowingStateLoss();
                break;
            case R.id.confirm:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
        }


    }


}
