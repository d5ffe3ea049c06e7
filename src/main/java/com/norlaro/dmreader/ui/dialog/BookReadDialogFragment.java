/*
 * Bottom sheet with two text tabs over one container. showTab colours the chosen tab in the main
 * colour and the other in the theme font colour. It then puts a fresh RewardFragment or
 * MonthTicketFragment for comic_id into the container, passing this dialog to the page. The
 * constructor's isReward picks the tab initView opens first, and each tab tap swaps the page
 * again.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.ui.fragment.MonthTicketFragment;
import com.norlaro.dmreader.ui.fragment.RewardFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * Tip / monthly-ticket dialog of the details page: two tabs, one page each.
 */
public class BookReadDialogFragment extends BaseDialogFragment {
    /**
     * Book whose tips or tickets are shown; it stays 0 when the fragment was recreated through the
     * empty constructor.
     */
    private long comic_id;
    /**
     * Tracks the tab currently shown; showTab overwrites it on every switch.
     */
    private boolean isReward;
    private TextView rewardTab, ticketTab;

    public BookReadDialogFragment() {
    }

    /**
     * isReward true opens the tip tab, false the monthly-ticket tab.
     */
    public BookReadDialogFragment(FragmentActivity activity, long comic_id, boolean isReward) {
        super(Gravity.BOTTOM, activity);
        this.comic_id = comic_id;
        this.isReward = isReward;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_book_read;
    }

    @Override
    public void initView() {
        // Top corners are rounded by 10dp and the bottom corners stay square, matching a sheet
        // placed at the bottom edge.
        contentView.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), 0, 0,
                ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        rewardTab = contentView.findViewById(R.id.dialog_book_read_reward);
        ticketTab = contentView.findViewById(R.id.dialog_book_read_ticket);
        rewardTab.setOnClickListener(v -> showTab(true));
        ticketTab.setOnClickListener(v -> showTab(false));
        showTab(isReward);
    }

    /**
     * A new page is built on every call, even when the tab already shown is tapped again, so that
     * page starts over.
     */
    private void showTab(boolean reward) {
        isReward = reward;
        rewardTab.setTextColor(reward ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor(activity));
        ticketTab.setTextColor(reward ? ColorsUtil.getFontWhiteOrBlackColor(activity) : ContextCompat.getColor(activity, R.color.main_color));
        BaseFragment fragment = reward ? new RewardFragment(comic_id, this) : new MonthTicketFragment(comic_id, this);
        // commitAllowingStateLoss lets the swap go through after the dialog's state is saved
        // instead of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.dialog_book_read_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
