/*
 * Drives the account screen, built as a single SCRecyclerView whose adapter starts empty, so it
 * shows just an inflated header holding the user card, VIP card, asset row and two nested lists.
 * initView builds that header and wires its adapters. initData requests the "Mine" data through
 * MainHttpTask and hands the response to the base class's responseListener. initInfo parses it
 * into userInfoItem, then runs BindUserUi, BindAssetList and BingListData, which all read that
 * shared field. When the tab is hidden, parsing is skipped and onVisible later replays
 * lastResponse; RefreshMine events and theme changes request the data again.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.model.UserInfoItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.MainHttpTask;
import com.norlaro.dmreader.ui.activity.SettingActivity;
import com.norlaro.dmreader.ui.activity.UserInfoActivity;
import com.norlaro.dmreader.ui.activity.UserLevelActivity;
import com.norlaro.dmreader.ui.adapter.MineListAdapter;
import com.norlaro.dmreader.ui.adapter.MineTopAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.RoundImageView;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.InternetUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseFragment {

    @BindView(R.id.fragment_mine_recyclerView)
    SCRecyclerView recyclerView;

    @BindView(R.id.fragment_mine_layout)
    LinearLayout mineFragmentLayout;//主题

    private MineTopAdapter mineTopAdapter;
    private MineListAdapter mineListAdapter;
    /**
     * Created in initView. Every bind method and click handler reads views through it, so none of
     * them may run before initView.
     */
    private ViewHolder viewHolder;

    /**
     * Backs mineListAdapter (fragment_mine_list_2), while mineModels1 backs mineTopAdapter (the
     * four-column grid). Both lists are final and are refilled in place by BingListData before the
     * adapters are notified.
     */
    private final List<MineModel> mineModels = new ArrayList<>();
    private final List<MineModel> mineModels1 = new ArrayList<>();
    /**
     * Set by initInfo and null until the first response is parsed, which is why onClick checks it
     * before using vip_info.
     */
    private UserInfoItem userInfoItem;
    /**
     * Every TextView created in setAssetLayout is appended here, and the list is cleared each time
     * the asset row is rebuilt.
     */
    private List<TextView> textViewList = new ArrayList<>();

    /**
     * An inner rather than static class, because its constructor and onClick use the fragment's
     * activity, timestamp, userInfoItem and startActivity.
     */
    public class ViewHolder {
        @BindView(R.id.item_head_asset)
        LinearLayout headAssetLayout;

        @BindView(R.id.mine_un_login_LinearLayout)
        View mine_un_login_LinearLayout;
        @BindView(R.id.mine_login_LinearLayout)
        LinearLayout mine_login_LinearLayout;

        @BindView(R.id.mine_head_layout)
        FrameLayout mine_head_layout;

        @BindView(R.id.mine_vip_icon)
        ImageView mine_vip_icon;

        @BindView(R.id.mine_login_lv)
        ImageView mine_login_lv;

        @BindView(R.id.mine_un_login_title)
        TextView mine_un_login_title;
        @BindView(R.id.mine_un_login_lay)
        View mine_un_login_lay;

        @BindView(R.id.mine_avatar)
        RoundImageView mine_avatar;

        @BindView(R.id.mine_login_register)
        TextView mine_login_register;
        @BindView(R.id.mine_login)
        LinearLayout mine_login;

        @BindView(R.id.mine_lv_text)
        TextView mine_lv_text;
        @BindView(R.id.mine_lv_bg)
        View mine_lv_bg;
        @BindView(R.id.mine_lv_cu)
        View mine_lv_cu;
        @BindView(R.id.mine_lv_heart)
        View mine_lv_heart;
        @BindView(R.id.mine_lv_all)
        View mine_lv_all;
        @BindView(R.id.fragment_mine_head_vip_layout)
        FrameLayout fragment_mine_head_vip_layout;
        @BindView(R.id.fragment_mine_message)
        ImageView messageImg;

        @BindView(R.id.fragment_mine_vip_go)
        TextView fragment_mine_vip_go;
        @BindView(R.id.fragment_mine_vip_bg)
        ImageView fragment_mine_vip_bg;
        @BindView(R.id.fragment_mine_vip_tv)
        TextView fragment_mine_vip_tv;
        @BindView(R.id.fragment_mine_vip_title)
        TextView fragment_mine_vip_title;

        @BindView(R.id.fragment_mine_list_title)
        TextView fragment_mine_list_title;

        @BindView(R.id.fragment_mine_list_GridView)
        RecyclerView fragment_mine_list_GridView;

        @BindView(R.id.fragment_mine_list_1)
        View fragment_mine_list_1;

        @BindView(R.id.fragment_mine_list_2)
        RecyclerView fragment_mine_list_2;

        @BindView(R.id.mine_head_lay)
        View mine_head_lay;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams=mine_head_lay.getLayoutParams();
            // Sets the header card to the screen width less dp2px(30). For example, if dp2px
            // returns 90 on a 1080 px wide screen, the width is 990 px.
            layoutParams.width= ScreenSizeUtils.getInstance(activity).getScreenWidth()- ImageUtil.dp2px(activity, 30f);
            mine_head_lay.setLayoutParams(layoutParams);

        }

        /**
         * The seven ids here are the ones the binding attaches listeners to, so every tap on those
         * views arrives here.
         */
        @OnClick({R.id.fragment_mine_head_vip_layout, R.id.mine_login_lv, R.id.fragment_mine_message_layout, R.id.mine_vip_icon, R.id.mine_login_LinearLayout, R.id.mine_login, R.id.mine_un_login_LinearLayout})
        public void onClick(View v) {
            // A tap is acted on only when more than Constant.AgainTime ms have passed since the
            // last accepted tap. Rejected taps leave timestamp unchanged, so the window is
            // measured from the last accepted tap rather than the last tap.
            long nowTimeStamp = System.currentTimeMillis();
            long sinceLastTap = nowTimeStamp - timestamp;
            if (sinceLastTap > Constant.AgainTime) {
                timestamp = nowTimeStamp;
                switch (v.getId()) {
                    case R.id.mine_un_login_LinearLayout:
                        LoginUtils.goToLogin(activity);
                        break;
                    case R.id.fragment_mine_message_layout:
                    // The message icon and the logged-in card both open UserInfoActivity, but only
                    // when LoginUtils.goToLogin returns true.
                    case R.id.mine_login_LinearLayout:
                        if (LoginUtils.goToLogin(activity)) {
                            startActivity(new Intent(activity, UserInfoActivity.class));
                        }
                        break;
                    case R.id.mine_login_lv:
                    case R.id.mine_login:
                        // The level icon and the level area both open UserLevelActivity, with a
                        // title extra read through LanguageUtil from R.string.level_title.
                        startActivity(new Intent(activity, UserLevelActivity.class)
                                .putExtra("title",
                                        LanguageUtil.getString(activity, R.string.level_title)));
                        break;
                    case R.id.fragment_mine_head_vip_layout:
                    case R.id.mine_vip_icon:
                        // userInfoItem is null before the first parse and vip_info may be absent,
                        // so taps on the VIP views do nothing in either case.
                        if (userInfoItem != null && userInfoItem.vip_info != null) {
                            userInfoItem.vip_info.intentBannerTo(activity);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int initContentView() {
        // Turns on the base class's eventBusEnabled flag; onRefreshMine is this class's only
        // @Subscribe method.
        eventBusEnabled = true;
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // The second argument is true whenever pageSize is nonzero. The callback sets pageSize to
        // 1, so every call after the first response passes true.
        MainHttpTask.getInstance().getResultString(activity, this.pageSize != 0, "Mine", new MainHttpTask.GetHttpData() {
            @Override
            public void getHttpData(String data) {
                pageSize = 1;
                responseListener.onResponse(data);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initInfo(String data) {
        // Binds now when no deferred load is pending or the tab is visible. Otherwise the data is
        // not parsed here, and onVisible replays lastResponse later.
        if (!shouldLoad || isVisibleToUser) {
            // The three binders below share this parsed object and read its fields directly.
            userInfoItem = HttpUtils.getGson().fromJson(data, UserInfoItem.class);

            BindUserUi();
            BindAssetList();
            BingListData();
        }
    }

    @Override
    public void initView() {
        // Dark mode uses a flat color and light mode the mine_bg image; onThemeChanged repeats the
        // same choice.
        if (SystemUtil.isAppDarkMode(activity)) {
            mineFragmentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_26));
        } else {
            mineFragmentLayout.setBackgroundResource(R.mipmap.mine_bg);//主题
        }
        // Inflated with no parent because it is handed to addHeaderView below rather than attached
        // here.
        View headView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_head, null);
        //创建viewholder 绑定View
        viewHolder = new ViewHolder(headView);

        // Top padding comes from the base class's notchHeight, and the header gets a further 17 dp
        // of its own.
        mineFragmentLayout.setPadding(0, notchHeight, 0, 0);
        viewHolder.mine_head_layout.setPadding(0, ImageUtil.dp2px(activity, 17), 0, 0);
        initRecyclerView(recyclerView, 1, 0);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addHeaderView(headView);
        // The outer list gets an adapter over a new empty list, so only the header shows; the real
        // lists are the two RecyclerViews inside the header.
        MineListAdapter adapter = new MineListAdapter(activity, new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);

        // The first card choice comes from the stored login state. BindUserUi replaces it once the
        // server data shows whether a token and uid exist.
        if (!UserUtils.isLogin(activity)) {
            viewHolder.mine_login_LinearLayout.setVisibility(View.GONE);
            viewHolder.mine_un_login_LinearLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mine_login_LinearLayout.setVisibility(View.VISIBLE);
            viewHolder.mine_un_login_LinearLayout.setVisibility(View.GONE);
        }

        viewHolder.fragment_mine_list_1.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        viewHolder.fragment_mine_list_2.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        viewHolder.mine_lv_bg.setBackground(MyShape.setMyShape(activity, 10, ContextCompat.getColor(activity,R.color.gray_E5E2E8)));
        viewHolder.mine_un_login_lay.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        viewHolder.fragment_mine_list_GridView.setLayoutManager(gridLayoutManager);
        mineTopAdapter = new MineTopAdapter(activity, mineModels1);
        viewHolder.fragment_mine_list_GridView.setAdapter(mineTopAdapter);

        viewHolder.fragment_mine_list_2.setLayoutManager(new MyContentLinearLayoutManager(activity));
        mineListAdapter = new MineListAdapter(activity, mineModels, false);
        viewHolder.fragment_mine_list_2.setAdapter(mineListAdapter);

    }

    private void BindUserUi() {
        // The user counts as logged out when either the token or the uid is empty. In that case
        // the stored login is also cleared, so the server response overrides local state.
        if (TextUtils.isEmpty(userInfoItem.getUser_token()) || TextUtils.isEmpty(userInfoItem.getUid())) {
            //未登录
            viewHolder.mine_login_LinearLayout.setVisibility(View.GONE);
            viewHolder.mine_un_login_LinearLayout.setVisibility(View.VISIBLE);
            viewHolder.mine_un_login_title.setText(userInfoItem.getLogin_word());
            //清空登录信息
            SettingActivity.exitUser(activity, false);
        } else {
            //已登录
            viewHolder.mine_login_LinearLayout.setVisibility(View.VISIBLE);
            viewHolder.mine_un_login_LinearLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userInfoItem.getAvatar())) {
                MyGlide.GlideImageHeadNoSize(activity, userInfoItem.getAvatar(), viewHolder.mine_avatar);
            }
            viewHolder.mine_login_register.setText(userInfoItem.getNickname());
            //设置vip
            Constant.USER_IS_VIP = userInfoItem.getIs_vip() != 0;
            if (Constant.USER_IS_VIP) {
                viewHolder.mine_vip_icon.setVisibility(View.VISIBLE);
                MyGlide.GlideImageNoSize(activity, userInfoItem.vip_icon, viewHolder.mine_vip_icon);
            } else {
                viewHolder.mine_vip_icon.setVisibility(View.GONE);
            }

            MyGlide.GlideImageNoSize(activity, userInfoItem.level_icon, viewHolder.mine_login_lv);


            // The full bar is fixed at 104 dp, the same scale progressDp uses below.
            ViewGroup.LayoutParams lvLayoutParams = viewHolder.mine_lv_all.getLayoutParams();
            lvLayoutParams.width = ImageUtil.dp2px(activity, 104);
            viewHolder.mine_lv_all.setLayoutParams(lvLayoutParams);

            // A promotion_exp of 0 hides the fill and the heart, and it also keeps the division
            // below from dividing by zero.
            if (userInfoItem.promotion_exp != 0) {
                viewHolder.mine_lv_cu.setVisibility(View.VISIBLE);
                viewHolder.mine_lv_heart.setVisibility(View.VISIBLE);
                // Fill width is current_exp capped at promotion_exp, scaled to 104 dp with integer
                // division. Current 30 of 120 gives 30*104/120 = 26 dp, while 150 of 120 gives the
                // full 104 dp.
                int progressDp = Math.min(userInfoItem.current_exp, userInfoItem.promotion_exp) * 104 / userInfoItem.promotion_exp;
                // The heart sits 14 dp left of the fill's end, kept within 0..88 dp. A 26 dp fill
                // puts it at 12 dp, a 104 dp fill gives 90, clamped to 88, and a 10 dp fill gives
                // -4, raised to 0.
                int heartDp = Math.max(progressDp - 14, 0);
                heartDp = Math.min(88, heartDp);
                // These casts require mine_lv_cu and mine_lv_heart to sit directly in a
                // FrameLayout; any other parent throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.mine_lv_cu.getLayoutParams();
                layoutParams.width = ImageUtil.dp2px(activity, progressDp);
                viewHolder.mine_lv_cu.setLayoutParams(layoutParams);
                viewHolder.mine_lv_cu.setBackground(MyShape.setGradient(activity));
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) viewHolder.mine_lv_heart.getLayoutParams();
                layoutParams1.leftMargin = ImageUtil.dp2px(activity, heartDp);
                viewHolder.mine_lv_heart.setLayoutParams(layoutParams1);
            } else {
                viewHolder.mine_lv_cu.setVisibility(View.GONE);
                viewHolder.mine_lv_heart.setVisibility(View.GONE);
            }

            // Set in the logged-in branch whether or not the bar is shown, for example "30/120",
            // or "30/0" when promotion_exp is 0.
            viewHolder.mine_lv_text.setText(userInfoItem.current_exp + "/" + userInfoItem.promotion_exp);

        }
    }


    private void BindAssetList() {
        // Saved to SharedUtils on every response, whether or not the user is logged in.
        SharedUtils.putString(activity, "currencyUnit", userInfoItem.getUnit());
        SharedUtils.putString(activity, "goldUnit", userInfoItem.getCoinUnit());
        SharedUtils.putSetBoolean(activity, "AUTOBUY", userInfoItem.getAuto_sub() == 1);

        if (userInfoItem.vip_info != null) {
            MyGlide.GlideImageNoSize(activity, userInfoItem.vip_info.image, viewHolder.fragment_mine_vip_bg);
            viewHolder.fragment_mine_vip_tv.setText(userInfoItem.vip_info.desc);
            viewHolder.fragment_mine_vip_title.setText(userInfoItem.vip_info.title);
            viewHolder.fragment_mine_vip_go.setText(userInfoItem.vip_info.button);
            viewHolder.fragment_mine_head_vip_layout.setVisibility(View.VISIBLE);
            // The cast requires the VIP card's parent to be a LinearLayout. Its top and side
            // margins are zeroed each time the card is shown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.fragment_mine_head_vip_layout.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            viewHolder.fragment_mine_head_vip_layout.setLayoutParams(layoutParams);
        } else {
            viewHolder.fragment_mine_head_vip_layout.setVisibility(View.GONE);
        }


        // A null or empty asset_items only hides the row, so cells from an earlier response stay
        // inside it, unseen.
        if (userInfoItem.asset_items != null && !userInfoItem.asset_items.isEmpty()) {
            viewHolder.headAssetLayout.setVisibility(View.VISIBLE);
            viewHolder.headAssetLayout.setBackground(MyShape.setMyShapeRadiusWithBg(activity, 10, 10, 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
            setAssetLayout(userInfoItem.asset_items);
        } else {
            viewHolder.headAssetLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAssetLayout(List<PublicIntent> publicIntents) {
        // Rebuilds the row from scratch on each call, so repeated responses do not stack cells or
        // keep stale entries in textViewList.
        viewHolder.headAssetLayout.removeAllViews();
        textViewList.clear();
        for (int i = 0; i < publicIntents.size(); i++) {
            PublicIntent publicIntent = publicIntents.get(i);

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Each cell gets width 0 and weight 1, so the cells split the space left after the
            // fixed-width dividers equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            // The bold value line is added only when value is non-empty, and a logged-out user
            // sees "0" instead of the server value.
            if (!TextUtils.isEmpty(publicIntent.value)) {
                TextView textView1 = new TextView(activity);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView1.setTypeface(Typeface.DEFAULT_BOLD);
                textView1.setTextColor(ColorsUtil.getFontWhiteOrBlackColor33(activity));
                textView1.setMaxLines(1);//设置TextView的行数
                textView1.setEllipsize(TextUtils.TruncateAt.END);//省略号
                if (UserUtils.isLogin(activity)) {
                    textView1.setText(publicIntent.value);
                } else {
                    textView1.setText("0");
                }
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                linearLayout.addView(textView1, linearLayoutParams);
                textViewList.add(textView1);
            }


            TextView textView = new TextView(activity);
            textViewList.add(textView);
            textView.setText(publicIntent.title);
            textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setMaxLines(1);//设置TextView的行数
            textView.setEllipsize(TextUtils.TruncateAt.END);//省略号
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = ImageUtil.dp2px(activity, 5);
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(textView, linearLayoutParams);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A cell with skip_type 0 ignores taps. Otherwise it navigates only when
                    // LoginUtils.goToLogin returns true.
                    if (publicIntent.skip_type != 0 && LoginUtils.goToLogin(activity)) {
                        publicIntent.intentBannerTo(activity);
                    }
                }
            });
            viewHolder.headAssetLayout.addView(linearLayout, layoutParams);

            // A 1x14 dp divider follows every cell except the last.
            if (i != publicIntents.size() - 1) {
                View imageView = new View(activity);
                imageView.setBackgroundResource(R.mipmap.mine_se_line);
                LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ImageUtil.dp2px(activity, 1), ImageUtil.dp2px(activity, 14));
                linearLayoutParams1.gravity = Gravity.CENTER_VERTICAL;
                viewHolder.headAssetLayout.addView(imageView, linearLayoutParams1);
            }
        }

    }

    private void BingListData() {
        // Both lists are emptied first, so a response lacking frequently_services or list leaves
        // that section empty rather than stale.
        mineModels.clear();
        mineModels1.clear();

        if (userInfoItem.frequently_services != null && !userInfoItem.frequently_services.isEmpty()) {
            mineModels1.addAll(userInfoItem.frequently_services);
        }

        if (userInfoItem.list != null && !userInfoItem.list.isEmpty()) {
            mineModels.addAll(userInfoItem.list);
        }

        // Full refresh of both nested adapters after the in-place refill.
        mineTopAdapter.notifyDataSetChanged();
        mineListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(RefreshMine refreshMine) {
        // Only type 1 is handled; other RefreshMine types are ignored.
        if (refreshMine.type == 1) {
            // Online, the whole screen is requested again. Offline, only the login card is
            // switched from the stored login state, with the avatar and name reset to defaults
            // when logged out.
            if (InternetUtils.internet(activity)) {
                //获取用户信息
                initData();
            } else {
                if (!UserUtils.isLogin(activity)) {
                    viewHolder.mine_avatar.setImageResource(R.mipmap.icon_def_head);
                    viewHolder.mine_login_register.setText(LanguageUtil.getString(activity, R.string.MineNewFragment_user_login));
                    viewHolder.mine_login_LinearLayout.setVisibility(View.GONE);
                    viewHolder.mine_un_login_LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mine_login_LinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.mine_un_login_LinearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the Umeng share API after the default handling.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onThemeChanged() {
        if (SystemUtil.isAppDarkMode(activity)) {
            mineFragmentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_26));
        } else {
            mineFragmentLayout.setBackgroundResource(R.mipmap.mine_bg);//主题
        }
        // Views whose colors were set once in initView are recolored here for the new theme.
        viewHolder.fragment_mine_list_1.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        viewHolder.fragment_mine_list_2.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        viewHolder.mine_login_register.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.mine_un_login_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.mine_un_login_lay.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        viewHolder.fragment_mine_list_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor33(activity));
        viewHolder.mine_lv_text.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(viewHolder.messageImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The asset cells get their colors only when setAssetLayout creates them, so they take the
        // new theme only when the newly requested data rebuilds them.
        initData();
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Replays the cached response the first time the tab becomes visible after a skipped bind.
        if (isVisible && shouldLoad && lastResponse != null) {
            // Cleared before initInfo so that its !shouldLoad check passes, and so that a later
            // visibility change does not replay the same response again.
            shouldLoad = false;
            initInfo(lastResponse);
        }
    }


}
