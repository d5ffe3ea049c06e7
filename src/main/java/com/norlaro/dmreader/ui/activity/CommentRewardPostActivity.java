/*
 * Collects a chosen store and a screenshot from the photo album, then posts both. initView builds
 * a grid of stores from a string array, and CommentRewardAdapter reports the pick through
 * setCommentReward. Tapping the image opens the album with request code ALBUM, and
 * onActivityResult keeps the returned file and previews it. submit checks that both are set, sends
 * the image inline as Base64, and initInfo handles the server's reply.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.CommentReward;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.CommentRewardAdapter;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyOpenCameraAlbum;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Proof of an app-store review: the store it was written in and a screenshot of it, sent to
 * /welfare/rating-post. Success returns result 1, which closes the review-reward page.
 */
public class CommentRewardPostActivity extends BaseActivity {

    /**
     * Request code for the album picker; onActivityResult only accepts results that carry this
     * code.
     */
    private static final int ALBUM = 1077;

    /**
     * Null until a store is picked; submit refuses to send while it is null.
     */
    private CommentReward commentReward;
    /**
     * Null until the album returns a readable file; a later pick replaces it.
     */
    private File screenshot;
    private ImageView screenshotView;

    @Override
    public int initContentView() {
        showTopBar = true;
        titleResId = R.string.comment_reward_post_title;
        return R.layout.activity_comment_reward_post;
    }

    @Override
    public void initView() {
        List<CommentReward> markets = new ArrayList<>();
        for (String market : getResources().getStringArray(R.array.comment_reward_markets)) {
            // The store's name is passed as both constructor arguments.
            markets.add(new CommentReward(market, market));
        }
        GridView marketGrid = findViewById(R.id.activity_comment_reward_post_market);
        marketGrid.setAdapter(new CommentRewardAdapter(false, activity, markets));
        screenshotView = findViewById(R.id.activity_comment_reward_post_image);
        screenshotView.setOnClickListener(v -> MyOpenCameraAlbum.openPhotoAlbum(activity, ALBUM));
        TextView submit = findViewById(R.id.activity_comment_reward_post_submit);
        submit.setBackground(MyShape.setMyShape(activity, 22, ContextCompat.getColor(activity, R.color.main_color)));
        submit.setOnClickListener(v -> submit());
    }

    // Called by CommentRewardAdapter when a store is picked
    public void setCommentReward(CommentReward commentReward) {
        this.commentReward = commentReward;
    }

    private void submit() {
        // Store first, then screenshot: each tap shows at most one error toast and sends nothing
        // while either is missing.
        if (commentReward == null) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.comment_reward_choose_market));
            return;
        }
        if (screenshot == null) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.comment_reward_choose_image));
            return;
        }
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("market", commentReward.getValue());
        // The image is sent inline as a data URI, with the Base64 from imageToBase64 placed after
        // a fixed image/jpeg prefix.
        readerParams.putExtraParams("image", "data:image/jpeg;base64," + ImageUtil.imageToBase64(screenshot));
        // Sends readerParams to the rating endpoint; initInfo handles the reply.
        startHttp("/welfare/rating-post");
    }

    @Override
    public void initInfo(String response) {
        MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.comment_reward_post_success));
        // Result code 1 is RESULT_FIRST_USER, not RESULT_OK (-1), so the caller must check for 1.
        setResult(1);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty intent fails this test and keeps any screenshot chosen
        // before.
        if (requestCode == ALBUM && resultCode == RESULT_OK && data != null) {
            File file = MyOpenCameraAlbum.getImageFile(activity, requestCode, data);
            // If no file can be made from the result, the earlier selection and preview stay.
            if (file != null) {
                screenshot = file;
                MyGlide.GlideImageNoSize(activity, file.getAbsolutePath(), screenshotView);
            }
        }
    }

    /**
     * Nothing is loaded on open; the only request is the one submit sends.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onThemeChanged() {
    }
}
