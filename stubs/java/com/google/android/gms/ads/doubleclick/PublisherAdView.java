/* Stand-in for Play-services ads (not served by any registry): the ad service stand-in. A request for an ad unit loads a plain
 * placeholder ad (a coloured box saying "Ad" and the "pos" targeting) of the first ad size and tells the listener;
 * a request without an ad unit fails with an invalid-request error. Results arrive on a later main-thread turn. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends FrameLayout {

    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdSize[] mAdSizes;
    private AdListener mAdListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        mAdSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        String adUnitId = mAdUnitId;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            showPlaceholder(request.getCustomTargeting().getString("pos"));
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    private void showPlaceholder(String position) {
        AdSize size = mAdSizes != null && mAdSizes.length > 0 ? mAdSizes[0] : AdSize.BANNER;
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText(TextUtils.isEmpty(position) ? "Ad" : "Ad \u00b7 " + position);
        ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3F6FB5);
        ad.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(ad, new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density),
                Gravity.CENTER));
    }

    /**
     * The placeholder has nothing running (no refresh, no animation), so there is nothing to resume or pause.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mAdListener = null;
        removeAllViews();
    }
}
