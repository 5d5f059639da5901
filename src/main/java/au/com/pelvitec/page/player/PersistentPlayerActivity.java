/*
 * Hosts a video player that stays on screen while a live or highlights navigation layout is
 * swapped in beneath it, acting as the view half of a presenter that drives it through the
 * PersistentPlayerView callbacks. Static factories build intents that carry the navigation type
 * and optional deep-link data, and onNewIntent forwards new arguments to the presenter. The player
 * layout is created lazily the first time the presenter subscribes to the ready Single, and
 * activity start, stop and destroy are relayed to it once it exists. Fullscreen state, device type
 * and orientation pick one of three ConstraintSets, and each layout refresh ends by telling the
 * presenter the change has settled.
 */
package au.com.pelvitec.page.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.AndroidViewState;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.deeplink.DeepLink;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.common.BaseNavigationActivity;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationLayout;
import au.com.pelvitec.page.live.LivePlayerNavigationLayout;
import au.com.pelvitec.page.notification.AlertNotificationsActivity;
import au.com.pelvitec.page.player.summary.LiveVideoSummaryLayout;
import au.com.pelvitec.page.player.summary.VodVideoSummaryLayout;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.VideoPlayerLayout;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.player.ChromecastPlayerControls;
import au.com.pelvitec.player.quality.QualitySelectorDialogFragment;
import au.com.pelvitec.player.quality.QualitySelectorParams;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.report.ReportPath;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;
import au.com.pelvitec.util.VideoPlayerActivityDelegate;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Besides the presenter's view callbacks, it receives quality-selector dialog events and reports a
 * path of "live" or "highlights" for the loaded navigation.
 */
