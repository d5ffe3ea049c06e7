/*
 * Shows a centred dialog that cannot be cancelled, for either backing up or syncing the shelf,
 * with a tick box that starts checked. The type passed to the constructor picks the wording and
 * picture in initView. A button press reports the choice and the tick state to the listener, then
 * closes the dialog.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

/**
 * 备份与同步
 */
@SuppressLint("NonConstantResourceId")
public class ShelfBackupDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_shelf_backup_layout)
    LinearLayout layout;
    /**
     * Order matters: initView sets index 0 to the title, 1 to the info text, 2 to the confirm
     * button and 3 to the tick label.
     */
    @BindViews({R.id.dialog_shelf_backup_title, R.id.dialog_shelf_backup_info, R.id.dialog_shelf_backup_comfit,R.id.dialog_shelf_backup_check_tv})
    List<TextView> textViews;
    /**
     * Index 0 is the main picture; index 1 is the tick image swapped by the check layout.
     */
    @BindViews({R.id.dialog_shelf_backup_img, R.id.dialog_shelf_backup_check_image})
    List<ImageView> imageViews;

    /**
     * A value of 1 shows the backup texts; any other value, including the default 2, shows the
     * synchronization texts.
     */
    private int type = 2;
    /**
     * Tick state passed along with a confirm; it starts true and flips on each tap of the check
     * layout.
     */
    private boolean isCheck=true;
    /**
     * May be null, in which case the buttons just close the dialog.
     */
    private OnShelfBackupDialogListener listener=null;

    public ShelfBackupDialogFragment(){}

    public ShelfBackupDialogFragment(FragmentActivity activity, int type,OnShelfBackupDialogListener listener) {
        super(Gravity.CENTER,activity);
        // Not cancellable, so back and outside touches do not close it; only the two buttons do.
        setCancelable(false);
        this.type = type;
        this.listener=listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_shelf_backup;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String dataStr) {

    }

    @Override
    public void initView() {
        // Dialog width is the screen width less 50 dp; e.g. 1080 px at 3x density gives 1080 - 150
        // = 930 px.
        int px = ScreenSizeUtils.getInstance(activity).getScreenWidth()-ImageUtil.dp2px(activity,50);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.width=px;
        layout.setLayoutParams(lp);
        // All four corners are rounded by 10 dp, and the colour follows the app's light or dark
        // background.
        layout.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity,10)
                ,ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        if (type == 1) {
            textViews.get(0).setText(LanguageUtil.getString(activity, R.string.BackupActivity_backups));
            textViews.get(1).setText(LanguageUtil.getString(activity, R.string.BackupActivity_backups_info));
            textViews.get(2).setText(LanguageUtil.getString(activity, R.string.app_backups));

            textViews.get(3).setText(LanguageUtil.getString(activity, R.string.BackupActivity_backup_save_shelf));
            imageViews.get(0).setImageResource(R.mipmap.icon_shelf_synchronization);
        } else {
            textViews.get(0).setText(LanguageUtil.getString(activity, R.string.BackupActivity_synchronization));
            textViews.get(1).setText(LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_info));
            textViews.get(2).setText(LanguageUtil.getString(activity, R.string.app_synchronization));

            textViews.get(3).setText(LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_save_shelf));
            imageViews.get(0).setImageResource(R.mipmap.icon_shelf_backup);
        }
    }


    @OnClick({R.id.dialog_shelf_backup_comfit, R.id.dialog_shelf_backup_cancel,R.id.dialog_shelf_backup_check_layout})
    public void onDialogBackupOnclick(View view) {
        switch (view.getId()) {
            case R.id.dialog_shelf_backup_cancel:
                if (listener!=null){
                    // Cancel reports false for both flags, whatever the tick shows.
                    listener.onComfit(false,false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_shelf_backup_comfit:
                if (listener!=null){
                    // Confirm reports the current tick state.
                    listener.onComfit(true,isCheck);

                }
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_shelf_backup_check_layout:
                // The image is set to the new state before isCheck flips: while isCheck is true, a
                // tap shows book_unchecked and then sets isCheck to false.
                if (!isCheck) {
                    imageViews.get(1).setImageResource(R.mipmap.pay_selected);
                } else {
                    imageViews.get(1).setImageResource(R.mipmap.book_unchecked);
                }
                isCheck = !isCheck;
                break;
        }
    }

    public interface OnShelfBackupDialogListener{
        void onComfit(boolean isConfirm, boolean isCheck);
    }

}
