/*
 * Shows invite details passed in as a ShareBean under "invite_info": its title and my_code as
 * text, and qr_code loaded as an image through MyGlide. Nothing is fetched from the network, so
 * initData and initInfo stay empty.
 */
package com.norlaro.dmreader.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.ShareBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;

/**
 * Face-to-face invite: the invite QR code (invite_info.qr_code, an image) and my invite code,
 * for a friend to scan or type in.
 */
public class FaceToFaceActivity extends BaseActivity {

    @Override
    public int initContentView() {
        showTopBar = true;
        titleResId = R.string.face_to_face_title;
        return R.layout.activity_face_to_face;
    }

    @Override
    public void initView() {
        // The extra must be present, because its fields are read below with no null check.
        ShareBean inviteInfo = (ShareBean) intent.getSerializableExtra("invite_info");
        ((TextView) findViewById(R.id.activity_face_to_face_title)).setText(inviteInfo.title);
        ((TextView) findViewById(R.id.activity_face_to_face_code)).setText(inviteInfo.my_code);
        MyGlide.GlideImageNoSize(activity, inviteInfo.qr_code, (ImageView) findViewById(R.id.activity_face_to_face_qr));
        // Applies the colours once at start.
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
        // The content and the top bar get the same background colour.
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
