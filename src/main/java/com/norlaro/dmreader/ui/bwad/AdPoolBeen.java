/*
 * Holds one entry of a pool of rendered ads: either a view with its TTFeedAd or a
 * NativeExpressADView, plus placement and bookkeeping fields. equals and hashCode both use only
 * position, so two entries with the same position count as equal in hash-based collections,
 * whatever their chapter or book.
 */
package com.norlaro.dmreader.ui.bwad;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdPoolBeen {
    public View view;
    public TTFeedAd ttFeedAd;
    public NativeExpressADView nativeExpressADView;
    public int position;
    public long addTime;
    public long chapter_id;
    public long book_id;
    public BaseAd baseAd;
    public int positionFlag;

    public AdPoolBeen() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
        boolean isEquals = false;
        try {
            // A null or non-AdPoolBeen argument makes the cast or field access throw; the
            // exception is caught and false is returned.
            isEquals = position == ((AdPoolBeen) o).position;
        } catch (Exception e) {

        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return position;
    }

    public AdPoolBeen(NativeExpressADView nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }

    public AdPoolBeen(View view, TTFeedAd ttFeedAd) {
        this.view = view;
        this.ttFeedAd = ttFeedAd;
    }
}
