/*
 * Hosts the live player's tabbed navigation: a swipeable pager of tab pages with a tab strip, an
 * optional secondary header, and a constraint layout that switches between a tablet-portrait and a
 * default arrangement. The injected presenter calls setupTabbedNavigation, waits for its one-shot
 * layout signal, then calls setupTabbedNavigationItemsLayout, which wires every tab to the shared
 * refresh, content-selection and swipe subjects. Video metadata, clear-video and initial-metadata
 * streams are relayed from whichever tab is selected into this view's own subjects, so subscribers
 * never have to follow tab changes. The player navigation contract must be set before either setup
 * method runs, since both use it.
 */
package au.com.pelvitec.page.live;

import android.content.Context;
import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.live.tab.TabNavigation;
import au.com.pelvitec.page.live.tab.TabNavigationAdapter;
import au.com.pelvitec.page.live.tab.TabNavigationType;
import au.com.pelvitec.page.player.PersistentPlayerNavigationType;
import au.com.pelvitec.page.player.PlayerNavigationContract;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.CustomSwipeableViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LivePlayerNavigationLayout extends MvpFrameLayout<LivePlayerNavigationView, LivePlayerNavigationPresenter> implements
        LivePlayerNavigationView {

    @BindView(R.id.live_tabs_constraint_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.live_tabs_content_container)
    ViewGroup mLiveTabsContainer;
    @BindView(R.id.live_tabs_viewpager)
    CustomSwipeableViewPager mLiveTabsViewPager;
    @BindView(R.id.live_tabs_layout)
    TabLayout mLiveTabsLayout;
    @BindView(R.id.secondary_navigation_header)
    ViewGroup mSecondaryNavigationHeader;
    @BindView(R.id.secondary_navigation_title)
    TextView mSecondaryNavigationTitle;

    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    LivePlayerNavigationPresenter mPresenter;

    /**
     * The relay subjects are created in onCreateImpl and are null until it has run, so the getters
     * below return null before then.
     */
    private PublishSubject<VideoMetadata> mVideoMetadataPublishSubject;
    private PublishSubject<Object> mClearVideoPublishSubject;
    /**
     * Fed from the selected tab's initial-metadata Single; a SingleSubject delivers only its first
     * success, so later onSuccess calls from other tabs are ignored.
     */
    private SingleSubject<VideoMetadata> mInitialVideoMetadataSubject;
    private PublishSubject<Long> mContentSelectedPublishSubject;
    private PublishSubject<Object> mRefreshDataPublishSubject;
    private PublishSubject<Object> mSwipeRefreshPublishSubject;
    private PublishSubject<Object> mSecondaryNavPublishSubject;
    /**
     * Subscriptions to the selected tab's streams; they are replaced on every tab change and
     * disposed in cancelVideoDisposables.
     */
    private Disposable mInitialVideoMetadataDisposable;
    private Disposable mVideoMetadataDisposable;
    private Disposable mClearVideoDisposable;

    private TabNavigationAdapter mTabNavigationAdapter;
    /**
     * Used as the pager index of the first page shown; it stays ON_NOW unless handleDeepLink
     * changes it before setupTabbedNavigation runs.
     */
    private int mInitialTabPosition = TabNavigationType.ON_NOW.ordinal();
    private PlayerNavigationContract mPlayerNavigationContract;
    private TabNavigation mCurrentTabNavigation;
    /**
     * Orientation last seen by onConfigurationChanged; it is null before the first change, so that
     * first call always refreshes the layout.
     */
    private Integer mOldOrientation;
    /**
     * Both constraint sets are loaded from layout resources in onCreateImpl and applied by
     * refreshLayout.
     */
    private ConstraintSet mDefaultConstraintSet;
    private ConstraintSet mTabletPortraitConstraintSet;

    public LivePlayerNavigationLayout(Context context) {
        super(context);
    }

    @Override
    protected void onCreateImpl() {
        Context context = getContext();
        // Injection has to come before refreshLayout below, which reads mDeviceInfo; inflation has
        // to come before binding because the bound views live in the inflated content.
        DaggerUtils.getAppBaseComponent(context).plus(new LivePlayerNavigationModule()).inject(this);
        LayoutInflater.from(context).inflate(R.layout.layout_video_navigation_live, this);
        ButterKnife.bind(this);

        mVideoMetadataPublishSubject = PublishSubject.create();
        mClearVideoPublishSubject = PublishSubject.create();
        mInitialVideoMetadataSubject = SingleSubject.create();
        mContentSelectedPublishSubject = PublishSubject.create();
        mRefreshDataPublishSubject = PublishSubject.create();
        mSwipeRefreshPublishSubject = PublishSubject.create();
        mSecondaryNavPublishSubject = PublishSubject.create();

        mDefaultConstraintSet = new ConstraintSet();
        mDefaultConstraintSet.clone(context, R.layout.constraints_video_navigation_live_default);

        mTabletPortraitConstraintSet = new ConstraintSet();
        mTabletPortraitConstraintSet.clone(context, R.layout.constraints_video_navigation_live_tablet_portrait);

        // Applies the set for the current orientation now, since onConfigurationChanged only
        // reacts to later changes.
        refreshLayout();
    }

    @Override
    protected void onDestroyImpl() {
        // Detaching the adapter drops the tab pages; disposing afterwards stops the relays from
        // the last selected tab.
        mLiveTabsViewPager.setAdapter(null);
        cancelVideoDisposables();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: old orientation null → refresh; portrait to portrait → skipped; portrait to
        // landscape → refresh. Configuration changes that keep the orientation do nothing.
        if (mOldOrientation == null || mOldOrientation != newConfig.orientation) {
            refreshLayout();
        }
        mOldOrientation = newConfig.orientation;
    }

    @Override
    protected LivePlayerNavigationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<Object> setupTabbedNavigation() {
        // Makes one page per TabNavigationType constant in declaration order; mInitialTabPosition,
        // an ordinal, is used directly as a page index.
        mTabNavigationAdapter = new TabNavigationAdapter(TabNavigationType.class.getEnumConstants());
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt while switching.
        mLiveTabsViewPager.setOffscreenPageLimit(2);
        mLiveTabsViewPager.setAdapter(mTabNavigationAdapter);
        // The starting item is set before the listener is added, so it does not fire
        // onPageSelected; setupTabbedNavigationItemsLayout subscribes to that tab itself.
        mLiveTabsViewPager.setCurrentItem(mInitialTabPosition);
        mLiveTabsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {
                ////no-op
            }

            @Override
            public void onPageSelected(final int position) {
                // Each page change moves the relays to the newly selected tab.
                updateCurrentTabNavigationObservables(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ////no-op
            }
        });

        mLiveTabsLayout.setupWithViewPager(mLiveTabsViewPager);
        // Throws if setPlayerNavigationContract has not run yet.
        mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
        ViewUtil.toggleVisibility(mSecondaryNavigationHeader, false);

        // Emits LiveTabsLayoutComplete once, on the first global layout after subscription, then
        // removes its listener; disposing earlier removes it through setCancellable. The stream
        // never completes.
        return Observable.create(emitter -> {

            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mLiveTabsViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            emitter.onNext(LivePlayerNavigationLayout.LiveTabsLayoutComplete.INSTANCE);
                        }
                    };

            mLiveTabsViewPager.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            emitter.setCancellable(() ->
                    mLiveTabsViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener));
        });
    }

    /**
     * Returns the subject itself so the presenter can push LiveRefreshType values, which every tab
     * receives through setDataRefreshObservable.
     */
    @Override
    public PublishSubject<Object> getRefreshDataObservable() {
        return mRefreshDataPublishSubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return mSwipeRefreshPublishSubject;
    }

    @Override
    public void setPlayerNavigationContract(PlayerNavigationContract playerNavigationContract) {
        this.mPlayerNavigationContract = playerNavigationContract;
    }

    @Override
    public PersistentPlayerNavigationType getPlayerNavigationType() {
        return PersistentPlayerNavigationType.LIVE;
    }

    public PlayerNavigationContract getPlayerNavigationContract() {
        return mPlayerNavigationContract;
    }

    @Override
    public Observable<VideoMetadata> getVideoMetadataObservable() {
        return mVideoMetadataPublishSubject;
    }

    @Override
    public Observable<Object> getClearVideoObservable() {
        return mClearVideoPublishSubject;
    }

    @Override
    public Observable<List<VideoMetadata>> getCategoryContentsObservable() {
        return null;
    }

    public Single<VideoMetadata> getInitialVideoMetadataSingle() {
        return mInitialVideoMetadataSubject;
    }

    /**
     * False before any tab is selected; after that the selected tab decides.
     */
    @Override
    public boolean shouldHandleBackButton() {
        return mCurrentTabNavigation != null && mCurrentTabNavigation.shouldHandleBackButton();
    }

    /**
     * Every tab shares this subject, so the id reaches all of them.
     */
    @Override
    public void handleContentSelectedForPlayback(long contentId) {
        mContentSelectedPublishSubject.onNext(contentId);
    }

    /**
     * Changes the starting tab only if called before setupTabbedNavigation; a null argument
     * changes nothing. The data is also stored in the shared LivePlayerNavigationTabSelector.
     */
    @Override
    public void handleDeepLink(DeepLinkData deepLinkData) {
        if (deepLinkData != null) {
            mInitialTabPosition = getTabPosition(deepLinkData);
            LivePlayerNavigationTabSelector.getInstance().setDeepLinkData(deepLinkData);
        }
    }

    @Override
    public void setupTabbedNavigationItemsLayout() {
        // Subscribes to the starting tab here because setCurrentItem ran before the page-change
        // listener existed.
        updateCurrentTabNavigationObservables(mInitialTabPosition);

        for (int i = 0; i < mTabNavigationAdapter.getCount(); i++) {
            TabNavigation tabNavigation = mTabNavigationAdapter.getTabNavigation(i);

            // Any tab's swipe becomes one SwipeRefresh token on the shared stream, which the
            // presenter turns into a SWIPE_REFRESH data refresh.
            tabNavigation.getSwipeRefreshObservable().subscribe(
                    __ -> mSwipeRefreshPublishSubject.onNext(SwipeRefresh.INSTANCE));
            tabNavigation.setDataRefreshObservable(mRefreshDataPublishSubject);
            tabNavigation.setContentSelectedForPlaybackObservable(mContentSelectedPublishSubject);
            tabNavigation.setPlayerNavigationContract(mPlayerNavigationContract);
        }
    }

    /**
     * Restores the tabbed state before emitting the cleared token.
     */
    @OnClick(R.id.secondary_navigation_button)
    void onSecondaryNavigationButtonClicked() {
        handleSecondaryNavigation(TabNavigation.ClearSecondaryNavigation.INSTANCE);
        mSecondaryNavPublishSubject.onNext(SecondaryNavigationCleared.INSTANCE);
    }

    /**
     * Only a ClearSecondaryNavigation token acts: it shows the bottom navigation again, re-enables
     * pager swiping and collapses the header with GONE; any other object is ignored.
     */
    private void handleSecondaryNavigation(Object object) {
        if (object instanceof TabNavigation.ClearSecondaryNavigation) {
            mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
            mLiveTabsViewPager.setSwipingEnabled(true);
            ViewUtil.toggleVisibility(mSecondaryNavigationHeader, false, View.GONE);
        }
    }

    private void updateCurrentTabNavigationObservables(int position) {
        // Disposing first means only one tab feeds the relays at a time; without it the previous
        // tab's metadata would still reach subscribers.
        cancelVideoDisposables();

        mCurrentTabNavigation = mTabNavigationAdapter.getTabNavigation(position);
        // An error ends this tab's subscription and is only logged, so the relay subject itself
        // stays open.
        mVideoMetadataDisposable = mCurrentTabNavigation.getVideoMetadataObservable().subscribe(
                metadata -> mVideoMetadataPublishSubject.onNext(metadata),
                error -> Timber.e("Error using video metadata - %s", error));

        mClearVideoDisposable = mCurrentTabNavigation.getClearVideoObservable().subscribe(
                clear -> mClearVideoPublishSubject.onNext(clear));

        // Errors are logged and not forwarded, leaving mInitialVideoMetadataSubject waiting.
        mInitialVideoMetadataDisposable = mCurrentTabNavigation.getInitialVideoMetadataSingle().subscribe(
                metadata -> mInitialVideoMetadataSubject.onSuccess(metadata),
                error -> Timber.e("Error using initial video metadata - %s", error));
    }

    /**
     * Each field is nulled after disposing, so repeated calls, such as onDestroyImpl after a tab
     * change, do nothing.
     */
    private void cancelVideoDisposables() {
        if (mVideoMetadataDisposable != null) {
            mVideoMetadataDisposable.dispose();
            mVideoMetadataDisposable = null;
        }

        if (mClearVideoDisposable != null) {
            mClearVideoDisposable.dispose();
            mClearVideoDisposable = null;
        }

        if (mInitialVideoMetadataDisposable != null) {
            mInitialVideoMetadataDisposable.dispose();
            mInitialVideoMetadataDisposable = null;
        }
    }

    private void refreshLayout() {
        // True only for a tablet in portrait; phones use the default set in either orientation.
        boolean isPortrait = mDeviceInfo.isTablet() &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Read before applyTo because applying a constraint set also sets the visibility of its
        // views, which would otherwise reset the header.
        boolean secondaryNavigationVisible = mSecondaryNavigationHeader.getVisibility() == View.VISIBLE;

        // Animates the move between the two constraint arrangements.
        TransitionManager.beginDelayedTransition(mConstraintLayout);
        if (isPortrait) {
            mTabletPortraitConstraintSet.applyTo(mConstraintLayout);
        } else {
            mDefaultConstraintSet.applyTo(mConstraintLayout);
        }

        ViewUtil.toggleVisibility(mSecondaryNavigationHeader, secondaryNavigationVisible);
        mLiveTabsContainer.invalidate();
        mLiveTabsContainer.requestLayout();
        // Example: tablet portrait gets horizontal_tab_margin on the left and right; every other
        // case clears the margins to zero. The cast requires the tab strip's parent to give margin
        // layout params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mLiveTabsLayout.getLayoutParams();
        if (isPortrait) {
            int margin = (int) getResources().getDimension(R.dimen.horizontal_tab_margin);
            mlp.setMargins(margin, 0, margin, 0);
        } else {
            mlp.setMargins(0, 0, 0, 0);
        }
        mLiveTabsLayout.setLayoutParams(mlp);
        mLiveTabsLayout.requestLayout();
    }

    /**
     * Maps the deep link's tab name to a page index: "today" gives TODAY, while "on_now", any
     * other name, a null name or null data give ON_NOW.
     */
    private static int getTabPosition(DeepLinkData deepLinkData) {
        TabNavigationType tabNavigationType = TabNavigationType.ON_NOW;
        if ((deepLinkData != null ? deepLinkData.getTabName() : null) != null) {
            switch ((deepLinkData != null ? deepLinkData.getTabName() : null)) {
                case "today":
                    tabNavigationType = TabNavigationType.TODAY;
                    break;
                case "on_now":
                default:
                    tabNavigationType = TabNavigationType.ON_NOW;
            }
        }
        return tabNavigationType.ordinal();
    }

    @Override
    protected LivePlayerNavigationView getMvpView() {
        return this;
    }

    /**
     * Token emitted once by setupTabbedNavigation after the pager has laid out; the next two enums
     * are likewise single-value signal tokens.
     */
    enum LiveTabsLayoutComplete {
        INSTANCE
    }

    private enum SecondaryNavigationCleared {
        INSTANCE
    }

    private enum SwipeRefresh {
        INSTANCE
    }
}
