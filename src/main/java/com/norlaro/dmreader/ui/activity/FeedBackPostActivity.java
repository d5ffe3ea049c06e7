/*
 * Collects a feedback report and posts it. The text box drives a live character counter. The photo
 * grid is backed by the photos list: onActivityResult fills it with compressed images, and
 * PhotoAdapter's delete marks shrink it. A submit tap turns the text, the photos and the phone
 * field into one ReaderParams request to /feedback/post, and the reply comes back through
 * initInfo. onThemeChanged repaints every coloured view and runs once at the end of initView, so
 * the bound views must be assigned before then.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyOpenCameraAlbum;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;
import com.norlaro.dmreader.ui.view.Input;
import com.norlaro.dmreader.ui.view.MyTextWatcher;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交反馈：问题描述（计数）、截图（拍照或相册，最多 MAX_PHOTO 张）、联系电话。Fields are
 * package-private because FeedBackPostActivity_ViewBinding assigns them directly.
 */
@SuppressLint("NonConstantResourceId")
public class FeedBackPostActivity extends BaseActivity {

    /**
     * Only the counter uses this limit: after typing "hello" the counter reads 5/500.
     */
    private static final int MAX_LENGTH = 500;
    /**
     * The cap is kept only by hiding the add cell: with 2 photos getCount gives 3 (2 plus add),
     * and with 3 photos it gives 3 with no add cell.
     */
    private static final int MAX_PHOTO = 3;

    ImageView backImg;
    /**
     * The form's own layout. It hides BaseActivity's contentLayout.
     */
    LinearLayout contentLayout;
    EditText activityFeedbackContent;
    TextView percentage;
    GridViewForScrollView activityFeedbackPhoto;
    RelativeLayout activityEditPhotoNumberLayout;
    EditText activityEditPhotoNumber;

    /**
     * Picked images in pick order, already compressed. Grid positions 0 to size-1 map straight
     * onto this list, and the submit joins the images in this order.
     */
    private final List<File> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.FeedBackPostActivity_title;
        return R.layout.activity_feed_back_post;
    }

    @Override
    public void initView() {
        // Seeds the counter, because onTextChanged fires only once the text is first edited.
        percentage.setText("0/" + MAX_LENGTH);
        activityFeedbackContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                percentage.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        photoAdapter = new PhotoAdapter();
        activityFeedbackPhoto.setAdapter(photoAdapter);
        // A position equal to photos.size() can only be the trailing add cell, which exists only
        // while fewer than MAX_PHOTO photos are picked.
        activityFeedbackPhoto.setOnItemClickListener((parent, view, position, id) -> {
            // The cell after the photos adds one
            if (position == photos.size()) {
                IntentClickSkipUtils.updateAvatar(activity);
            }
        });
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
        // Called with the reply to the /feedback/post request. The reply body is not read; only
        // the success message is handed to MyToast.setDelayedFinash.
        MyToast.setDelayedFinash(activity, R.string.FeedBackPostActivity_success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1078 camera, 1077 album, as the camera/album menu asks for them
        if ((requestCode == 1078 || requestCode == 1077) && resultCode == RESULT_OK && data != null) {
            // Turns the result Intent into a File for the given request code. A null means nothing
            // usable came back, and the grid stays as it was.
            File picked = MyOpenCameraAlbum.getImageFile(activity, requestCode, data);
            if (picked != null) {
                // The file handed to the callback, not the picked one, is what gets stored and
                // later uploaded. The refresh after each add makes the add cell disappear once the
                // third photo lands.
                ImageUtil.Getluban(activity, picked.getAbsolutePath(), file -> {
                    photos.add(file);
                    photoAdapter.notifyDataSetChanged();
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_sns_topbar_back:
                finish();
                break;
            case R.id.activity_feedback_content:
                // Tapping either text field raises the keyboard for that field.
                Input.showInputMethod(activity, activityFeedbackContent);
                break;
            case R.id.activity_edit_photoNumber:
                Input.showInputMethod(activity, activityEditPhotoNumber);
                break;
            case R.id.activity_feed_back_submit:
                String content = activityFeedbackContent.getText().toString();
                // Whitespace-only text is rejected, yet the untrimmed text is what gets sent: "
                // bug " goes out with its spaces.
                if (TextUtils.isEmpty(content.trim())) {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.FeedBackPostActivity_no_content));
                    return;
                }
                // The pictures travel as base64 text, separated by commas
                StringBuilder images = new StringBuilder();
                for (File photo : photos) {
                    // The comma goes before every photo but the first: two photos give "A,B", and
                    // no photos give an empty string, which is still sent.
                    images.append(images.length() == 0 ? "" : ",").append(ImageUtil.imageToBase64(photo));
                }
                // A fresh ReaderParams is built on each submit, so extras from an earlier tap
                // don't carry over.
                readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("content", content);
                readerParams.putExtraParams("images", images.toString());
                // The phone field is sent as typed, including when it is empty; it is not checked
                // here.
                readerParams.putExtraParams("mobile", activityEditPhotoNumber.getText().toString());
                startHttp("/feedback/post");
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        // The super. prefix reaches BaseActivity's contentLayout, the outer page, which gets the
        // app background. The form's own contentLayout, set further down, gets the white-or-black
        // card colour.
        super.contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityEditPhotoNumberLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityFeedbackContent.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        activityEditPhotoNumber.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    /**
     * The picked photos, then an "add" cell while fewer than MAX_PHOTO are picked. A photo's
     * delete mark removes it.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size() < MAX_PHOTO ? photos.size() + 1 : photos.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item behind it, so it answers null.
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are reused, so each branch below sets the image and the delete mark's
                // visibility itself.
                convertView = inflater.inflate(R.layout.item_feed_back_photo, parent, false);
            }
            ImageView photo = convertView.findViewById(R.id.item_feed_back_photo_img);
            View delete = convertView.findViewById(R.id.item_feed_back_photo_delete);
            if (position < photos.size()) {
                MyGlide.GlideImageNoSize(activity, photos.get(position).getAbsolutePath(), photo);
                delete.setVisibility(View.VISIBLE);
                // The listener captures this bind's position. notifyDataSetChanged rebinds every
                // cell, so later cells pick up their shifted positions. Removing photo 0 of 3
                // leaves 2 photos and brings the add cell back.
                delete.setOnClickListener(v -> {
                    photos.remove(position);
                    notifyDataSetChanged();
                });
            } else {
                // A recycled photo cell may still be loading its picture: drop that load first
                Glide.with(activity).clear(photo);
                photo.setImageResource(R.mipmap.ic_add_no);
                photo.setBackground(MyShape.setMyShape(activity, 5, ColorsUtil.getAppBackGroundColor(activity)));
                delete.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
