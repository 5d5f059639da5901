/*
 * Hosts the highlights tabs in the player navigation area and forwards the selected tab's streams
 * into fixed subjects that outside code subscribes to. onCreateImpl injects, inflates, binds, then
 * builds the subjects and two constraint sets before the first refreshLayout.
 * setupTabbedNavigation creates the tab adapter, which the other setup methods need. On each page
 * change, the subscriptions to the old tab are disposed and the new tab's streams are forwarded.
 * When a category is chosen, a secondary header appears, bottom navigation is hidden and swiping
 * is locked until the header is closed.
 */
package au.com.pelvitec.page.highlights;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.deeplink.DeepLinkUtils;
import au.com.pelvitec.page.highlights.tab.HighlightsTabAdapter;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.base.HighlightsBaseTabView;
import au.com.pelvitec.page.highlights.tab.base.HighlightsSecondaryNavigationView;
import au.com.pelvitec.page.highlights.util.HighlightsUtils;
import au.com.pelvitec.page.player.PersistentPlayerNavigationType;
import au.com.pelvitec.page.player.PlayerNavigationContract;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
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

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class HighlightsPlayerNavigationLayout extends MvpFrameLayout<HighlightsPlayerNavigationView, HighlightsPlayerNavigationPresenter>
    implements HighlightsPlayerNavigationView {

    /**
     * Read only to decide the adhesive banner's visibility when the chosen category has sponsored
     * text.
     */
    @Inject
    DisplayAdSettings mDisplayAdSettings;

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    HighlightsPlayerNavigationPresenter mPresenter;

    @BindView(R.id.vod_tabs_constraint_layout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.vod_tabs_layout)
    TabLayout mTabLayout;

    @BindView(R.id.vod_tabs_content_container)
    ViewGroup mVodTabsContainer;

    @BindView(R.id.vod_secondary_navigation_button)
    ImageView mSecondaryNavigationBackButton;

    @BindView(R.id.vod_secondary_navigation_header)
    ViewGroup mSecondaryNavigationHeader;

    @BindView(R.id.vod_secondary_navigation_title)
    TextView mSecondaryNavigationTitle;

    @BindView(R.id.vod_tabs_viewpager)
    CustomSwipeableViewPager mViewPager;

    /**
     * Holds the current tab position. The pager reads it at setup, and it is written on every page
     * change and reset on destroy.
     */
    @Inject
    HighlightsPlayerNavigationTabSelector mHighlightsTabSelector;

    /**
     * Null until setupTabbedNavigation runs, so every method that loops over tabs depends on that
     * call.
     */
    private HighlightsTabAdapter mTabNavigationAdapter;

    /**
     * Set from outside and used without a null check, so it must be set before tabs are set up or
     * a category is chosen.
     */
    private PlayerNavigationContract mPlayerNavigationContract;

    /**
     * The getters return these forwarding subjects rather than a tab's own streams, so subscribers
     * keep one subscription while the source tab behind it changes.
     */
    private PublishSubject<VideoMetadata> mVideoMetadataPublishSubject;

    private PublishSubject<Object> mClearVideoPublishSubject;

    private PublishSubject<List<VideoMetadata>> mVideoMetadatasPublishSubject;

    /**
     * A SingleSubject keeps only its first success, so once any tab supplies initial metadata,
     * later tabs' values are ignored.
     */
    private SingleSubject<VideoMetadata> mInitialVideoMetadataSubject;

    /**
     * Shared by all tabs, so one content id pushed here reaches every tab.
     */
    private PublishSubject<Long> mContentSelectedPublishSubject;

    /**
     * Null before the first wiring or when the adapter has no view for a position; in that case
     * shouldHandleBackButton returns false.
     */
    private HighlightsTabView mSelectedTab;

    /**
     * Holds the four forwarding subscriptions to the current tab; cancelVideoDisposables disposes
     * them.
     */
    private Disposable mVideoMetadataDisposable;

    private Disposable mClearVideoDisposable;

    private Disposable mCategoryContentsDisposable;

    private Disposable mInitialVideoMetadataDisposable;

    /**
     * Collects swipe events from every tab into one stream for the presenter.
     */
    private PublishSubject<Object> mSwipeRefreshSubject;

    private PublishSubject<Object> mRefreshDataSubject;

    private PublishSubject<Object> mSecondaryNavPublishSubject;

    /**
     * Null until the first configuration change, so the first change always triggers a refresh.
     */
    private Integer mOldOrientation;

    /**
     * Cloned once from two constraint layouts, and refreshLayout swaps between them.
     */
    private ConstraintSet mDefaultConstraintSet;
    private ConstraintSet mTabletPortraitConstraintSet;

    @Override
    protected void onCreateImpl() {
        Context context = getContext();
        // Injection must come first because refreshLayout reads mDeviceInfo.
        DaggerUtils.getAppBaseComponent(context)
                .plus(new HighlightsPlayerNavigationModule())
                .inject(this);

        LayoutInflater.from(context).inflate(R.layout.layout_video_navigation_highlights, this);
        // Binding runs after inflation so the bound views exist.
        ButterKnife.bind(this);

        mVideoMetadataPublishSubject = PublishSubject.create();
        mClearVideoPublishSubject = PublishSubject.create();
        mVideoMetadatasPublishSubject = PublishSubject.create();
        mInitialVideoMetadataSubject = SingleSubject.create();
        mContentSelectedPublishSubject = PublishSubject.create();

        // Only constraints are copied from these layouts; applyTo later rewrites
        // mConstraintLayout's child constraints.
        mDefaultConstraintSet = new ConstraintSet();
        mDefaultConstraintSet.clone(context, R.layout.constraints_video_navigation_highlights_default);
        mTabletPortraitConstraintSet = new ConstraintSet();
        mTabletPortraitConstraintSet.clone(context, R.layout.constraints_video_navigation_highlights_tablet_portrait);

        mSwipeRefreshSubject = PublishSubject.create();
        mRefreshDataSubject = PublishSubject.create();
        mSecondaryNavPublishSubject = PublishSubject.create();

        // Runs last because it needs mDeviceInfo, the bound views and both constraint sets.
        refreshLayout();
    }

    @Override
    protected void onDestroyImpl() {
        // Resets the stored position, so the next setupTabbedNavigation on this selector starts at
        // the first tab.
        mHighlightsTabSelector.setCurrentTabPosition(0);
        super.onDestroyImpl();
    }

    public HighlightsPlayerNavigationLayout(@NonNull final Context context) {
        super(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check runs first so the Integer is never unboxed while null. For example, an
        // old value of ORIENTATION_PORTRAIT (1) and a new value of ORIENTATION_LANDSCAPE (2)
        // trigger a refresh, while a change that keeps the same orientation does not.
        if (mOldOrientation == null || mOldOrientation != newConfig.orientation) {
            refreshLayout();
        }
        mOldOrientation = newConfig.orientation;
    }

    @Override
    public Observable<Object> setupTabbedNavigation() {
        // One page per HighlightsTabType constant, in declaration order, so a page position equals
        // that constant's ordinal.
        mTabNavigationAdapter = new HighlightsTabAdapter(HighlightsTabType.class.getEnumConstants());
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabNavigationAdapter);
        // The stored position is restored before the tab layout is linked, so the matching tab
        // appears selected.
        mViewPager.setCurrentItem(mHighlightsTabSelector.getCurrentTabPosition());
        mTabLayout.setupWithViewPager(mViewPager);
        // Resets to the non-secondary state: bottom navigation is shown and the category header is
        // hidden.
        mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
        ViewUtil.toggleVisibility(mSecondaryNavigationHeader, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Each user or programmatic page change points the forwarding subscriptions at the
                // new tab.
                updateCurrentTabNavigationObservables(position);
            }
        });
        // Nothing happens until this is subscribed. Then it waits for the pager's next global
        // layout, wires the current tab and emits TAB_LAYOUT_COMPLETE once, without completing.
        return Observable.create(emitter -> {
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so later layout passes do not re-wire or
                    // emit again.
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Wires the restored tab once the pager has laid out its pages.
                    updateCurrentTabNavigationObservables(mHighlightsTabSelector.getCurrentTabPosition());
                    emitter.onNext(RxSubjects.TAB_LAYOUT_COMPLETE);
                }
            };

            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // Disposing before the first layout removes the pending listener, so nothing is
            // emitted.
            emitter.setCancellable(() ->
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
            );
        });
    }

    @VisibleForTesting
    final void updateCurrentTabNavigationObservables(final int position) {
        // The position is saved before the null check, so it is stored even when the adapter has
        // no view for it.
        mHighlightsTabSelector.setCurrentTabPosition(position);
        mSelectedTab = mTabNavigationAdapter.getHighlightsTabView(position);
        // Old subscriptions are disposed before new ones are made, so a tab that is no longer
        // selected stops feeding the shared subjects.
        cancelVideoDisposables();
        if (mSelectedTab != null) {
            mVideoMetadataDisposable = this.mSelectedTab.getVideoMetadataObservable().subscribe(videoMetadata ->
                this.mVideoMetadataPublishSubject.onNext(videoMetadata)
            );

            mClearVideoDisposable = this.mSelectedTab.getClearVideoObservable().subscribe(o ->
                this.mClearVideoPublishSubject.onNext(o)
            );

            mCategoryContentsDisposable = this.mSelectedTab.getCategoryContentsObservable().subscribe(videoMetadatas ->
                this.mVideoMetadatasPublishSubject.onNext(videoMetadatas)
            );

            // Errors are only logged and not forwarded, so the outward single stays pending until
            // some tab succeeds.
            mInitialVideoMetadataDisposable = this.mSelectedTab.getInitialVideoMetadataSingle().subscribe(
                videoMetadata -> this.mInitialVideoMetadataSubject.onSuccess(videoMetadata),
                throwable -> Timber.e("Error using initial video metadata - %s", throwable));
        }
    }

    /**
     * Each disposable is nulled after disposal, so a repeated call finds nothing to dispose.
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

        if (mCategoryContentsDisposable != null) {
            mCategoryContentsDisposable.dispose();
            mCategoryContentsDisposable = null;
        }

        if (mInitialVideoMetadataDisposable != null) {
            mInitialVideoMetadataDisposable.dispose();
            mInitialVideoMetadataDisposable = null;
        }
    }

    @Override
    public void setupSwipeToRefresh() {
        // Covers every tab, not just the selected one, so a swipe on any page reaches the
        // presenter.
        for (int i = 0; i < mTabNavigationAdapter.getCount(); i++) {
            subscribeToSwipeToRefresh(mTabNavigationAdapter.getHighlightsTabView(i));
        }
        mPresenter.subscribeToRefreshData(mSwipeRefreshSubject);
    }

    @Override
    public void setupCategoryContentItemsUpdateForTabs() {
        for (int i = 0; i < mTabNavigationAdapter.getCount(); i++) {
            HighlightsTabView highlightsTabView = mTabNavigationAdapter.getHighlightsTabView(i);
            // Each tab gets the same shared subject before it subscribes to its content updates.
            highlightsTabView.setContentSelectedForPlaybackObservable(mContentSelectedPublishSubject);
            highlightsTabView.subscribeToCategoryContentItemsUpdate();
        }
    }

    @Override
    public void setupSecondaryNavigationForTabs() {
        for (int i = 0; i < mTabNavigationAdapter.getCount(); i++) {
            HighlightsSecondaryNavigationView highlightsTabView = mTabNavigationAdapter.getHighlightsTabView(i);
            // The presenter listens to each tab's secondary navigation requests, and each tab
            // listens for clear events sent from this layout.
            mPresenter.subscribeToSecondaryNavigationObservable(highlightsTabView.getSecondaryNavigationObservable());
            highlightsTabView.subscribeToSecondaryNavigationBack(mSecondaryNavPublishSubject);
        }
    }

    @Override
    public void refreshTabs() {
        // Reaches each tab that subscribed to mRefreshDataSubject in subscribeToSwipeToRefresh.
        mRefreshDataSubject.onNext(HighlightsPlayerNavigationView.RxSubjects.REFRESH_DATA);
    }

    private void refreshLayout() {
        // Only a tablet in portrait uses the tablet set; phones in any orientation and tablets in
        // landscape use the default set.
        boolean isTabletPortrait = mDeviceInfo.isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Visibility is captured before applyTo because a constraint set also applies visibility
        // to its views.
        boolean shouldShowSecondaryNav = mSecondaryNavigationHeader.getVisibility() == View.VISIBLE;

        // Animates the change from the old constraints to the new ones.
        TransitionManager.beginDelayedTransition(mConstraintLayout);

        if (isTabletPortrait) {
            mTabletPortraitConstraintSet.applyTo(mConstraintLayout);
        } else {
            mDefaultConstraintSet.applyTo(mConstraintLayout);
        }

        // Restore the secondary navigation header's earlier visibility after applying the constraint set.
        ViewUtil.toggleVisibility(mSecondaryNavigationHeader, shouldShowSecondaryNav);

        // Forces the container to redraw and measure again under the new constraints.
        mVodTabsContainer.invalidate();
        mVodTabsContainer.requestLayout();

        // The cast needs the tab layout's parent to supply MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams();
        if (isTabletPortrait) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int waterfallDisplayCutoutMargin = (int) getResources().getDimension(R.dimen.horizontal_tab_margin);
            layoutParams.setMargins(waterfallDisplayCutoutMargin, 0, waterfallDisplayCutoutMargin, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // The edited params are set back so the new margins take effect.
        mTabLayout.setLayoutParams(layoutParams);
        mTabLayout.requestLayout();
    }

    @Override
    protected HighlightsPlayerNavigationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected HighlightsPlayerNavigationView getMvpView() {
        return this;
    }

    @Override
    public void setPlayerNavigationContract(PlayerNavigationContract playerNavigationContract) {
        mPlayerNavigationContract = playerNavigationContract;
    }

    @Override
    public PersistentPlayerNavigationType getPlayerNavigationType() {
        return PersistentPlayerNavigationType.HIGHLIGHTS;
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
        return mVideoMetadatasPublishSubject;
    }

    /**
     * The same subject is returned across tab switches, and it resolves with the first initial
     * metadata any tab supplies.
     */
    public Single<VideoMetadata> getInitialVideoMetadataSingle() {
        return mInitialVideoMetadataSubject;
    }

    @Override
    public boolean shouldHandleBackButton() {
        return mSelectedTab != null && mSelectedTab.shouldHandleBackButton();
    }

    @Override
    public void handleContentSelectedForPlayback(long contentId) {
        // PublishSubject drops the id if setupCategoryContentItemsUpdateForTabs has not yet
        // subscribed the tabs.
        mContentSelectedPublishSubject.onNext(contentId);
    }

    @Override
    public void handleDeepLink(DeepLinkData deepLinkData) {
        // A null link changes nothing.
        if (deepLinkData == null) return;

        // Writes go through the selector's getInstance, not the injected field. The stored link is
        // read back later by handleSecondaryNavigation.
        HighlightsPlayerNavigationTabSelector.getInstance().setCurrentTabPosition(getTabPosition(deepLinkData));
        HighlightsPlayerNavigationTabSelector.getInstance().setDeepLinkData(deepLinkData);
    }

    private void subscribeToSwipeToRefresh(HighlightsBaseTabView tabView) {
        // Each tab's swipe becomes SWIPE_TO_REFRESH on the shared subject, so the presenter cannot
        // tell which tab was swiped.
        tabView.getSwipeRefreshObservable().subscribe(
                o -> mSwipeRefreshSubject.onNext(RxSubjects.SWIPE_TO_REFRESH)
        );

        tabView.subscribeToRefreshData(mRefreshDataSubject);
    }

    @OnClick(R.id.vod_secondary_navigation_button)
    void onSecondaryNavigationButtonClicked() {
        // The layout is restored first, and then every tab is told to clear its secondary
        // navigation.
        handleSecondaryNavigationBackClick();
        mSecondaryNavPublishSubject.onNext(RxSubjects.CLEAR_SECONDARY_NAVIGATION);
    }

    @Override
    public void handleSecondaryNavigation(@Nullable Object object) {
        // A category with no stored deep link, or one that matches the stored link, opens the
        // header. A category that does not match closes the header and clears the tabs. Any other
        // value, including null, only closes the header and does not notify the tabs.
        if (object instanceof HighlightsCategoryList.HighlightsCategory) {
            DeepLinkData deepLinkData = HighlightsPlayerNavigationTabSelector.getInstance().getDeepLinkData();
            if (deepLinkData == null || DeepLinkUtils.isSameHighlightCategory(deepLinkData, (HighlightsCategoryList.HighlightsCategory) object)) {
                handleHighlightsCategorySelection((HighlightsCategoryList.HighlightsCategory) object);
            } else {
                handleSecondaryNavigationBackClick();
                mSecondaryNavPublishSubject.onNext(RxSubjects.CLEAR_SECONDARY_NAVIGATION);
            }
        } else {
            handleSecondaryNavigationBackClick();
        }
    }

    @VisibleForTesting
    public void handleHighlightsCategorySelection(HighlightsCategoryList.HighlightsCategory highlightsCategoryItem) {
        // Null is logged and ignored, so the visible state stays unchanged.
        if (highlightsCategoryItem == null) {
            Timber.d("handleHighlightsCategorySelection called with null categoryIten ");
            return;
        }

        // The banner is changed only for sponsored categories; otherwise it keeps its current
        // visibility.
        if (!StringUtils.isEmpty(highlightsCategoryItem.getSponsoredText())) {
            mPlayerNavigationContract.setAdhesiveBannerVisibility(mDisplayAdSettings.shouldInsertSponsoredAdhesiveBanner());
        }

        // Swiping is locked so the user stays on this tab while the category header is open.
        mPlayerNavigationContract.toggleBottomNavigationVisibility(false);
        mViewPager.setSwipingEnabled(false);
        mSecondaryNavigationTitle.setText(highlightsCategoryItem.getTitle());

        // One parsed colour tints both the title and the back arrow.
        int titleColor = HighlightsUtils.parseCategoryColor(getContext(), highlightsCategoryItem.getColor());
        mSecondaryNavigationTitle.setTextColor(titleColor);
        mSecondaryNavigationBackButton.setColorFilter(titleColor);
        ViewUtil.animateVisibility(mSecondaryNavigationHeader, true, 350);
    }

    private void handleSecondaryNavigationBackClick() {
        // Reverses category selection. The banner is shown whether or not the category was
        // sponsored.
        mPlayerNavigationContract.setAdhesiveBannerVisibility(true);
        mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
        mViewPager.setSwipingEnabled(true);
        ViewUtil.animateVisibility(mSecondaryNavigationHeader, false);
    }

    /**
     * Every tab name, known or not, and a null link map to FEATURED. For example, "featured" or
     * "news" both return FEATURED.ordinal(). That value matches a pager position because the
     * adapter lists the enum constants in order.
     */
    private static int getTabPosition(DeepLinkData deepLinkData) {
        HighlightsTabType tabType = HighlightsTabType.FEATURED;
        String tabName = deepLinkData != null ? deepLinkData.getTabName() : null;
        if (tabName != null) {
            switch (tabName) {
                case "featured":
                default:
                    tabType = HighlightsTabType.FEATURED;
                    break;
            }
        }
        return tabType.ordinal();
    }
}
