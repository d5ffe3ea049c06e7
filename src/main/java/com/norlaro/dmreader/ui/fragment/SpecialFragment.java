/*
 * Shows a topic page as an SCRecyclerView. The list's own rows are labels, and an inflated header
 * holds a banner plus a history section laid out as a two-column grid. initView creates the header
 * holder, both lists and their adapters, so it must run before initInfo, which clears and refills
 * those same lists. initData posts "/topic/index", with topic_id only when one is set. When no
 * topic is set and the page is hidden, initInfo defers, and onVisible later replays lastResponse.
 */
package com.norlaro.dmreader.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.ActionSkipModel;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.model.SpecialIndex;
import com.norlaro.dmreader.model.SpecialModel;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.SpecialListActivity;
import com.norlaro.dmreader.ui.adapter.SpecialHisAdapter;
import com.norlaro.dmreader.ui.adapter.SpecialLabelAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {

  @BindView(R.id.public_recycleview)
  SCRecyclerView  storeRecyclerView;

  private ViewHolder viewHolder;
  /**
   * Null means no topic is requested, and it also enables the deferred-load path in initInfo and
   * onVisible.
   */
  private String topic_id;
  private SpecialHisAdapter specialHisAdapter;
  private SpecialLabelAdapter specialLabelAdapter;
  private List<BaseLabelBean> specialLabelList;
  private List<SpecialModel>  specialModelList;
  private SpecialIndex specialIndex;

  public SpecialFragment() {
  }

  public SpecialFragment(String topic_id) {
    this.topic_id = topic_id;
  }

  @Override
  public int initContentView() {
    return R.layout.fragment_special;
  }

  @Override
  public void initData() {
    // A fresh ReaderParams on each call keeps a topic_id from an earlier request out of this one.
    params = new ReaderParams(activity);
    if (topic_id != null) {
      params.putExtraParams("topic_id", topic_id);
    }
    httpUtils.sendRequestRequestParams(activity, "/topic/index", params.generateParamsJson(), responseListener);
  }

  /**
   * Calling twice with the same id, for example "7" then "7", returns on the second call without
   * changing the title or sending a request.
   */
  public void initData(String title, String topic_id) {
    if (this.topic_id != null && this.topic_id.equals(topic_id)) {
      return;
    }
    this.topic_id = topic_id;
    ((TextView) activity.findViewById(R.id.public_sns_topbar_title)).setText(title);
    initData();
  }

  @Override
  public void initInfo(String json) {
    // Without a topic, the response is applied later in onVisible once the page is shown
    if (topic_id == null&&shouldLoad&&!isVisibleToUser){
      return;
    }
    // Both adapters hold these list instances, so clearing them here stops a repeated response
    // from appending duplicates.
    specialModelList.clear();
    specialLabelList.clear();
    // Kept in a field so the look-all click handler can check can_more on the latest response.
    specialIndex = gson.fromJson(json, SpecialIndex.class);
    ActionSkipModel banner = specialIndex.banner;
    // A response without a banner leaves the previous banner title and image in place.
    if (banner!=null){
      viewHolder.itemFragmentSpecialHeadBannerTitle.setText(banner.title);
      MyGlide.GlideImageRoundedCornersNoSize(10, activity, specialIndex.banner.image, viewHolder.itemFragmentSpecialHeadBanner);
    }

    // The history section is shown only for a non-empty list; null or empty hides the whole
    // section.
    if (specialIndex.history_list != null && specialIndex.history_list.list != null && !specialIndex.history_list.list.isEmpty() ) {
      viewHolder.item_fragment_special_head_special_layout.setVisibility(View.VISIBLE);
      viewHolder.itemFragmentSpecialHeadSpecialTitle.setText(specialIndex.history_list.label);
      // "look all" is shown only when the current response has can_more true.
      viewHolder.itemFragmentSpecialHeadSpecialLookAll.setVisibility(specialIndex.history_list.can_more ? View.VISIBLE : View.GONE);
      specialModelList.addAll(specialIndex.history_list.list);
    }else {
      viewHolder.item_fragment_special_head_special_layout.setVisibility(View.GONE);
    }

    if (specialIndex.label != null && !specialIndex.label.isEmpty()){
      specialLabelList.addAll(specialIndex.label);
    }
    // Both adapters are notified only after both lists have been refilled.
    specialLabelAdapter.notifyDataSetChanged();
    specialHisAdapter.notifyDataSetChanged();
  }

  @Override
  public void initView() {
    storeRecyclerView.setLoadingMoreEnabled(false);
    initRecyclerView(storeRecyclerView, 1, 0);
    // Inflated without a parent, then attached to the recycler view as a header above the label
    // rows.
    View inflate = LayoutInflater.from(activity).inflate(R.layout.item_fragment_special_head, null);
    viewHolder = new ViewHolder(inflate);
    storeRecyclerView.addHeaderView(inflate);
    specialLabelList = new ArrayList<>();
    specialLabelAdapter = new SpecialLabelAdapter(specialLabelList,activity);
    storeRecyclerView.setAdapter(specialLabelAdapter);

    specialModelList = new ArrayList<>();
    specialHisAdapter = new SpecialHisAdapter(this,true,specialModelList,activity);
    // Two spans, vertical orientation (1), not reversed.
    viewHolder.itemFragmentSpecialHeadSpecialHis.setLayoutManager(new GridLayoutManager(activity,2,1,false));
    viewHolder.itemFragmentSpecialHeadSpecialHis.setAdapter(specialHisAdapter);
  }

  @Override
  public void onThemeChanged() {
    // Only the history title colour is set directly; the adapters rebind their rows to pick up the
    // new theme.
    viewHolder.itemFragmentSpecialHeadSpecialTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor22(activity));
    specialLabelAdapter.notifyDataSetChanged();
    specialHisAdapter.notifyDataSetChanged();
  }

  @Override
  public void onVisible(boolean isVisible) {
    super.onVisible(isVisible);
    // Apply the response that was held back while the page was hidden
    if (topic_id == null&&isVisible&&shouldLoad&&lastResponse!=null){
      shouldLoad=false;
      initInfo(lastResponse);
    }
  }

  /**
   * Holds the header's views and sets up the header's click handling and size once, when the
   * header is inflated.
   */
  class ViewHolder{
    public LinearLayout itemFragmentSpecialHeadLay;
    public ImageView itemFragmentSpecialHeadBanner;
    public TextView itemFragmentSpecialHeadBannerTitle;
    public TextView itemFragmentSpecialHeadBannerTime;
    public TextView itemFragmentSpecialHeadSpecialTitle;
    public LinearLayout itemFragmentSpecialHeadSpecialLookAll;
    public RecyclerView itemFragmentSpecialHeadSpecialHis;
    public View itemFragmentSpecialHeadSpecialLay;
    public View item_fragment_special_head_special_layout;

    public ViewHolder(View inflate) {
      item_fragment_special_head_special_layout = inflate.findViewById(R.id.item_fragment_special_head_special_layout);
      itemFragmentSpecialHeadBannerTime = inflate.findViewById(R.id.item_special_his_time);
      itemFragmentSpecialHeadSpecialLay = inflate.findViewById(R.id.item_fragment_special_head_banner_l);
      itemFragmentSpecialHeadLay = inflate.findViewById(R.id.item_fragment_special_head_lay);
      itemFragmentSpecialHeadBanner = inflate.findViewById(R.id.item_fragment_special_head_banner);
      itemFragmentSpecialHeadBannerTitle = inflate.findViewById(R.id.item_fragment_special_head_banner_title);
      itemFragmentSpecialHeadSpecialTitle = inflate.findViewById(R.id.item_fragment_special_head_special_title);
      itemFragmentSpecialHeadSpecialLookAll = inflate.findViewById(R.id.item_fragment_special_head_special_lookAll);
      itemFragmentSpecialHeadSpecialHis = inflate.findViewById(R.id.item_fragment_special_head_special_his);

      itemFragmentSpecialHeadSpecialLookAll.setOnClickListener(new View.OnClickListener(){

        @Override
        public void onClick(View v) {
          // Clicks are ignored until a response has loaded with a history list whose can_more is
          // true.
          if (specialIndex == null||specialIndex.history_list == null||!specialIndex.history_list.can_more){
            return;
          }
          startActivity(new Intent(activity,SpecialListActivity.class));
        }
      });

      // Rounded background with radius 10 and a transparent fill.
      itemFragmentSpecialHeadSpecialLay.setBackground(MyShape.setMyShape(activity, 10,Color.TRANSPARENT));
      ViewGroup.LayoutParams layoutParams = itemFragmentSpecialHeadSpecialLay.getLayoutParams();
      // The width is the screen width minus 30dp, and the height keeps a 69:25 ratio using integer
      // division. For example, 1080px minus 90px (30dp at density 3) gives 990, and 990*25/69
      // gives 358.
      int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth()- ImageUtil . dp2px (activity, 30.0F);
      layoutParams.width=screenWidth;
      layoutParams.height=screenWidth*25/69;
      itemFragmentSpecialHeadSpecialLay.setLayoutParams(layoutParams);
    }
  }
}
