/*
 * A frame layout that hosts an ad view it builds lazily. Each load cancels any pending load and
 * destroys the current ad view. After a 300 ms timer it builds a new ad view on the main thread
 * from the stored unit id, size, position and listener. These fields, along with the pending timer
 * and the ad view, are shared across calls: loadAd records a request and resume can replay it
 * later. pause cancels a pending load, while destroy also removes the ad view, so a later resume
 * builds a fresh one. In the layout editor it only draws a placeholder.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import au.com.pelvitec.common.DeviceInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LazyAdView extends FrameLayout implements CustomEvent {

    /**
     * Values sent as the "pos" custom targeting key.
     */
    public static final String AD_POS_SPONSORED = "sponsored";
    public static final String AD_POS_ADHESIVE = "adhesive";

    private PublisherAdView mPublisherAdView;
    private AdListener mAdListener;
    private AdSize mAdSize;
    private String mCurrentAdUnitId;
    private String mCurrentAdPosition;
    /**
     * The pending delayed load. It is non-null only from the timer's start until its callback runs
     * or cancelLoadingCurrentAd disposes it.
     */
    private Disposable mLoadAdDisposable;
    /**
     * Allocated only in edit mode, for the placeholder drawn in dispatchDraw.
     */
    private Paint mEditModePaint;
    private Rect mEditModeTextBounds;

    public LazyAdView(Context context) {
        super(context);
        init();
    }

    public LazyAdView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public LazyAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Paint objects are needed only for the editor placeholder.
        if (isInEditMode()) {
            mEditModePaint = new Paint();
            mEditModeTextBounds = new Rect();
        }
    }

    @Override
    public void onResume() {
        // No-op
    }

    public void resume(DeviceInfo deviceInfo) {
        // Rebuilds only when there is neither an ad view nor a pending load, for example after
        // pause cancelled a pending load or destroy removed the view.
        if (mPublisherAdView == null && mLoadAdDisposable == null) {
            loadAdImpl(deviceInfo);
        }

        if (mPublisherAdView != null) {
            mPublisherAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // No-op

    }

    public void pause() {
        cancelLoadingCurrentAd();

        if (mPublisherAdView != null) {
            mPublisherAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the ad view but leaves it attached and referenced, unlike destroy().
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy();
        }
    }

    public void destroy() {
        cancelLoadingCurrentAd();

        if (mPublisherAdView != null) {
            removePublisherAdView();
        }
    }

    public void loadAd(DeviceInfo info, String adUnitId, String adPosition) {
        // A shortcut that uses the standard banner size and no listener.
        loadAd(info, adUnitId, AdSize.BANNER, null, adPosition);
    }

    public void loadAd(DeviceInfo deviceInfo, String adUnitId, AdSize adSize, AdListener adListener, String adPosition) {
        // Asking for the current unit again while its ad view exists reloads nothing, and the
        // listener is told at once. Position, size and listener stay as before. A null id always
        // reloads.
        if(adUnitId != null && adUnitId.equals(mCurrentAdUnitId) && mPublisherAdView != null) {
            if(adListener != null) {
                adListener.onAdLoaded();
            }

            return;
        }

        // Stored before loading because loadAdImpl reads these fields when the timer fires, not
        // when it is started.
        mCurrentAdUnitId = adUnitId;
        mCurrentAdPosition = adPosition;
        mAdSize = adSize;
        mAdListener = adListener;
        loadAdImpl(deviceInfo);
    }

    private void cancelLoadingCurrentAd() {
        if (mLoadAdDisposable != null) {
            mLoadAdDisposable.dispose();
            mLoadAdDisposable = null;
        }
    }

    private void loadAdImpl(DeviceInfo deviceInfo) {
        // Cancels first, so an earlier timer cannot fire later and add a second ad view.
        cancelLoadingCurrentAd();
        removePublisherAdView();

        // Calls made within 300 ms of each other restart the timer, so only the last request
        // builds a view. observeOn moves the callback to the main thread, where addView must run.
        mLoadAdDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ignored -> {
                // Cleared first, so resume sees no pending load once the view exists.
                mLoadAdDisposable = null;

                // Built with the application context rather than the context the layout was
                // created with.
                mPublisherAdView = new PublisherAdView(getContext().getApplicationContext());
                mPublisherAdView.setAdUnitId(mCurrentAdUnitId);
                mPublisherAdView.setAdSizes(mAdSize);
                addView(mPublisherAdView);

                PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
                // deviceInfo is the value captured when loadAdImpl was called.
                builder.addCustomTargeting("device", deviceInfo.isTablet() ? "android_tablet" : "android_phone");

                // Null and empty positions both skip the pos key.
                if(!TextUtils.isEmpty(mCurrentAdPosition)) {
                    builder.addCustomTargeting("pos", mCurrentAdPosition);
                }

                PublisherAdRequest adRequest = builder.build();
                mPublisherAdView.loadAd(adRequest);
                mPublisherAdView.setAdListener(mAdListener);
            });
    }

    private void removePublisherAdView() {
        if (mPublisherAdView != null) {
            removeAllViews();
            mPublisherAdView.pause();
            mPublisherAdView.destroy();
            mPublisherAdView = null;
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {

        // if view is in editor draw placeholder
        if (isInEditMode()) {
            // The placeholder is a white box filling the measured size, with "Ad View" centred in
            // 20sp black text.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            String text = "Ad View";

            mEditModePaint.setColor(Color.WHITE);
            mEditModePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, width, height, mEditModePaint);

            mEditModePaint.setColor(Color.BLACK);
            mEditModePaint.setTextAlign(Paint.Align.LEFT);
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
            mEditModePaint.setTextSize(textSize);

            mEditModePaint.getTextBounds(text, 0, text.length(), mEditModeTextBounds);
            // Centres using the measured text bounds, which are relative to the baseline. For a
            // width of 400 and bounds 100 wide with left 2, x = 200 - 50 - 2 = 148; y works the
            // same way using height and bottom.
            float x = width / 2.0f - (mEditModeTextBounds.width()/2.0f) - mEditModeTextBounds.left;
            float y = height / 2.0f + (mEditModeTextBounds.height()/2.0f) - mEditModeTextBounds.bottom;
            canvas.drawText(text, x, y, mEditModePaint);

        } else {
            super.dispatchDraw(canvas);
        }
    }
}
