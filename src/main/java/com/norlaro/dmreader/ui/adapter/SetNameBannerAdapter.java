/*
 * Supplies banner pages that each show one rounded-corner image. createView inflates a page and
 * stores its holder under the page position. UpdateUI later finds that holder by the same position
 * and loads the entry's image into it. createView must therefore run for a position before
 * UpdateUI is called for it.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.view.banner.holder.Holder;

public class SetNameBannerAdapter implements Holder<PublicIntent> {

    /**
     * Used for inflation and image loading instead of the Context passed to each call.
     */
    public Activity activity;

    public SetNameBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    class ViewHolder extends BaseRecViewHolder {
        public ImageView item_name_banner;

        public ViewHolder(View itemView) {
            super(itemView);
            item_name_banner = itemView.findViewById(R.id.item_name_banner);
        }
    }

    // One holder per created page, found again by the page's position
    private final SparseArray<ViewHolder> viewHolders = new SparseArray<>();

    @Override
    public View createView(Context context, int position) {
        //指定要显示的View
        View view = LayoutInflater.from(activity).inflate(R.layout.item_name_banner, null, false);
        // A later page made for the same position replaces this holder, so updates go to the
        // newest view.
        viewHolders.put(position, new ViewHolder(view));
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, PublicIntent publicIntent) {
        // get returns null if no page was created for this position, which makes this line throw.
        MyGlide.GlideImageRoundedCornersNoSize(8, activity, publicIntent.image, viewHolders.get(position).item_name_banner);
    }
}
