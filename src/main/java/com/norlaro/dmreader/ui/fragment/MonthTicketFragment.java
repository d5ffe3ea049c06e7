/*
 * initData asks /ticket/index about one book, and initInfo fills the header texts, the ticket
 * count, the amount options and the rules from the reply. Every load resets the choice to the
 * first amount. A tap on the grid moves the adapter's oldPosition, and the vote button sends that
 * amount to /ticket/vote after a login check. A vote reply updates the stored and shown ticket
 * count, posts BookBottomTabRefresh for other screens and closes the host dialog.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.BookBottomTabRefresh;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.DescriptionDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Monthly tickets: this month's tickets and rank; pick an amount and vote.
 */
@SuppressLint("NonConstantResourceId")
public class MonthTicketFragment extends BaseFragment {

    @BindView(R.id.fragment_dialog_base_head_cover)
    ImageView fragmentDialogBaseHeadCover;
    @BindView(R.id.fragment_dialog_base_head_title)
    TextView fragmentDialogBaseHeadTitle;
    @BindView(R.id.fragment_dialog_base_head_month_tv)
    SizeColorClickTextview fragmentDialogBaseHeadMonthTv;
    @BindView(R.id.fragment_dialog_base_head_rank_tv)
    SizeColorClickTextview fragmentDialogBaseHeadRankTv;
    @BindView(R.id.fragment_dialog_base_head_ranking)
    SizeColorClickTextview fragmentDialogBaseHeadRanking;
    @BindView(R.id.fragment_month_ticket_grv)
    GridView fragmentMonthTicketGrv;
    @BindView(R.id.dialog_total_month_ticket)
    SizeColorClickTextview dialogTotalMonthTicket;
    @BindView(R.id.dialog_directions_img)
    ImageView dialogDirectionsImg;
    @BindView(R.id.dialog_month_ticket_content)
    SizeColorClickTextview dialogMonthTicketContent;
    @BindView(R.id.dialog_month_ticket_btn)
    TextView dialog_month_ticket_btn;

    /**
     * The book whose tickets are shown and voted on; it is 0 when the empty constructor is used.
     */
    private long book_id;
    private DialogFragment dialogFragment;
    /**
     * Cleared and refilled in place rather than replaced, because this same options list is handed
     * to TicketAdapter.
     */
    private final List<Integer> options = new ArrayList<>();
    private final List<String> rules = new ArrayList<>();
    private TicketAdapter adapter;

    public MonthTicketFragment() {
    }

    /**
     * dialogFragment hosts this page and is closed after a vote.
     */
    public MonthTicketFragment(long book_id, DialogFragment dialogFragment) {
        this.book_id = book_id;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_month_ticket;
    }

