/*
 * Loads /withdraw/index on start and again on every CashOutRefarsh event; initInfo then rebuilds
 * the amount grid, balance, account line and rule lines from the reply. payInfo, parsed from
 * pay_info, decides what tapping the account line opens. It also decides whether cash out can
 * reach the confirm dialog or must open the account form. The chosen amount is taken from the
 * items' isChoose flags.
 */
package com.norlaro.dmreader.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.model.CashOutBean;
import com.norlaro.dmreader.model.WithDrawalPayBeen;
import com.norlaro.dmreader.ui.activity.WithDrawManageActivity;
import com.norlaro.dmreader.ui.adapter.CashOutAdapter;
import com.norlaro.dmreader.ui.dialog.WithdrawDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cash-out page (BaseOptionActivity OPTION 64): the balance, the amounts to pick from, the payout
 * account and the rules from /withdraw/index. Cash out confirms in WithdrawDialogFragment, which
 * goes on to the security code; without a payout account it opens the account form first.
 */
public class CashOutFragment extends BaseFragment {

    private List<CashOutBean.CashBean> cashList;
    private CashOutAdapter cashOutAdapter;
    private WithDrawalPayBeen payInfo;
    private TextView balance, account;
    private LinearLayout aboutLayout;

    @Override
    public int initContentView() {
        // Turns on event delivery, so that refresh receives CashOutRefarsh.
        eventBusEnabled = true;
        return R.layout.fragment_cash_out;
    }

    @Override
    public void initView() {
        balance = mView.findViewById(R.id.fragment_cash_out_balance);
        account = mView.findViewById(R.id.fragment_cash_out_account);
        aboutLayout = mView.findViewById(R.id.fragment_cash_out_about);
        TextView button = mView.findViewById(R.id.fragment_cash_out_btn);
        RecyclerView recyclerView = mView.findViewById(R.id.fragment_cash_out_list);
        cashList = new ArrayList<>();
        cashOutAdapter = new CashOutAdapter(cashList, activity, false, null);
        // Amounts are laid out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(cashOutAdapter);
        button.setBackground(MyShape.setMyShape(activity, 22, ContextCompat.getColor(activity, R.color.main_color)));
        account.setOnClickListener(v -> openAccount());
        button.setOnClickListener(v -> cashOut());
    }

    @Override
    public void initData() {
        httpUtils.sendRequestRequestParams(activity, "/withdraw/index", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        CashOutBean cashOutBean = gson.fromJson(response, CashOutBean.class);
        // Cleared before adding, so a refresh replaces the amounts instead of appending to them.
        cashList.clear();
        if (cashOutBean.list != null) {
            cashList.addAll(cashOutBean.list);
        }
        cashOutAdapter.notifyDataSetChanged();
        JsonObject page = JsonParser.parseString(response).getAsJsonObject();
        balance.setText(page.get("balance").getAsString());
        JsonElement pay = page.get("pay_info");
        // A missing pay_info and a JSON null pay_info both mean that no payout account is set.
        payInfo = pay == null || pay.isJsonNull() ? null : gson.fromJson(pay, WithDrawalPayBeen.class);
        // Without an account the line asks the user to set one; otherwise it reads as the name, a
        // colon and the account.
        account.setText(payInfo == null ? LanguageUtil.getString(activity, R.string.CashOut_set_account) : payInfo.name + ": " + payInfo.account);
        // The rule lines are rebuilt from scratch on every reply.
        aboutLayout.removeAllViews();
        for (JsonElement line : page.getAsJsonArray("about")) {
            TextView textView = new TextView(activity);
            textView.setText(line.getAsString());
            textView.setTextColor(Color.GRAY);
            aboutLayout.addView(textView);
        }
    }

    // Type 1 asks for the full withdrawal details, 0 only changes the account
    private void openAccount() {
        startActivity(new Intent(activity, WithDrawManageActivity.class).putExtra("withDrawType", payInfo == null ? 1 : 0));
    }

    private void cashOut() {
        CashOutBean.CashBean chosen = null;
        // If more than one item has isChoose set, the loop keeps the last one.
        for (CashOutBean.CashBean cashBean : cashList) {
            if (cashBean.isChoose) {
                chosen = cashBean;
            }
        }
        // The checks run in this order: an amount must be chosen, then an account must exist, and
        // only then does the confirm dialog open.
        if (chosen == null) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.CashOut_choose));
        } else if (payInfo == null) {
            openAccount();
        } else {
            new WithdrawDialogFragment(activity, LanguageUtil.getString(activity, R.string.CashOut_withdraw_confirm), chosen, payInfo).showAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CashOutRefarsh event) {
        initData();
    }

    @Override
    public void onThemeChanged() {
        mView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        balance.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        account.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        cashOutAdapter.notifyDataSetChanged();
    }
}
