/*
 * Shows the signed-in user's profile: a blurred background and round avatar taken from the first
 * entry of the /user/data reply, with the remaining entries listed as RecyclerView rows. Tapping a
 * row installs a static callback on IntentClickSkipUtils and then runs the row's own action. That
 * callback later saves a nickname or gender, or opens TripartiteAuthActivity in bind mode for
 * WeChat or QQ. Data reloads after each save and on RefreshMine events, and avatar results from
 * the camera or album go to MyOpenCameraAlbum.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.model.UserInfoItem;
import com.norlaro.dmreader.model.UserInfoSkipInterface;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.UserInfoAdapter;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyOpenCameraAlbum;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    private List<MineModel> mineModels;
    @BindView(R.id.user_info_recyclerView)
    RecyclerView recyclerView;
    private UserInfoAdapter userInfoAdapter;
    @BindView(R.id.activity_user_info_layout)
    LinearLayout activity_user_info_layout;
    private FrameLayout userInfoRecyclerViewAv;
    private ImageView userInfoRecyclerViewAvatar;
    private ImageView userInfoRecyclerViewBg;


    @Override
    public int initContentView() {

        showTopBar = true;

        isLoaded = true;
        isFullScreen = true;

        useNotchPadding = false;
        USE_WHITE_STATUS = 1;

        titleResId = R.string.UserInfoActivity_title;
        return R.layout.activity_user_info;
    }

    @Override
    public void onThemeChanged() {

    }

    /**
     * Fetches /user/data with fresh parameters and hands the reply to the base class's
     * responseListener; it is called again after every save and on RefreshMine.
     */
    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        String url = "/user/data";
        HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // TextUtils.isEmpty already covers null, so a null or empty reply leaves the screen
        // untouched.
        if (response != null && !TextUtils.isEmpty(response)) {
            UserInfoItem userInfoItem = gson.fromJson(response, UserInfoItem.class);
            // The first entry's desc serves as the image URL for both the background and the
            // avatar. Rows start at index 1, so a list of four shows three rows and a one-entry
            // list clears them. A null or empty list keeps the old rows and only refreshes the
            // adapter.
            if (userInfoItem.getList() != null && !userInfoItem.getList().isEmpty()) {
                MyGlide.GlideImageBlurred(activity, userInfoItem.getList().get(0).getDesc(), userInfoRecyclerViewBg);
                userInfoRecyclerViewBg.setAlpha(0.55f);
                MyGlide.GlideCicleHead(activity, userInfoItem.getList().get(0).getDesc(), userInfoRecyclerViewAvatar);
                mineModels.clear();
                mineModels.addAll(userInfoItem.getList().subList(1, userInfoItem.getList().size()));
            }
            userInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {

        // Top padding is the notch height less 10 dp; at density 3 with a 90 px notch height, that
        // gives 90 − 30 = 60 px.
        activity_user_info_layout.setPadding(0, notchHeight - ImageUtil.dp2px(activity, 10), 0, 0);


        titleView.setTextColor(Color.WHITE);
        ColorsUtil.setTintColor(backImg, Color.WHITE);


        // The list must exist before the adapter wraps it, and the adapter must exist before
        // initListener sets its callback; initInfo later refills this same list in place.
        mineModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        userInfoAdapter = new UserInfoAdapter(activity, mineModels);
        recyclerView.setAdapter(userInfoAdapter);
        initListener();
        userInfoRecyclerViewAvatar = findViewById(R.id.user_info_recyclerView_avatar);
        userInfoRecyclerViewBg = findViewById(R.id.user_info_recyclerView_bg);
        userInfoRecyclerViewAv = findViewById(R.id.user_info_recyclerView_av);

        // Both the avatar frame and this second view open the same avatar update flow.
        findViewById(R.id.user_info_recyclerView_av2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentClickSkipUtils.updateAvatar(activity);
            }
        });

        userInfoRecyclerViewAv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentClickSkipUtils.updateAvatar(activity);
            }
        });
    }


    private void initListener() {
        userInfoAdapter.setAvatarCallBack(new UserInfoAdapter.avatarCallBack() {
            @Override
            public void setAvatar(ImageView userInfoRecyclerViewAvatar) {

            }

            @Override
            public void onClickItem(MineModel mineModel) {
                // Stored in a static field, so only the callback from the most recently tapped row
                // is live; onDestroy clears it.
                IntentClickSkipUtils.userInfoSkipInterface = new UserInfoSkipInterface() {
                    @Override
                    public void handleOver(int type, String msg) {
                        switch (type) {
                            case IntentClickSkipUtils.ACTION_USERINFO_NICKNAME:
                            case IntentClickSkipUtils.ACTION_USERINFO_GENDER:
                                modifyNickname(type, msg);
                                break;
                            // Bind mode makes TripartiteAuthActivity post RefreshMine(3) on
                            // success, which reloads this screen through the RefreshMine handler.
                            case IntentClickSkipUtils.ACTION_USERINFO_WECHAT:
                                activity.startActivity(new Intent(activity, TripartiteAuthActivity.class).putExtra("isWeCate", true).putExtra("isBind", true));
                                break;
                            case IntentClickSkipUtils.ACTION_USERINFO_QQ:
                                activity.startActivity(new Intent(activity, TripartiteAuthActivity.class).putExtra("isBind", true));
                                break;
                        }
                    }
                };
                mineModel.intentBannerTo(activity);
            }
        });
    }


    /**
     * Reloads the profile whenever a RefreshMine event is delivered, including the one this class
     * posts after a nickname change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMine(RefreshMine refreshMine) {
        initData();
    }

    /**
     * Shows a wait dialog and posts the value. On success it toasts, reloads the data and
     * dismisses the dialog; on error it only dismisses the dialog.
     */
    public void modifyNickname(final int type, String nickname) {
        String url;
        final ReaderParams readerParams = new ReaderParams(activity);
        // Any type other than the nickname sends msg as the gender value.
        if (type == IntentClickSkipUtils.ACTION_USERINFO_NICKNAME) {
            readerParams.putExtraParams("nickname", nickname);
            url = "/user/set-nickname";
        } else {
            readerParams.putExtraParams("gender", nickname);
            url = "/user/set-gender";
        }
        WaitDialogUtils.showDialog(activity, 1);
        HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.updateSuccess));
                // Only a nickname change broadcasts RefreshMine(1); a gender change just reloads
                // this screen.
                if (type == IntentClickSkipUtils.ACTION_USERINFO_NICKNAME) {
                    EventBus.getDefault().post(new RefreshMine(1));
                }
                initData();
                WaitDialogUtils.dismissDialog();
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                WaitDialogUtils.dismissDialog();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1078 and 1077 are passed on unchanged whatever the result, while 69 is forwarded
        // as 1079 and only when the result is RESULT_OK.
        if (requestCode == 1078 || requestCode == 1077) {
            MyOpenCameraAlbum.resultCamera(activity, requestCode, resultCode, data, userInfoRecyclerViewAvatar, true);
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            MyOpenCameraAlbum.resultCamera(activity, 1079, resultCode, data, userInfoRecyclerViewAvatar, true);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the static callback before teardown so it no longer refers to this activity.
        IntentClickSkipUtils.userInfoSkipInterface = null;
        super.onDestroy();
    }


}