public class PersistentPlayerActivity extends BaseNavigationActivity<PersistentPlayerView, PersistentPlayerPresenter>
        implements PersistentPlayerView, QualitySelectorDialogFragment.QualitySelectorListener, ReportPath {

    /**
     * The same tag is used to show the dialog and to look it up again, which is how
     * hideVideoQualitySelector finds the one already shown.
     */
    private static final String QUALITY_SELECTOR_TAG = "quality_selector";

    private static final String KEY_PlAYER_PAGE_TYPE = "player_page_type";
    private static final String KEY_DEEP_LINK_DATA = "deep_link_data";

    /**
     * Intents built here still carry the deep-link key, with a null value.
     */
    private static Intent createIntent(final Context context, final PersistentPlayerNavigationType pageType) {
        return createIntent(context, pageType, null);
    }

    private static Intent createIntent(final Context context, final PersistentPlayerNavigationType navigationType, final DeepLinkData deepLinkData) {
        final Intent intent = new Intent(context, PersistentPlayerActivity.class);
        intent.putExtra(KEY_PlAYER_PAGE_TYPE, navigationType);
        intent.putExtra(KEY_DEEP_LINK_DATA, deepLinkData);
        return intent;
    }

    public static Intent createDefaultIntent(final Context context) {
        // The remote config string is compared with the LIVE deep-link value; any other value,
        // including an empty string, selects HIGHLIGHTS.
        boolean displayLive = DeepLink.LIVE.getValue().equals(FirebaseRemoteConfig.getInstance().getString("home_page_tab"));
        final PersistentPlayerNavigationType navigationType = displayLive ? PersistentPlayerNavigationType.LIVE : PersistentPlayerNavigationType.HIGHLIGHTS;
        return createIntent(context, navigationType);
    }

    public static Intent createLiveIntent(final Context context) {
        return createIntent(context, PersistentPlayerNavigationType.LIVE);
    }

    public static Intent createHighlightsIntent(final Context context) {
        return createIntent(context, PersistentPlayerNavigationType.HIGHLIGHTS);
    }

    public static Intent createDeepLinkIntent(final Context context, final PersistentPlayerNavigationType navigationType, final DeepLinkData deepLinkData) {
        return createIntent(context, navigationType, deepLinkData);
    }

    /**
     * This field is not bound from the layout: it stays null until the ready Single builds it, so
     * every lifecycle relay checks for null first.
     */
    VideoPlayerLayout mVideoPlayerLayout;

    @BindView(R.id.persistent_player_constraint_layout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.persistent_player_video_player_container)
    ViewGroup mVideoPlayerContainer;

    @BindView(R.id.persistent_player_navigation_layout)
    ViewGroup mNavigationContainer;

    @BindView(R.id.persistent_player_summary_layout)
    ViewGroup mVideoSummaryContainer;

    @BindView(R.id.persistent_player_summary_progress)
    View mLiveVideoSummaryProgress;

    @BindView(R.id.persistent_player_summary_vod)
    VodVideoSummaryLayout mVodVideoSummaryLayout;

    @BindView(R.id.persistent_player_summary_live)
    LiveVideoSummaryLayout mLiveVideoSummaryLayout;

    @Inject
    PersistentPlayerPresenter mPresenter;

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    BaseSchedulers mSchedulers;

    /**
     * This is the orientation from the last configuration change; it is null before the first one,
     * so that first change always refreshes the layout.
     */
    private Integer mOldOrientation;

    /**
     * This is null until the player layout is created, so getVideoPlayerControls returns null
     * before the ready Single has succeeded.
     */
    private VideoPlayerControls mPlayerControls;
    private VideoPlayerActivityDelegate videoPlayerActivityDelegate;

    private ConstraintSet mPortraitConstraintSet;
    private ConstraintSet mFullscreenConstraintSet;
    /**
     * This set is created only on tablets; refreshVideoLayout reaches it only when isTablet() is
     * true, so it is never used while null.
     */
    private ConstraintSet mLandscapeConstraintSet;

    private boolean mIsFullScreen;

    /**
     * This is null until loadPlayerNavigation runs, and getPath returns an empty string in that
     * state.
     */
    private PersistentPlayerNavigationType mVideoPlayerNavigationType;

    /**
     * This holds the pending post-layout callback; it is disposed before a new one is stored, so
     * at most one is live.
     */
    private Disposable mRefreshLayoutDisposable;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Injection has to come before the lines below, which read mDeviceInfo and mPresenter.
        DaggerUtils.getAppBaseComponent(this).plus(new PersistentPlayerModule()).inject(this);

        getPlayerActivityDelegate().setStatusBarColor();

        // Each set copies only the constraints from its own layout resource; refreshVideoLayout
        // later applies one of them to the single root ConstraintLayout.
        mPortraitConstraintSet = new ConstraintSet();
        mPortraitConstraintSet.clone(this, R.layout.constraints_persistent_player_portrait);

        mFullscreenConstraintSet = new ConstraintSet();
        mFullscreenConstraintSet.clone(this, R.layout.constraints_persistent_player_fullscreen);

        if (mDeviceInfo.isTablet()) {
            mLandscapeConstraintSet = new ConstraintSet();
            mLandscapeConstraintSet.clone(this, R.layout.constraints_persistent_player_landscape);
        }

        // On tablets the bottom bar does not translate on scroll; on phones
        // toggleBottomNavigationVisibility later enables or disables this per call.
        mBottomNavigation.setBehaviorTranslationEnabled(!mDeviceInfo.isTablet());

        // When the presenter asks for it, the alert-notifications screen is started on top of this
        // activity as soon as it is created.
        checkAlertNotifications();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The arguments are read from the new intent, because the activity's own intent is not
        // replaced here.
        mPresenter.onPageArgumentsUpdated(AndroidViewState.from(intent));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_persistent_player;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mVideoPlayerLayout != null) {
            mVideoPlayerLayout.onResume();
        }
    }

    @Override
    protected void onResumeFragmentsImpl() {
        // The constraints are re-applied each time fragments resume, so the layout matches the
        // current fullscreen and orientation state.
        refreshVideoLayout();
    }

    @Override
    protected void onStop() {
        if (mVideoPlayerLayout != null) {
            mVideoPlayerLayout.onPause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroyImpl() {
        // The pending layout callback is disposed before the player is destroyed, so it cannot
        // call back into a torn-down layout.
        cancelRefreshVideoLayout();
        if (mVideoPlayerLayout != null) {
            mVideoPlayerLayout.onDestroy();
        }
    }

    @Override
    protected PersistentPlayerPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void updateOrientation(final DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @NonNull
    @Override
    protected PersistentPlayerView getMvpView() {
        return this;
    }

    @Override
    public Single<Boolean> getVideoPlayerReadyObservable() {
        final PersistentPlayerActivity activity = this;
        // Deferring moves the null check to subscription time; once the layout exists, later
        // subscribers get true at once without creating another.
        return Single.defer(() -> {
            if (activity.mVideoPlayerLayout != null) {
                return Single.just(true);
            } else {
                // When the layout does not exist yet, the Single waits 100 ms and then builds the
                // layout on the main thread, because the view work below must run there.
                return Single.timer(100, TimeUnit.MILLISECONDS)
                        .map(l -> true)
                        .observeOn(mSchedulers.mainThread())
                        .doOnSuccess(a -> {
                            // The order is create, attach to the container, onCreate, then
                            // onResume; the controls are read only after that.
                            activity.mVideoPlayerLayout = new VideoPlayerLayout(activity);
                            activity.mVideoPlayerContainer.addView(mVideoPlayerLayout);
                            activity.mVideoPlayerLayout.onCreate();
                            activity.mVideoPlayerLayout.onResume();

                            activity.mPlayerControls = activity.mVideoPlayerLayout.getPlayerControls();
                        });
            }
        });
    }

    @Override
    public VideoPlayerControls getVideoPlayerControls() {
        return mPlayerControls;
    }

    @Override
    public ChromecastPlayerControls getChromecastPlayerControls() {
        // This returns null until the player layout exists.
        return mVideoPlayerLayout != null ? mVideoPlayerLayout.getChromecastPlayerLayout() : null;
    }

    @Override
    public PlayerNavigation loadPlayerNavigation(@NonNull final PersistentPlayerNavigationType navigationType, final DeepLinkData deepLinkData) {
        Timber.e("loadPlayerNavigation");
        // The container is cleared first, so only one navigation layout is attached at a time.
        mNavigationContainer.removeAllViews();
        // The recorded type is what getPath reports.
        mVideoPlayerNavigationType = navigationType;
        PlayerNavigation identity;
        // Only LIVE and HIGHLIGHTS are handled; any other value throws, and a null value would
        // fail at the switch itself.
        switch (navigationType) {
            case LIVE:
                identity = new LivePlayerNavigationLayout(this);
                break;
            case HIGHLIGHTS:
                identity = new HighlightsPlayerNavigationLayout(this);
                break;
            default:
                throw new IllegalArgumentException("Unexpected PlayerPageType " + navigationType);
        }
        // deepLinkData is null for intents not built by createDeepLinkIntent.
        identity.handleDeepLink(deepLinkData);
        // This cast requires both navigation layouts to be Views.
        mNavigationContainer.addView((View) identity);
        return identity;
    }

    @Override
    public void setActiveVideoMetadata(VideoMetadata videoMetadata) {
        // A null value means the summary is still loading: the progress view is shown and both
        // summaries are hidden. For a media type other than LIVE or VOD, the progress view is
        // hidden and the summaries are left as they were.
        if (videoMetadata != null) {
            mLiveVideoSummaryProgress.setVisibility(View.GONE);
            if (videoMetadata.getMediaType() == VideoMetadata.MediaType.LIVE) {
                mLiveVideoSummaryLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden summary's space in the layout.
                mVodVideoSummaryLayout.setVisibility(View.INVISIBLE);
                mLiveVideoSummaryLayout.setVideoMetadata(videoMetadata);
            } else if (videoMetadata.getMediaType() == VideoMetadata.MediaType.VOD) {
                mVodVideoSummaryLayout.setVisibility(View.VISIBLE);
                mLiveVideoSummaryLayout.setVisibility(View.INVISIBLE);
                mVodVideoSummaryLayout.setVideoMetadata(videoMetadata);
            }
        } else {
            mLiveVideoSummaryProgress.setVisibility(View.VISIBLE);
            mLiveVideoSummaryLayout.setVisibility(View.INVISIBLE);
            mVodVideoSummaryLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshActiveVideoMetadata() {
        // Only the live summary is refreshed, and only while it is visible; a VOD summary is left
        // unchanged.
        if (mLiveVideoSummaryLayout.getVisibility() == View.VISIBLE) {
            mLiveVideoSummaryLayout.refreshVideoMetadata();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Example: going from portrait to landscape refreshes the layout, while a second landscape
        // configuration, such as one caused by a keyboard change, does not.
        if (mOldOrientation == null || mOldOrientation != newConfig.orientation) {
            refreshVideoLayout();
        }

        mOldOrientation = newConfig.orientation;
    }

    @Override
    public void toggleFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        // This stays true unless an orientation change is pending that will refresh the layout by
        // itself.
        boolean performImmediateLayout = true;

        if (mIsFullScreen) {
            // If not yet landscape, the orientation change will trigger the layout refresh
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                performImmediateLayout = false;
            }

            // This orientation request is made even when the device is already in landscape, in
            // which case the layout is refreshed right away.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // When DeviceUtil.setOrientation returns true, the immediate refresh is skipped.
            performImmediateLayout = !DeviceUtil.setOrientation(this, mDeviceInfo);
        }

        // The adhesive banner is updated on every toggle, whether or not the layout is refreshed
        // now.
        updateAdhesiveBanner();

        if (performImmediateLayout) {
            refreshVideoLayout();
        }
    }

    public void refreshVideoLayout() {
        // Only a tablet can count as landscape here; a phone always uses the portrait or
        // fullscreen set.
        boolean isLandscape = mDeviceInfo.isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Fullscreen takes precedence over orientation.
        if (mIsFullScreen) {
            mFullscreenConstraintSet.applyTo(mConstraintLayout);
        } else {
            if (isLandscape) {
                mLandscapeConstraintSet.applyTo(mConstraintLayout);
            } else {
                mPortraitConstraintSet.applyTo(mConstraintLayout);
            }
        }

        ViewUtil.toggleVisibility(mNavigationContainer, !mIsFullScreen);
        ViewUtil.toggleVisibility(mBottomNavigation, !mIsFullScreen);
        toggleBottomNavigationVisibility(!mIsFullScreen);
        // The video summary shows only on a tablet in landscape outside fullscreen.
        ViewUtil.toggleVisibility(mVideoSummaryContainer, !mIsFullScreen && isLandscape);

        VideoPlayerActivityDelegate delegate = getPlayerActivityDelegate();
        delegate.toggleSystemUi(mIsFullScreen);
        delegate.updateVideoContainerLayout(mIsFullScreen, mVideoPlayerContainer);

        final PersistentPlayerActivity activity = this;

        // Any earlier pending callback is dropped, so rapid toggles complete only once, for the
        // latest state.
        cancelRefreshVideoLayout();

        // The callback waits for the container's next layout pass and 50 ms more, then applies the
        // container layout again on the main thread with the final size and tells the presenter
        // the toggle is done.
        mRefreshLayoutDisposable = RxView.layoutChanges(mVideoPlayerContainer)
                .take(1)
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(mSchedulers.mainThread())
                .singleOrError()
                .subscribe(r -> {
                    activity.getPlayerActivityDelegate().updateVideoContainerLayout(activity.mIsFullScreen, activity.mVideoPlayerContainer);
                    activity.mPresenter.onToggleFullScreenComplete();
                });
    }

    private void cancelRefreshVideoLayout() {
        if (mRefreshLayoutDisposable != null) {
            mRefreshLayoutDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; the presenter decides whether back closes the page.
        mPresenter.onBackPressed();
    }

    @Override
    public void close() {
        // This finishes this activity and the ones below it in the task that share its affinity.
        finishAffinity();
    }

    @Override
    public void showVideoQualitySelector(@NonNull final QualitySelectorParams params) {
        // Any dialog already shown is dismissed first, so at most one selector is open.
        hideVideoQualitySelector();

        QualitySelectorDialogFragment
                .newInstance(params)
                .show(getSupportFragmentManager(), QUALITY_SELECTOR_TAG);
    }

    @Override
    public void hideVideoQualitySelector() {
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(QUALITY_SELECTOR_TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onStreamQualityTypeSelected(@NonNull StreamQualityType qualityType) {
        mPresenter.onStreamQualityItemsSelected(qualityType);
    }

    @Override
    public void onQualitySelectorDismissed() {
        // The layout and system UI are re-applied for the current fullscreen state once the dialog
        // is gone.
        refreshVideoLayout();
    }

    @Override
    public void showFrequentlyAskedQuestionsPage() {
        // The FAQ page is shown by starting the in-app browser activity with help and FAQ content.
        startActivity(BrowserActivity.createIntent(this, BrowserContent.HELP_AND_FAQS));
    }

    @Override
    public void openWebsite(String url) {
        Uri uri = Uri.parse(url);
        // If no app can view the URL, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void toggleBottomNavigationVisibility(boolean visible) {
        if (!mDeviceInfo.isTablet()) {
            // On phones a change is applied only when it matches the presenter's forced value.
            // Example: visible false with a forced value of true is skipped, and only the banner
            // is updated. On tablets the bar is always restored or hidden.
            if (visible != mPresenter.getForceBottomNavigationVisibility()) {
                Timber.e("toggleBottomNavigationVisibility skip isVisible - " + visible);
                updateAdhesiveBanner();
                return;
            } else {
                mBottomNavigation.setBehaviorTranslationEnabled(visible);
            }
        }

        if (visible) {
            mBottomNavigation.restoreBottomNavigation(true);
        } else {
            mBottomNavigation.hideBottomNavigation(true);
        }
    }

    @Override
    public void toggleChromecastPlayerVisibility(boolean isVisible) {
        if (mVideoPlayerLayout != null) {
            ViewUtil.toggleVisibility(mVideoPlayerLayout.getChromecastPlayerLayout(), isVisible);
        }
    }

    @Override
    public void showCellularWarning() {
        // The warning is anchored to the bottom navigation and shown for 5000 ms.
        Snackbar.make(mBottomNavigation, R.string.cellular_warning_text, 5000).show();
    }

    @Override
    public boolean isFullscreen() {
        return mIsFullScreen;
    }

    @Override
    public boolean shouldShowAdhesiveBanner() {
        return mPresenter.getShowAdhesiveBannerIfRequired();
    }

    @Override
    public String getPath() {
        // An empty path is returned before any navigation is loaded.
        String path = "";

        if (mVideoPlayerNavigationType != null) {
            switch (mVideoPlayerNavigationType) {
                case LIVE:
                    path = "live";
                    break;
                case HIGHLIGHTS:
                    path = "highlights";
                    break;
            }
        }

        return path;
    }

    private VideoPlayerActivityDelegate getPlayerActivityDelegate() {
        // The delegate is created on first use, which is the status-bar call in onCreateImpl.
        if (videoPlayerActivityDelegate == null) {
            videoPlayerActivityDelegate = new VideoPlayerActivityDelegate(this);
        }

        return videoPlayerActivityDelegate;
    }

    private void checkAlertNotifications() {
        if (mPresenter.requiredAlertNotifications()) {
            startActivity(AlertNotificationsActivity.createIntent(this));
        }
    }
}