    @Override
    public void initView() {
        dialog_month_ticket_btn.setText(R.string.MonthTicketFragment_vote);
        UiUtils.setMainDrawable(dialog_month_ticket_btn, 60);
        adapter = new TicketAdapter();
        fragmentMonthTicketGrv.setAdapter(adapter);
        // A tap only moves the highlight; the vote later uses oldPosition as the index of the
        // chosen amount.
        fragmentMonthTicketGrv.setOnItemClickListener((parent, view, position, id) -> {
            adapter.oldPosition = position;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        // A new ReaderParams, so that only book_id is sent.
        params = new ReaderParams(activity);
        params.putExtraParams("book_id", book_id);
        httpUtils.sendRequestRequestParams(activity, "/ticket/index", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // A JSONException at any key ends the fill at that point; fields already set keep their
        // new values and the rest keep their old ones.
        try {
            JSONObject object = new JSONObject(json);
            MyGlide.GlideImageNoSize(activity, object.getString("cover"), fragmentDialogBaseHeadCover);
            fragmentDialogBaseHeadTitle.setText(object.getString("name"));
            int color = ContextCompat.getColor(activity, R.color.main_color);
            fragmentDialogBaseHeadMonthTv.setMyText(activity, object.getString("month_text"), 0, color, 0);
            fragmentDialogBaseHeadRankTv.setMyText(activity, object.getString("rank_text"), 0, color, 0);
            fragmentDialogBaseHeadRanking.setMyText(activity, object.getString("ranking_text"), 0, color, 0);
            // setTicket runs before options is read, so the count still updates when the options
            // key is missing.
            setTicket(object);
            dialogMonthTicketContent.setMyText(activity, object.getString("tips"), 0, color, 0);
            options.clear();
            JSONArray optionArray = object.getJSONArray("options");
            for (int i = 0; i < optionArray.length(); i++) {
                options.add(optionArray.getInt(i));
            }
            // The choice resets to the first amount on every load.
            adapter.oldPosition = 0;
            adapter.notifyDataSetChanged();
            rules.clear();
            JSONArray ruleArray = object.getJSONArray("rules");
            for (int i = 0; i < ruleArray.length(); i++) {
                rules.add(ruleArray.getString(i));
            }
        } catch (JSONException ignored) {
        }
    }

    // tickets the user has
    private void setTicket(JSONObject object) throws JSONException {
        // The count is saved through Constant as well as shown as text.
        Constant.setMonthlyTicket(activity, object.getInt("ticket"));
        dialogTotalMonthTicket.setMyText(activity, object.getString("ticket_text"), 0, ContextCompat.getColor(activity, R.color.main_color), 0);
    }

    @OnClick({R.id.dialog_directions_img, R.id.dialog_month_ticket_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_directions_img:
                // The rules dialog opens only after some rules have loaded.
                if (!rules.isEmpty()) {
                    new DescriptionDialogFragment(activity, rules).showAllowingStateLoss();
                }
                break;
            case R.id.dialog_month_ticket_btn:
                // An empty options list means no amounts have loaded; because && short-circuits,
                // the login check runs only when there are options.
                if (!options.isEmpty() && LoginUtils.goToLogin(activity)) {
                    // oldPosition indexes options; it is 0 after a load and follows each tap on
                    // the grid.
                    vote(options.get(adapter.oldPosition));
                }
                break;
        }
    }

    // vote
    private void vote(int num) {
        // A local params object, so the field set in initData is left untouched.
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", book_id);
        params.putExtraParams("num", num);
        // Uses the shared HttpUtils instance with its own listener, so this reply comes here
        // rather than to initInfo.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/ticket/vote", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    setTicket(object);
                    MyToast.ToastSuccess(activity, object.getString("tip"));
                    // Tells other screens the new reward_num and ticket_num through
                    // BookBottomTabRefresh.
                    EventBus.getDefault().post(new BookBottomTabRefresh(1, object.getString("reward_num"), object.getString("ticket_num")));
                } catch (JSONException ignored) {
                }
                // The host dialog closes after any reply that reaches onResponse, including one
                // whose JSON fails to parse.
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }

            // On an error, the dialog stays open and nothing is shown.
            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public void onThemeChanged() {
    }

    // amount cells, the picked one highlighted
    private class TicketAdapter extends BaseListAdapter<Integer> {

        /**
         * Handed the fragment's own options list and activity, so clearing and refilling options
         * is what the grid shows.
         */
        TicketAdapter() {
            super(MonthTicketFragment.this.activity, options);
        }

        @Override
        public int getViewByRes() {
            return R.layout.item_month_ticket;
        }

        @Override
        public View getOwnView(int position, Integer item, View convertView, ViewGroup parent) {
            TextView text = convertView.findViewById(R.id.item_month_ticket_text);
            // The chosen cell gets main_color text on a main_color_a10 background; the other cells
            // use the theme's font and line colours.
            boolean isChosen = position == oldPosition;
            // The amount is put into the localized MonthTicketFragment_num format.
            text.setText(String.format(getString(R.string.MonthTicketFragment_num), item));
            text.setTextColor(isChosen ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor(activity));
            text.setBackground(MyShape.setMyShape(activity, 5, isChosen ? ContextCompat.getColor(activity, R.color.main_color_a10) : ColorsUtil.getAppLineBgColor(activity)));
            return convertView;
        }
    }
}
