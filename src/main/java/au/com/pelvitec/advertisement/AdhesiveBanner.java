/*
 * Shows a sticky banner ad for one of three screen types inside a frame layout that holds a lazily
 * loaded ad view and a close button. loadAd picks the type's ad unit and chooses a leaderboard
 * only on tablets at least 728 dp wide, otherwise a standard banner. The close button stays hidden
 * until the listener reports a loaded ad. Pressing close hides the button and destroys the ad
 * view.
 */
package au.com.pelvitec.advertisement;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.LazyAdView;
import au.com.pelvitec.view.StyledButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdhesiveBanner extends FrameLayout {

    private LazyAdView mAdView;
    private StyledButton mCloseBtn;
    private Type mType;


    public AdhesiveBanner(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initView();
    }

    public AdhesiveBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView() {
        // Inflated with no parent and then added, so the inflated root's own XML layout params are
        // not applied.
        View rootView = inflate(getContext(), R.layout.layout_adhesive_banner, null);

        mAdView = rootView.findViewById(R.id.lazy_ad_view);
        mCloseBtn = rootView.findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(v -> {
            // mType is not cleared here, so a later loadAd with the same type does nothing after
            // the banner is closed.
            ViewUtil.toggleVisibility(v, false);
            mAdView.destroy();
        });

        addView(rootView);
    }

    public void loadAd(DeviceInfo deviceInfo, DisplayAdUnitSettings displayAdUnitSettings, Type type) {
        // Repeated calls with the current type return early so the ad is not reloaded; a null type
        // throws a NullPointerException here.
        if (type.equals(mType)) {
            return;
        }
        mType = type;

        String adUnitId = null;
        switch (type) {
            case LIVE:
                adUnitId = displayAdUnitSettings.getLiveAdhesiveAdUnitId();
                break;
            case SCORES:
                adUnitId = displayAdUnitSettings.getScoresAdhesiveAdUnitId();
                break;
            case HIGHLIGHT:
                adUnitId = displayAdUnitSettings.getHighlightsAdhesiveAdUnitId();
                break;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthInPixels = displayMetrics.widthPixels;
        // For example, 1080 px at density 2.625 gives about 411 dp, which selects BANNER on a
        // phone and also on a tablet.
        float widthInDp = widthInPixels / displayMetrics.density;

        // A tablet 800 dp wide gets LEADERBOARD; a tablet 600 dp wide and any phone get BANNER.
        AdSize adSize = deviceInfo.isTablet() && widthInDp >= 728 ? AdSize.LEADERBOARD : AdSize.BANNER;

        // resize the banner if the device doesn't support a higher ad size
        if (!deviceInfo.isTablet() && widthInDp <= 320) {
            // The cast requires the banner to sit directly in a CoordinatorLayout, otherwise a
            // ClassCastException is thrown; phones 320 dp wide or narrower get the full screen
            // width in pixels.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
            layoutParams.width = widthInPixels;
            setLayoutParams(layoutParams);
        }

        // Hidden before each load so that close reappears only after the new ad calls onAdLoaded
        // on mAdListener.
        ViewUtil.toggleVisibility(mCloseBtn, false);
        mAdView.loadAd(deviceInfo, adUnitId, adSize, mAdListener, "adhesive");
    }

    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            ViewUtil.animateVisibility(mCloseBtn, true);
        }
    };

    /**
     * Selects which adhesive ad unit loadAd requests.
     */
    public enum Type {
        LIVE,
        HIGHLIGHT,
        SCORES
    }
}
