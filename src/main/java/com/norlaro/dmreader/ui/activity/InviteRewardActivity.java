/*
 * Shows a paged list of either invite rewards or cash-withdrawal records, depending on the
 * "isInvite" intent extra. initContentView reads that flag and picks the title, and every later
 * step branches on it. initView finds the views, styles the mode-specific parts and attaches an
 * adapter to the shared inviteRewardList. initData posts the current page to one of two endpoints.
 * initInfo parses the reply into the matching model and passes its items to addList, which merges
 * pages and switches the load-more and empty states.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.InviteReward;
import com.norlaro.dmreader.model.InviteRewardBeen;
import com.norlaro.dmreader.model.InviteRewardIndex;
import com.norlaro.dmreader.model.PublicPage;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.InviteRewardAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.ArtFontsTextView;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteRewardActivity extends BaseActivity {


    private LinearLayout activitySpecialListLay;
    private SCRecyclerView activitySpecialListList;
    private List<InviteReward> inviteRewardList;
    private InviteRewardAdapter inviteRewardAdapter;
    private TextView piblic_recycleview_button_text;
    private boolean isInvite;
    private ArtFontsTextView activityInviteRewardBalance;
    private ArtFontsTextView activityInviteRewardTotal;
    private LinearLayout activityInviteRewardBg;
    private TextView activityInviteRewardDetail;
    private LinearLayout activityInviteManLay;
    private ArtFontsTextView activityInviteManNum;
    private LinearLayout activityInviteRewardLay;
    @BindView(R.id.piblic_recycleview_layout)
    View piblic_recycleview_layout;

    @Override
    public int initContentView() {
        showTopBar = true;
        // The default is true, so an intent without the extra opens invite mode.
        isInvite = intent.getBooleanExtra("isInvite", true);
        titleResId = isInvite ? R.string.invite_reward_2 : R.string.invite_reward_1;
        return R.layout.activity_invite_reward;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page", page);
        // The path depends on isInvite, and the page number goes in the request parameters so that
        // each call fetches one page.
        httpUtils.sendRequestRequestParams(activity, isInvite ? "/welfare/invite-friend" : "/withdraw/my-cash", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String string) {
        if (isInvite) {
            // Invite replies and withdrawal replies parse into different models, but both expose a
            // list of InviteReward and the PublicPage paging fields, so addList can handle either.
            InviteRewardIndex index = gson.fromJson(string, InviteRewardIndex.class);
            addList(index.list, index);
            if (isInvite) activityInviteManNum.setText(index.total_count + "");
        } else {
            InviteRewardBeen index = gson.fromJson(string, InviteRewardBeen.class);
            addList(index.list, index);
            // The balance and history totals come only from the first page's reply, and any
            // exception thrown while setting them is ignored.
            if (page == 1) try {
                activityInviteRewardBalance.setText(index.availableCash);
                activityInviteRewardTotal.setText(index.historyCash);
            } catch (Exception e) {
            }
        }
        // The adapter is refreshed after every reply, even when addList changed nothing.
        inviteRewardAdapter.notifyDataSetChanged();
    }

    /**
     * On page 1, a non-empty list replaces the existing items and re-enables load-more. Later
     * pages append their items. An empty list leaves the current items as they are. For example,
     * if total_page is 3 and page 3 arrives holding 5 items after 40 earlier items, NoLinePosition
     * becomes 44 and load-more is turned off. If no items have been collected at all, the list is
     * hidden and the no-result layout is shown.
     */
    private void addList(List<InviteReward> list, PublicPage index) {
        if (list != null && !list.isEmpty()) {
            if (page == 1) {
                // Setting -1 means no row index is singled out until the last page is reached.
                inviteRewardAdapter.NoLinePosition = -1;
                activitySpecialListList.setLoadingMoreEnabled(true);
                inviteRewardList.clear();
            }
            inviteRewardList.addAll(list);
        }
        if (!inviteRewardList.isEmpty()) {
            // Using >= also covers a reply whose total_page is 0 or smaller than the current page.
            if (page >= index.total_page) {
                inviteRewardAdapter.NoLinePosition = inviteRewardList.size() - 1;
                activitySpecialListList.setLoadingMoreEnabled(false);
            }
        } else {
            activitySpecialListList.setVisibility(View.GONE);
            activitySpecialListLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initView() {

        activitySpecialListLay = findViewById(R.id.fragment_option_noresult);
        activitySpecialListList = findViewById(R.id.public_recycleview);
        piblic_recycleview_button_text = findViewById(R.id.piblic_recycleview_button_text);
        activityInviteRewardBalance = findViewById(R.id.activity_invite_reward_balance);
        activityInviteRewardTotal = findViewById(R.id.activity_invite_reward_total);
        activityInviteRewardBg = findViewById(R.id.activity_invite_reward_bg);
        activityInviteRewardDetail = findViewById(R.id.activity_invite_reward_detail);
        activityInviteManLay = findViewById(R.id.activity_invite_man_lay);
        activityInviteManNum = findViewById(R.id.activity_invite_man_num);
        activityInviteRewardLay = findViewById(R.id.activity_invite_reward_lay);

        // The background is built from two 8 dp values, two zeros and the app's current background
        // colour.
        activityInviteRewardBg.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 8), ImageUtil.dp2px(activity, 8), 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        piblic_recycleview_layout.setBackgroundColor(Color.TRANSPARENT);

        setupRecyclerView(activitySpecialListList, LinearLayoutManager.VERTICAL, 0);

        // Withdrawal mode shows the cash-out button, the detail text and the reward layout, and
        // hides the invite-count layout. Invite mode only gives that count layout a gradient
        // background.
        if (!isInvite) {
            piblic_recycleview_button_text.setVisibility(View.VISIBLE);
            piblic_recycleview_button_text.setText(LanguageUtil.getString(activity, R.string.CashOut_money));
            piblic_recycleview_button_text.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), ImageUtil.dp2px(activity, 22), 0));
            activityInviteManLay.setVisibility(View.GONE);
            activityInviteRewardDetail.setVisibility(View.VISIBLE);
            activityInviteRewardLay.setVisibility(View.VISIBLE);
            piblic_recycleview_button_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens BaseOptionActivity with the cash-out title and option code 64.
                    Intent intent = new Intent();
                    intent.setClass(activity, BaseOptionActivity.class);
                    intent.putExtra("title", LanguageUtil.getString(activity, R.string.CashOut_title));
                    intent.putExtra("OPTION", 64);
                    startActivity(intent);
                }
            });
        } else {
            activityInviteManLay.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), ImageUtil.dp2px(activity, 8), 0));
        }
        // The list is created once and shared by reference with the adapter, so addList changes
        // show up when notifyDataSetChanged is called. It has to exist before any reply reaches
        // addList.
        inviteRewardList = new ArrayList<>();
        inviteRewardAdapter = new InviteRewardAdapter(isInvite, inviteRewardList, activity);
        activitySpecialListList.setAdapter(inviteRewardAdapter, isInvite ? 20 : 114);
    }

}
