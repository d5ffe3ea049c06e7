/*
 * Fills one row of the sign-in dialog's extra award list from an ItemsBean. Views are looked up by
 * id on each call, the day and award text are set, and an optional tip is shown. The icon, text
 * colours and background are then picked from receive_status, except that the text and background
 * of position 0 are styled the same whatever its status.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.SignPopBean;

import java.util.List;

public class SignDialogAdapter extends BaseListAdapter<SignPopBean.SignExtraAwardBean.ItemsBean> {

    public SignDialogAdapter(Activity ctx, List<SignPopBean.SignExtraAwardBean.ItemsBean> list) {
        super(ctx, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_sign_dialog;
    }

    @Override
    public View getOwnView(int position, SignPopBean.SignExtraAwardBean.ItemsBean bean, View view, ViewGroup viewGroup) {
        LinearLayout lay = view.findViewById(R.id.item_sign_dialog_lay);
        TextView item_sign_dialog_txt1 = view.findViewById(R.id.item_sign_dialog_txt1);
        ImageView item_sign_dialog_img = view.findViewById(R.id.item_sign_dialog_img);
        TextView item_sign_dialog_txt2 = view.findViewById(R.id.item_sign_dialog_txt2);
        TextView tipsTv = view.findViewById(R.id.item_sign_dialog_tips);

        item_sign_dialog_txt1.setText(bean.getDays());

        item_sign_dialog_txt2.setText(bean.getAward());

        if (!TextUtils.isEmpty(bean.getSign_tips())) {
            tipsTv.setText(bean.getSign_tips());
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the room the tip would take in the row layout.
            tipsTv.setVisibility(View.INVISIBLE);
        }

        // Only status 1 gets the tick image; every other value, including 0, gets the coin image.
        item_sign_dialog_img.setImageResource(bean.getReceive_status() == 1 ? R.mipmap.sign_diaolog_gou : R.mipmap.sign_coin);

        // The first row always gets white text and the first background regardless of
        // receive_status, while the icon above still follows the status.
        if (position == 0) {
            item_sign_dialog_txt1.setTextColor(ContextCompat.getColor(activity, R.color.white));
            item_sign_dialog_txt2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            lay.setBackgroundResource(R.mipmap.sign_diaolog_1);
        } else {
            // For later rows, status 1 gives white text on the second background, and any other
            // value gives grey text on the third.
            item_sign_dialog_txt1.setTextColor(bean.getReceive_status() == 1 ? ContextCompat.getColor(activity, R.color.white) : ContextCompat.getColor(activity, R.color.gray_9));
            item_sign_dialog_txt2.setTextColor(bean.getReceive_status() == 1 ? ContextCompat.getColor(activity, R.color.white) : ContextCompat.getColor(activity, R.color.gray_9));
            lay.setBackgroundResource(bean.getReceive_status() == 1 ? R.mipmap.sign_diaolog_2 : R.mipmap.sign_diaolog_3);
        }
        return view;
    }

    private void initView() {

    }
}
