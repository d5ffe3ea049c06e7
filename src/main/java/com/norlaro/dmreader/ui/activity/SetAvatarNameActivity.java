/*
 * Lets the user set a nickname, and optionally pick an avatar, on a full-screen sheet. On start it
 * requests "/user/nickname-index", and the reply fills the tips text, the field hint and an
 * optional banner. The inherited startIndex tells initInfo which reply arrived: 2 marks the
 * "/user/set-nickname" reply that onClick triggers, and any other value is treated as the index
 * reply. Avatar picking starts from IntentClickSkipUtils, and the camera, album or crop result
 * returns through onActivityResult to MyOpenCameraAlbum; setAvatar compresses the chosen file on a
 * worker thread into a base64 data URI.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.model.SetAvatarNameIndex;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.SetNameBannerAdapter;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyOpenCameraAlbum;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.MyTextWatcher;
import com.norlaro.dmreader.ui.view.RoundImageView;
import com.norlaro.dmreader.ui.view.banner.AutoScrollBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetAvatarNameActivity extends BaseActivity implements View.OnClickListener{



    private View activitySetAvatarNameLay;
    private TextView activitySetAvatarNameCancel, activitySetAvatarNameOk, activity_set_avatar_name_tips;
    private RoundImageView activitySetAvatarNameAvatar;
    public EditText activitySetAvatarNameEdit;
    private AutoScrollBannerView activitySetAvatarNameBanner;
    private LinearLayout activitySetAvatarNameBannerIn;
    private SetNameBannerAdapter setNameBannerAdapter;
    /**
     * Holds "data:image/jpeg;base64," plus the encoded image. It is assigned in the Getluban
     * callback that setAvatar starts on a background thread, and stays null until an image has
     * been processed.
     */
    private String avatarImg;
    /**
     * Created at the end of initView and emptied at the start of each index reply in initInfo.
     */
    private List<PublicIntent> publicIntentList;


    @Override
    public int initContentView() {
        showTopBar = true;
        isFullScreen = true;
        USE_WHITE_STATUS = 1;
        return R.layout.activity_set_avatar_name;
    }

    @Override
    public void initData() {
        // startIndex is not set to 2 here, so the reply to this request goes to the index branch
        // of initInfo.
        startHttp("/user/nickname-index");
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initInfo(String responseInfo) {

        // Only onClick sets startIndex to 2, just before posting the nickname, so this branch
        // closes the wait dialog that onClick opened and shows the set_name_6 message.
        if (startIndex==2){
            WaitDialogUtils.dismissDialog();
            MyToast.setDelayedFinash(activity,R.string.set_name_6);
        }else {
            // The list is cleared before parsing, so it must already exist; initView creates it.
            publicIntentList.clear();
            SetAvatarNameIndex index = gson.fromJson(responseInfo, SetAvatarNameIndex.class);
            activity_set_avatar_name_tips.setText(index.tips);
            activitySetAvatarNameEdit.setHint(index.nickname);
            List<BaseBookComic> baseBookComics = index.banner;
            // When the banner list is null or empty, startBanner is not called and the banner is
            // left as it is.
            if (baseBookComics!=null&&!baseBookComics.isEmpty()) {
                activitySetAvatarNameBanner.startBanner(activity, 2, index.banner);
            }
        }
    }

    @Override
    public void initView() {

        ImageView imageView = findViewById(R.id.public_sns_topbar_back_img);
        imageView.setImageResource(R.mipmap.back_white);
        // A white tint keeps the back icon white whatever the image's own colours are.
        imageView.setImageTintList(ColorStateList.valueOf(Color.WHITE));

        activitySetAvatarNameLay = findViewById(R.id.activity_set_avatar_name_lay);
        activitySetAvatarNameCancel = findViewById(R.id.activity_set_avatar_name_cancel);
        activitySetAvatarNameAvatar = findViewById(R.id.activity_set_avatar_name_avatar);
        activitySetAvatarNameEdit = findViewById(R.id.activity_set_avatar_name_edit);
        activity_set_avatar_name_tips = findViewById(R.id.activity_set_avatar_name_tips);
        activitySetAvatarNameOk = findViewById(R.id.activity_set_avatar_name_ok);
        activitySetAvatarNameBanner = findViewById(R.id.activity_set_avatar_name_banner);
        activitySetAvatarNameBannerIn = findViewById(R.id.activity_set_avatar_name_banner_in);



        activitySetAvatarNameLay.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 30), ImageUtil.dp2px(activity, 30), 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        activitySetAvatarNameCancel.setBackground(MyShape.setMyshapeStroke(activity,40,1,ContextCompat.getColor(activity, R.color.main_color),0));
        activitySetAvatarNameOk.setBackground(MyShape.setMyShape(activity,40, ContextCompat.getColor(activity, R.color.gray_9)));
        activitySetAvatarNameEdit.setBackground(MyShape.setMyShape(activity,40, ContextCompat.getColor(activity, R.color.F6F6F6)));

        // OK starts disabled with a gray_9 background. The watcher below turns it on, in
        // main_color, once the field holds text.
        activitySetAvatarNameOk.setEnabled(false);

        activitySetAvatarNameEdit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This reads the EditText itself rather than s; both hold the same text. For
                // example, typing "a" enables OK, and deleting it back to "" disables OK and
                // switches the background to gray_d.
                if (!TextUtils.isEmpty(activitySetAvatarNameEdit.getText().toString())){
                    activitySetAvatarNameOk.setEnabled(true);
                    activitySetAvatarNameOk.setBackground(MyShape.setMyShape(activity,40, ContextCompat.getColor(activity, R.color.main_color)));
                }else{
                    activitySetAvatarNameOk.setEnabled(false);
                    activitySetAvatarNameOk.setBackground(MyShape.setMyShape(activity,40, ContextCompat.getColor(activity, R.color.gray_d)));
                }
            }
        });

        // The method reference and the plain this both send clicks to onClick, where the view id
        // picks the action.
        activitySetAvatarNameAvatar.setOnClickListener(this::onClick);
        activitySetAvatarNameOk.setOnClickListener(this);
        activitySetAvatarNameCancel.setOnClickListener(this);

         // This runs last in initView. initInfo clears this list, so it has to exist before the
         // index reply is handled.
         publicIntentList=new ArrayList<>();

    }

    /**
     * Plays the shake animation on the nickname field together with an error toast that asks for a
     * nickname first.
     */
    public void SetAvatarName(){
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        MyToast.ToastError(activity, "请先设置昵称");
        activitySetAvatarNameEdit.startAnimation(shake);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1077 and 1078 are handed on whatever the resultCode is, with the crop flag set to
        // true. Code 69 is handled only on RESULT_OK and is passed on as 1079 with the flag set to
        // false.
        if (requestCode==1078||requestCode==1077) {
            MyOpenCameraAlbum.resultCamera(activity, requestCode, resultCode, data, activitySetAvatarNameAvatar, true);
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // result of the crop screen
            MyOpenCameraAlbum.resultCamera(activity, 1079, resultCode, data, activitySetAvatarNameAvatar, false);
        }
    }

    public void setAvatar(File file) {
        // Compression and base64 encoding run on a new thread so the file work stays off the UI
        // thread.
        new Thread(()->{
            ImageUtil.Getluban(activity, file.getAbsolutePath(), file1 -> avatarImg=("data:image/jpeg;base64,"+ImageUtil.imageToBase64(file1)));
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_set_avatar_name_avatar://头像选择修改
                IntentClickSkipUtils.updateAvatar(activity);
                break;
            case R.id.activity_set_avatar_name_cancel:
                finish();
                break;
            case R.id.activity_set_avatar_name_ok:
                String nickname = activitySetAvatarNameEdit.getText().toString();
                // The disabled button normally blocks empty input, but this check still stops a
                // request when the text is empty and shows set_name_5 instead.
                if (!TextUtils.isEmpty(nickname)){
                    // This must be set before sending so that initInfo routes the reply to the
                    // closing branch and not to the index parsing.
                    startIndex=2;
                    WaitDialogUtils.showDialog(activity,1);
                    // A fresh ReaderParams on each tap means only the current nickname is added as
                    // an extra parameter.
                    readerParams = new ReaderParams(activity);
                    readerParams.putExtraParams("nickname", nickname);
                    httpUtils.sendRequestRequestParams(activity,"/user/set-nickname",readerParams.generateParamsJson(),responseListener);
                }else{
                    MyToast.ToastError(activity,R.string.set_name_5);
                }

                break;
        }
    }

    @Override
    public void errorInfo(String errorStr) {
        super.errorInfo(errorStr);
        // A refused nickname closes the wait dialog shown in onClick.
        WaitDialogUtils.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers any call made before initView has assigned the banner view;
        // onResume uses the same guard.
        if (activitySetAvatarNameBanner!=null) activitySetAvatarNameBanner.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activitySetAvatarNameBanner!=null) activitySetAvatarNameBanner.onResume();
    }
}
