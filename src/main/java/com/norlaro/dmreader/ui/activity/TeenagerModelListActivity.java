/*
 * Shows a fixed list of titles for teenager mode and enforces a daily usage limit. initData
 * fetches the list and initInfo replaces the adapter's backing list. initView sets up the list and
 * an exit button that opens the password screen. It then either shows the lock dialog at once
 * during the restricted time, or starts a counter that ticks once per second. The counter stores
 * the seconds used under today's date key and posts a TeenagerModelLock event on EventBus once
 * more than 40 minutes are recorded.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.PublicStoreListAdapter;
import com.norlaro.dmreader.ui.dialog.TeenagerModelLockDialog;
import com.norlaro.dmreader.ui.utils.DateUtils;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeenagerModelListActivity extends BaseActivity {

    private TextView activityTeenagerModelExit;
    private SCRecyclerView activityTeenagerModelListList;
    private List<BaseBookComic> baseBookComics;
    private PublicStoreListAdapter publicStoreListAdapter;
    /**
     * Preference key for today's counter, set once in initView, so a session that runs past
     * midnight keeps counting under the earlier day's key.
     */
    private String TodayData;
    private boolean isUsePage;

    /**
     * Reads the "ShowingTeenagerModel" preference, which is false when it was never set.
     */
    public static boolean isShowingTeenagerModel(Activity activity) {
        return SharedUtils.getBoolean(activity, "ShowingTeenagerModel", false);
    }

    @Override
    public int initContentView() {
        isFullScreen = true;
        return R.layout.activity_teenager_model_list;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        httpUtils.sendRequestRequestParams(activity, "/adole-model/list", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String info) {
        List<BaseBookComic> comicList = gson.fromJson(info, new TypeToken<List<BaseBookComic>>() {
        }.getType());

        // Cleared before adding, so each reply replaces the list, and a null or empty reply leaves
        // it empty.
        baseBookComics.clear();
        if (comicList != null && !comicList.isEmpty()) {
            baseBookComics.addAll(comicList);
        }
        publicStoreListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initView() {
        activityTeenagerModelExit = findViewById(R.id.activity_teenager_model_exit);
        activityTeenagerModelListList = findViewById(R.id.activity_teenager_model_list_list);
        // Load-more stays off because the request sends no page parameter.
        activityTeenagerModelListList.setLoadingMoreEnabled(false);
        UiUtils.setMainDrawable(activityTeenagerModelExit, 30);
        setupRecyclerView(activityTeenagerModelListList, 1, 0);
        baseBookComics = new ArrayList<>();
        publicStoreListAdapter = new PublicStoreListAdapter(activity, 2, baseBookComics);
        activityTeenagerModelListList.setAdapter(publicStoreListAdapter);
        activityTeenagerModelExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen with isIntoTeenagerModel set to false.
                startActivity(new Intent(activity, TeenagerModelPassWordActivity.class).putExtra("isIntoTeenagerModel", false));
            }
        });
        TodayData = DateUtils.TodayData();
        // Within the restricted time the lock dialog appears at once and the counter is never
        // started.
        if (DateUtils.isTeenagerModelTime()) {
            teenagerModelLockDialog = new TeenagerModelLockDialog(activity, false);
            teenagerModelLockDialog.showAllowingStateLoss();
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick adds one second: a stored 2400 (exactly 40 minutes) is not over the limit,
            // so it becomes 2401 and the next tick posts the lock.
            int secondsUsedToday = SharedUtils.getInt(activity, TodayData, 0);
            if (secondsUsedToday > 40 * 60) {
                // No new message is queued here, so counting stops once the lock event is posted.
                EventBus.getDefault().post(new TeenagerModelLock());
            } else {
                secondsUsedToday++;
                SharedUtils.putInt(activity, TodayData, secondsUsedToday);
                // Each tick queues exactly one follow-up, so only one tick is pending at a time.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Pending ticks are removed before the base teardown, so no counter write runs for a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        // The counter stops with the screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Carries no data; receivers learn only that today's limit was passed.
     */
    public static class TeenagerModelLock {
    }

}
