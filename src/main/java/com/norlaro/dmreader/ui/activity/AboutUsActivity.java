/*
 * Shows the app name and installed version, then a list of entries loaded from /user/about; a tap
 * on an entry is handed to that item's own intentBannerTo. initView binds the views and the
 * adapter, and initInfo replaces the list contents in place so the adapter, which holds the same
 * list, shows the new entries. onThemeChanged recolours the bars, the back icon and the name, then
 * redraws the list.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.model.UserInfoItem;
import com.norlaro.dmreader.ui.adapter.UserInfoAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们：应用名、版本，以及服务器给出的联系方式和协议入口（点击按 skip_type 跳转）
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Shared with the adapter. It is cleared and refilled but never replaced, so the adapter keeps
     * seeing the current entries.
     */
    private final List<MineModel> mineModels = new ArrayList<>();
    private UserInfoAdapter userInfoAdapter;
    private TextView nameView;
    private TextView versionView;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.AboutUsActivity_title;
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        nameView = findViewById(R.id.activity_about_us_name);
        versionView = findViewById(R.id.activity_about_us_version);
        nameView.setText(BWNApplication.applicationContext.getMyResources().getString(R.string.appName));
        // If the package info cannot be found, the version line keeps its layout text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name fills the placeholder of the localized format, for example "1.2.0".
            versionView.setText(String.format(LanguageUtil.getString(activity, R.string.AboutUsActivity_version), version));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        RecyclerView recyclerView = findViewById(R.id.activity_about_us_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        userInfoAdapter = new UserInfoAdapter(activity, mineModels);
        recyclerView.setAdapter(userInfoAdapter);
        // The avatar hook is empty because this list has no avatar; only item taps do anything.
        userInfoAdapter.setAvatarCallBack(new UserInfoAdapter.avatarCallBack() {
            @Override
            public void setAvatar(ImageView avatar) {
            }

            @Override
            public void onClickItem(MineModel item) {
                item.intentBannerTo(activity);
            }
        });
        // Runs last in initView, after nameView and userInfoAdapter are set, because
        // onThemeChanged uses both.
        onThemeChanged();
    }

    @Override
    public void initData() {
        startHttp("/user/about");
    }

    @Override
    public void initInfo(String json) {
        UserInfoItem userInfoItem = gson.fromJson(json, UserInfoItem.class);
        mineModels.clear();
        // A reply without a list leaves the screen empty instead of failing.
        if (userInfoItem.getList() != null) {
            mineModels.addAll(userInfoItem.getList());
        }
        // Needed because the adapter's list was changed in place.
        userInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(findViewById(R.id.public_sns_topbar_back_img), ColorsUtil.getFontWhiteOrBlackColor(activity));
        nameView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        userInfoAdapter.notifyDataSetChanged();
    }
}
