/*
 * First-start consent dialog with four clickable ids that initView registers and onClick routes.
 * The user and privacy links read their URLs from the shared preferences keys app_user and
 * app_privacy, falling back to PublicCallBackSpan.USER and PRIVACY, and open them in
 * WebViewActivity. Agree stores the consent, starts the SDKs, closes the dialog and then hands
 * over to next. Disagree closes the dialog and finishes the host activity.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.PublicCallBackSpan;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UpdateApp;

/**
 * 隐私协议授权弹框 (first start). Shown before the user agreed, when BaseDialogFragment binds
 * nothing, so its views are found by id.
 */
public class AuthorityDialogFragment extends BaseDialogFragment {

    /**
     * Continuation of the start-up flow; in the shown code it is called only on Agree, with two
     * null arguments.
     */
    private UpdateApp.UpdateAppInterface next;

    /**
     * Kept so the system can recreate the fragment; next is then unset.
     */
    public AuthorityDialogFragment() {
    }

    /**
     * Not cancelable: only Agree or Disagree closes it. next runs after the agreement.
     */
    public AuthorityDialogFragment(FragmentActivity activity, UpdateApp.UpdateAppInterface next) {
        super(Gravity.CENTER, activity);
        setCancelable(false);
        this.next = next;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_authority;
    }

    @Override
    public void initView() {
        contentView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        UiUtils.setMainDrawable(contentView.findViewById(R.id.dialog_authority_agree), 20);
        // These four ids are the cases handled by the switch in onClick.
        setOnClickListener(R.id.dialog_authority_user, R.id.dialog_authority_privacy,
                R.id.dialog_authority_agree, R.id.dialog_authority_disagree);
    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.dialog_authority_user:
                openWeb(SharedUtils.getString(activity, "app_user", PublicCallBackSpan.USER), R.string.AboutActivity_xieyi);
                break;
            case R.id.dialog_authority_privacy:
                openWeb(SharedUtils.getString(activity, "app_privacy", PublicCallBackSpan.PRIVACY), R.string.AboutActivity_PRIVACY);
                break;
            case R.id.dialog_authority_agree:
                // Constant.isAgreeUser reads this key; the SDKs skipped at process start start now
                SharedUtils.putBoolean(activity, "IsShowAccessPermission", false);
                // The flag is written before initSdk and before next runs, so whatever they read
                // already sees the consent.
                BWNApplication.applicationContext.initSdk();
                dismissAllowingStateLoss();
                // The dialog is dismissed first, so the next step starts with it already gone.
                next.Next(null, null);
                break;
            case R.id.dialog_authority_disagree:
                // 不同意则退出应用
                dismissAllowingStateLoss();
                // No preference is written on this path, so IsShowAccessPermission keeps the value
                // it had.
                activity.finish();
                break;
        }
    }

    /**
     * The page title is resolved from titleId in the current language and passed with the url as
     * the extras "url" and "title".
     */
    private void openWeb(String url, int titleId) {
        startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url)
                .putExtra("title", LanguageUtil.getString(activity, titleId)));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }
}
