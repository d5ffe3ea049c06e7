/*
 * Drives a vertical comic reader in which each list entry becomes one row: an ad, a comic page,
 * or, for an entry whose image_id is 0, an end-of-chapter footer with recommended comics and an
 * urge-update button. onBindViewHolder picks the branch and scales the page to the row width. It
 * then hands the page to lordImage, which loads pages whose scaled height fits MAXheigth through
 * MyGlide. Taller pages are decoded as one bitmap that ImageUtil.split cuts across the holder's
 * two image views. A failed load shows a placeholder and turns the row into a tap-to-retry target,
 * and footer rows fill in only once comicReadRecommend has been set.
 */
package com.norlaro.dmreader.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.UrgeUpdate;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseComicImage;
import com.norlaro.dmreader.model.ComicBitmapResources;
import com.norlaro.dmreader.model.ComicReadRecommend;
import com.norlaro.dmreader.model.LookComicPageEndRecommend;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.bwad.AdPoolBeen;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.FileManager;
import com.norlaro.dmreader.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed on to BaseAd.lordSdkAd together with each ad row's position; nothing in this adapter
     * reads it directly.
     */
    public Map<Integer, AdPoolBeen> viewList = new HashMap<>();
    /**
     * Stored as given, not copied, so getItemCount and binding always see the caller's current
     * list contents.
     */
    private final List<BaseComicImage> list;
    /**
     * Row width in pixels; every page with a known size is scaled to it.
     */
    private final int WIDTH;
    final ComicLookActivity activity;
    private final ComicLookActivity.ItemOnclick itemOnclick;
    private LayoutInflater layoutInflater;
    /**
     * Height limit for a scaled page. Pages at or below it go through MyGlide, and taller ones
     * take the bitmap split path.
     */
    private final int MAXheigth;//测试的最大高  防止oom 的
    private final int topHeight;
    private final int color;

    /**
     * Title view outside the list. It is shown while a page or footer row binds and hidden while
     * an ad row binds.
     */
    public TextView item_comic_recyclerview_name;
    /**
     * Footer data. While it is null, footer rows show their frame without filling the list or the
     * urge button. setUrge resets urge_update to 0 after a successful request.
     */
    public ComicReadRecommend comicReadRecommend;
    public ComicRecyclerViewAdapter(TextView item_comic_recyclerview_name, ComicLookActivity activity, int width,
                                    int topHeight, List<BaseComicImage> list, ComicLookActivity.ItemOnclick itemOnclick) {
        this.list = list;
        this.item_comic_recyclerview_name = item_comic_recyclerview_name;
        this.activity = activity;
        this.itemOnclick = itemOnclick;
        this.WIDTH = width;
        this.topHeight = topHeight;
        this.MAXheigth = Constant.getMAXheigth();
        layoutInflater = LayoutInflater.from(activity);
        color = Color.parseColor("#CC000000");
    }

    /**
     * Delegates to the default, so all rows share one view type and therefore one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BaseComicImage content = list.get(position);
        final MyViewHolder temHolder = (MyViewHolder) holder;
        // A recycled holder may still have a split-image request running for its previous page.
        // Clearing it keeps that page's bitmaps from arriving in this row.
        if (temHolder.bitmapTarget != null) {
            Glide.with(activity).clear(temHolder.bitmapTarget);
            temHolder.bitmapTarget = null;
        }
        // Removes any retry listener that setErrorImg left on the holder's previous row.
        temHolder.item_comic_recyclerview_lay.setOnClickListener(null);
        if (content.baseAd == null) {
            item_comic_recyclerview_name.setVisibility(View.VISIBLE);
            temHolder.item_comic_lay.setVisibility(View.VISIBLE);
            temHolder.list_ad_view_layout.setVisibility(View.GONE);
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) temHolder.item_comic_lay.getLayoutParams();
            // Only row 0 gets a 75dp top margin. Every other row resets the margin to 0, because
            // holders are reused across positions.
            layoutParams.setMargins(0, position == 0 ? ImageUtil.dp2px(activity, 75.0f) : 0, 0, 0);
            // Without both dimensions the row falls back to -1 and -2, which is match_parent width
            // and wrap_content height.
            if (content.width == 0 || content.height == 0) {
                layoutParams.width = -1;
                layoutParams.height = -2;
            } else {
                // Keeps the aspect ratio at the row width. For example, an 800x1200 page with
                // WIDTH 1080 gets a height of 1200*1080/800 = 1620.
                layoutParams.height = content.height * WIDTH / content.width;
                layoutParams.width = WIDTH;
            }
            // A non-zero image_id marks a page row; image_id 0 marks the footer row.
            if (content.image_id != 0) {

                temHolder.activity_comiclook_foot_recommend_lay.setVisibility(View.GONE);
                temHolder.comicImage.get(0).setVisibility(View.VISIBLE);
                lordImage(position, temHolder, content, layoutParams);
            } else {
                temHolder.activity_comiclook_foot_recommend_lay.setVisibility(View.VISIBLE);

                temHolder.comicImage.get(0).setVisibility(View.GONE);
                temHolder.comicImage.get(1).setVisibility(View.GONE);
                // Footer content is filled only after the recommend data has arrived.
                if (comicReadRecommend != null) {
                    setRecommendList(temHolder);
                    setUrge(temHolder);
                }
            }
            // lordImage has already read width and height from this same params object, so those
            // values and the laid-out size agree.
            temHolder.item_comic_lay.setLayoutParams(layoutParams);
        } else {
            item_comic_recyclerview_name.setVisibility(View.GONE);
            temHolder.item_comic_lay.setVisibility(View.GONE);
            temHolder.list_ad_view_layout.setVisibility(View.VISIBLE);

            BaseAd ads = content.baseAd;
            // Ad rows hide the page frame and leave the ad container to BaseAd.
            BaseAd.lordSdkAd(activity, viewList, temHolder.list_ad_view_layout, ads, position);
        }
    }

    //    加载列表连接
    private void setRecommendList(final MyViewHolder temHolder) {
        // Only the second label, index 1, is used, and only when it holds comics. Otherwise the
        // footer's list views are left untouched.
        if (comicReadRecommend.label.size() > 1 && comicReadRecommend.label.get(1).list != null && !comicReadRecommend.label.get(1).list.isEmpty()) {
            temHolder.activity_comiclook_foot_recommend_comic.setLayoutManager(
                    new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false));
            // mlist is the label's own list. The refresh callback clears and refills it in place,
            // so the adapter built on it shows the new items after the notify call.
            final List<BaseBookComic> mlist = comicReadRecommend.label.get(1).list;
            final ComicListAdapter adapter = new ComicListAdapter(mlist,activity);
            temHolder.activity_comiclook_foot_recommend_comic.setAdapter(adapter);
            temHolder.activity_comiclook_foot_change.setVisibility(comicReadRecommend.label.get(1).isCan_refresh() ? View.VISIBLE : View.GONE);
            temHolder.activity_comiclook_foot_recommend_comicLay.setVisibility(View.VISIBLE);
            temHolder.activity_comiclook_foot_recommend_label.setText(comicReadRecommend.label.get(1).getLabel());

            // Builds the id string with a leading comma; for example, comics 5 and 9 give ",5,9".
            String targetComicIds = "";
            for (BaseBookComic a : mlist) {
                targetComicIds += "," + a.comic_id;
            }
            final String targetComicIdsFinal = targetComicIds;
            Map<String, Object> clickComic = new HashMap<>();
            clickComic.put("comic_id", activity.comic_id);
            clickComic.put("target_comic_id", targetComicIdsFinal);
            // Sent on every bind of the footer row, not once per chapter.
            EventReportUtils.EventReport(activity, "readPageEnd_recommend_other_comic", clickComic);
            if (comicReadRecommend.label.get(1).isCan_refresh()) {
                // The change button is wired only when the label allows refresh. The visibility
                // set above hides it otherwise.
                temHolder.activity_comiclook_foot_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.getRecommendComic(new LookComicPageEndRecommend() {
                            @Override
                            public void getLookComicPageEndRecommend(List<BaseBookComic> lists) {
                                if (lists != null && !lists.isEmpty()) {
                                    mlist.clear();
                                    mlist.addAll(lists);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // The click report carries the ids captured at bind time, not the ids of
                        // the refreshed list.
                        Map<String, Object> clickComic = new HashMap<>();
                        clickComic.put("comic_id", activity.comic_id);
                        clickComic.put("target_comic_id", "" + targetComicIdsFinal);
                        clickComic.put("click_type", 2);
                        EventReportUtils.EventReport(activity, "readPageEnd_redirect_other_comic", clickComic);
                    }
                });
            }
        }
    }


    //    章节催更
    private void setUrge(final MyViewHolder temHolder) {
        // A value of 1 shows an active button. Any other value hides it and removes its listener.
        if (comicReadRecommend.urge_update == 1) {
            temHolder.activity_comiclook_foot_urge_update.setVisibility(View.VISIBLE);
            UiUtils.setMainDrawable(temHolder.activity_comiclook_foot_urge_update,60);
            temHolder.activity_comiclook_foot_urge_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderParams params = new ReaderParams(activity);
                    params.putExtraParams("comic_id", activity.comic_id);
                    HttpUtils.getInstance().sendRequestRequestParams(activity,
                            "/comic/urge-update", params.generateParamsJson(),
                            new HttpUtils.ResponseListener() {
                                @Override
                                public void onResponse(final String response) {
                                    // Clearing the flag makes later binds of this footer hide the
                                    // button. UrgeUpdate carries the comic id to other EventBus
                                    // subscribers.
                                    comicReadRecommend.urge_update = 0;
                                    EventBus.getDefault().post(new UrgeUpdate(activity.comic_id));
                                    temHolder.activity_comiclook_foot_urge_update.setText(
                                            LanguageUtil.getString(activity,R.string.comic_66));
                                    // The button stays visible with the new text, but it can no
                                    // longer send the request again.
                                    temHolder.activity_comiclook_foot_urge_update.setOnClickListener(null);
                                    try {
                                        // A tips field in the reply is shown as a toast. A reply
                                        // that is not JSON only prints a stack trace, because the
                                        // button was already updated above.
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.has("tips")) {
                                            MyToast.ToastSuccess(activity, jsonObject.getString("tips"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorResponse(final String error) {

                                }
                            });
                }
            });
        } else {
            temHolder.activity_comiclook_foot_urge_update.setVisibility(View.GONE);
            temHolder.activity_comiclook_foot_urge_update.setOnClickListener(null);
        }
    }


    //    就是加载图片资源
    private void lordImage(final int position, final MyViewHolder temHolder, final BaseComicImage content,
                           final FrameLayout.LayoutParams layoutParams) {
        // Any Throwable raised while starting the load is caught and ignored, and the row keeps
        // whatever it currently shows.
        try {
        // The second view starts hidden, and only setBitmapIntoImage shows it again.
        temHolder.comicImage.get(1).setVisibility(View.GONE);
        // For a page of unknown size the height is -2, so with a non-negative limit such a page
        // takes the MyGlide path.
        if (layoutParams.height<=MAXheigth){
            MyGlide.GlideImage(activity, layoutParams.width, layoutParams.height, content,
                    temHolder.comicImage.get(0), new MyGlide.OnGlideLoadListener() {
                        @Override
                        public void loadFail() {
                            setErrorImg(position, temHolder, content, layoutParams);
                        }
                    });
        }else {
            // Tall pages skip the disk cache and decode at full ARGB_8888. The same placeholder
            // serves as both the loading image and the error image.
            RequestOptions  crop = new RequestOptions()
                    .placeholder(R.mipmap.icon_def_white_image)
                    .error(R.mipmap.icon_def_white_image)
                    .skipMemoryCache(false)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // A locally saved page is read into bytes and decoded from memory; otherwise
            // content.image is loaded instead.
            File fileImage = FileManager.getLocalComicImageFile(content);
            if (fileImage != null && fileImage.exists()){
                byte[] bytes = FileManager.readFile(fileImage.getAbsolutePath());
                // The target is stored on the holder so that the next bind of this holder can
                // cancel it.
                temHolder.bitmapTarget = Glide.with(activity).asBitmap()
                        .load(bytes).apply(crop).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // setBitmapIntoImage uses at most the first two pieces of the split.
                        List<ComicBitmapResources> list = ImageUtil.split(resource);
                        setBitmapIntoImage(list,temHolder.comicImage);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        setErrorImg(position, temHolder, content, layoutParams);
                    }
                });
            }else {
                temHolder.bitmapTarget = Glide.with(activity).asBitmap().load(content.image).apply(crop).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        List<ComicBitmapResources> list = ImageUtil.split(resource);
                        setBitmapIntoImage(list,temHolder.comicImage);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        setErrorImg(position, temHolder, content, layoutParams);
                    }
                });
            }
        }
        } catch (final Throwable e) {
        }
    }

    /**
     * An empty list leaves both views unchanged, and pieces beyond the second are never shown.
     */
    private void setBitmapIntoImage(List<ComicBitmapResources> list,List<ImageView> imageViews){
        if (list.size()>0){
            imageViews.get(0).setImageBitmap(list.get(0).getBitmap());
        }
        if (list.size()>1){
            imageViews.get(1).setVisibility(View.VISIBLE);
            imageViews.get(1).setImageBitmap(list.get(1).getBitmap());
        }
    }
    /**
     * Shows the placeholder in the main view and turns the whole row into a retry target. A retry
     * reruns lordImage with the captured position and params, but only for pages with a known
     * size; a page missing width or height stays on the placeholder.
     */
    private void setErrorImg(final int position, final MyViewHolder temHolder, final BaseComicImage content,
                             final FrameLayout.LayoutParams layoutParams) {
        temHolder.comicImage.get(0).setVisibility(View.VISIBLE);
        temHolder.comicImage.get(1).setVisibility(View.GONE);
        temHolder.comicImage.get(0).setImageResource(R.mipmap.icon_def_white_image);
        temHolder.item_comic_recyclerview_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.width != 0 && content.height != 0){
                    lordImage(position,temHolder,content,layoutParams);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // One layout holds the page, ad and footer views together, and binding switches their
        // visibility.
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_comic_recyclerview_, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Carries the views bound from the row layout plus bitmapTarget, which is the pending
     * split-image request or null when there is none.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.item_comic_recyclerview_photoview, R.id.item_comic_recyclerview_photoview2})
        List<ImageView> comicImage;
        SimpleTarget<Bitmap> bitmapTarget;
        @BindView(R.id.item_comic_recyclerview_lay)
        View item_comic_recyclerview_lay;
        @BindView(R.id.item_comic_lay)
        View item_comic_lay;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout list_ad_view_layout;
        @BindView(R.id.item_comic_layout)
        FrameLayout item_comic_layout;

        @BindView(R.id.activity_comiclook_foot_urge_update)
        TextView activity_comiclook_foot_urge_update;
        @BindView(R.id.activity_comiclook_foot_recommend_label)
        TextView activity_comiclook_foot_recommend_label;
        @BindView(R.id.activity_comiclook_foot_change)
        ImageView activity_comiclook_foot_change;
        @BindView(R.id.activity_comiclook_foot_recommend_comic)
        RecyclerView activity_comiclook_foot_recommend_comic;
        @BindView(R.id.activity_comiclook_foot_recommend_lay)
        View activity_comiclook_foot_recommend_lay;
        @BindView(R.id.activity_comiclook_foot_recommend_comicLay)
        View activity_comiclook_foot_recommend_comicLay;

        public MyViewHolder(View v) {
            super(v);
            // Fills the annotated fields through the binding class for this holder, before any
            // bind call uses them.
            ButterKnife.bind(this, v);
        }
    }

}
