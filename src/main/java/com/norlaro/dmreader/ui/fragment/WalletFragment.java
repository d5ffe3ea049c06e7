/*
 * Shows the coin wallet on top of RewardHistoryFragment, which is built with the wallet action.
 * Each server response goes to the parent's initInfo first. This class then parses the same
 * response twice: once into a CoinBean that the exchange dialog needs, and once as a raw
 * JsonObject for the balance line. The exchange button does nothing until that first response has
 * set coinBean.
 */
package com.norlaro.dmreader.ui.fragment;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.CoinBean;
import com.norlaro.dmreader.ui.dialog.MyCoinToVipDialog;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * My coin wallet: the balance, the gold records, and the exchange of coins for VIP
 * (MyCoinToVipDialog, which reloads page 1 here after a successful exchange).
 */
public class WalletFragment extends RewardHistoryFragment {

    /**
     * Stays null until the first initInfo call, and the exchange click checks for that.
     */
    private CoinBean coinBean;
    private TextView walletRemain;

    public WalletFragment() {
        super(IntentClickSkipUtils.ACTION_WALLET);
    }

    @Override
    public int initContentView() {
        // The parent's initContentView still runs for its setup, but its layout id is dropped in
        // favour of this screen's layout.
        super.initContentView();
        return R.layout.fragment_wallet;
    }

    @Override
    public void initView() {
        // The parent binds its views first, and the wallet views are looked up in the same mView
        // afterwards.
        super.initView();
        walletRemain = mView.findViewById(R.id.fragment_wallet_remain);
        TextView exchange = mView.findViewById(R.id.fragment_wallet_exchange);
        exchange.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
        exchange.setOnClickListener(v -> {
            // Only once the wallet has loaded
            if (coinBean != null) {
                new MyCoinToVipDialog(activity, this, coinBean).showAllowingStateLoss();
            }
        });
    }

    @Override
    public void initInfo(String response) {
        super.initInfo(response);
        coinBean = gson.fromJson(response, CoinBean.class);
        JsonObject wallet = JsonParser.parseString(response).getAsJsonObject();
        // Both "remain" and "unit" must be in the response, or get returns null and this throws.
        // They are joined with no space, so "120" and "coins" show as "120coins".
        walletRemain.setText(wallet.get("remain").getAsString() + wallet.get("unit").getAsString());
    }
}
