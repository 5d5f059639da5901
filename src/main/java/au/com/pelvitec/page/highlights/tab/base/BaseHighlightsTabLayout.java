/*
 * Base Android frame layout for one highlights tab. It shows either a list of categories or the
 * content items of one chosen category, plus an empty view with tap-to-retry. onCreateImpl must
 * run first: it injects, inflates the subclass layout, binds the views and installs the two
 * adapters that every other method uses. User input (swipe refresh, category clicks, detail item
 * clicks) is exposed as observables or passed to the presenter. The presenter sends results back
 * through the update and handle methods, which switch which of the three views is visible, and a
 * PublishSubject reports secondary navigation changes to its subscribers.
 */
package au.com.pelvitec.page.highlights.tab.base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.HighlightsTabView;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryClick;
import au.com.pelvitec.page.highlights.tab.data.HighlightsCategoryUpdate;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.service.highlights.HighlightsCategoryList.HighlightsCategory;
import au.com.pelvitec.service.highlights.HighlightsContent;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.RecyclerDividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import timber.log.Timber;

/**
 * VIEW is the tab view interface and PRESENTER must be a BaseHighlightsTabPresenter for that same
 * VIEW, so getPresenter() gives access to the tab presenter methods called throughout this class.
 */
public abstract class BaseHighlightsTabLayout<VIEW extends HighlightsTabView, PRESENTER extends BaseHighlightsTabPresenter<VIEW>> extends MvpFrameLayout<VIEW, PRESENTER> implements HighlightsTabView {

    /**
     * Stays null until setTabType is called; this class only stores it and returns it.
     */
    protected HighlightsTabType mTabType;
    /**
     * mDeviceInfo and mImageLoader are filled by BaseHighlightsTabLayout_MembersInjector rather
     * than by this class.
     */
    protected DeviceInfo mDeviceInfo;
    protected ImageLoader mImageLoader;

    @BindView(R.id.highlights_tab_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.highlights_tab_content_recycler)
    protected RecyclerView mCategoryRecyclerView;

    @BindView(R.id.highlights_tab_details_content_recycler)
    protected RecyclerView mCategoryDetailsRecyclerView;

    @BindView(R.id.highlights_tab_empty_content_view)
    protected View mEmptyContentView;

    /**
     * Emits plain Objects of two kinds: the HighlightsCategory that was opened (on a category
     * click or a presenter refresh), or ClearSecondaryNavigation.INSTANCE when the user goes back
     * to the category list.
     */
    protected PublishSubject<Object> mHighlightsSecondaryNavigationSubject;
    protected BaseHighlightsCategoriesAdapter mCategoryRecyclerAdapter;
    protected BaseHighlightsCategoryDetailsAdapter mCategoryDetailsRecyclerAdapter;
    protected LinearLayoutManager mCategoryDetailsRecyclerLayout;
    /**
     * Boxed so it can be null before the first configuration change, which makes that first change
     * always refresh.
     */
    protected Integer mOldOrientation;

    public BaseHighlightsTabLayout(Context context) {
        super(context);
    }

    @Override
    protected void onCreateImpl() {
        Context context = getContext();
        // Injection runs before anything else so that injected fields are already set when the
        // subclass adapter factories below are called.
        injectHighlightsTabLayout(context);

        // The layout is inflated straight into this frame. ButterKnife.bind must follow it,
        // because the @BindView fields are looked up by id in the inflated views and a missing id
        // throws.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        ButterKnife.bind(this);

        mHighlightsSecondaryNavigationSubject = PublishSubject.create();

        // The category adapter must be created here, before any getter below that reads its click
        // or update observables.
        mCategoryRecyclerAdapter = getHighlightsCategoriesAdapter();
        mCategoryRecyclerView.setItemAnimator(null);  // Disable animations in categories list.
        LinearLayoutManager categoryRecyclerLayout = new LinearLayoutManager(context);
        mCategoryRecyclerView.setLayoutManager(categoryRecyclerLayout);
        mCategoryRecyclerView.setAdapter(mCategoryRecyclerAdapter);

        mCategoryDetailsRecyclerAdapter = getHighlightsCategoryDetailsAdapter();
        // Draws the divider drawable between rows of the details list only; the category list gets
        // no decoration.
        mCategoryDetailsRecyclerView.addItemDecoration(new RecyclerDividerItemDecoration(context.getResources().getDrawable(R.drawable.divider_highlights_content_item)));
        mCategoryDetailsRecyclerView.setItemAnimator(null);  // Disable animations in category details list.
        mCategoryDetailsRecyclerLayout = new LinearLayoutManager(context);
        mCategoryDetailsRecyclerView.setLayoutManager(mCategoryDetailsRecyclerLayout);
        mCategoryDetailsRecyclerView.setAdapter(mCategoryDetailsRecyclerAdapter);

        // Forces both lists to bind their rows once with the current resources.
        refreshLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Only refresh layout if the orientation has really changed.
        if (mOldOrientation == null || mOldOrientation.intValue() != configuration.orientation) {
            refreshLayout();
        }
        mOldOrientation = configuration.orientation;
    }

    protected abstract BaseHighlightsCategoriesAdapter getHighlightsCategoriesAdapter();

    protected abstract BaseHighlightsCategoryDetailsAdapter getHighlightsCategoryDetailsAdapter();

    protected abstract void injectHighlightsTabLayout(Context context);

    protected abstract int getLayoutResource();

    /**
     * notifyDataSetChanged rebinds every row in both lists, so row views are built again for the
     * current configuration. It needs both adapters, which exist only after onCreateImpl.
     */
    private void refreshLayout() {
        mCategoryRecyclerAdapter.notifyDataSetChanged();
        mCategoryDetailsRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout);
    }

    @Override
    public void subscribeToRefreshData(Observable<Object> swipeRefreshObservable) {
        getPresenter().subscribeToRefreshData(swipeRefreshObservable);
    }

    @Override
    public void setContentSelectedForPlaybackObservable(Observable<Long> contentSelectedForPlaybackObservable) {
        // On each playing content id, the previous highlight is cleared before the new id is set,
        // so only one detail row is marked. The matching content item is then passed to the
        // presenter. The presenter returns at once if that lookup gives null.
        contentSelectedForPlaybackObservable.subscribe(playingContentId -> {
            mCategoryDetailsRecyclerAdapter.clearSelectedItemId();
            mCategoryDetailsRecyclerAdapter.setSelectedItemId(playingContentId);

            // Update the selected category details item from the presenter.
            getPresenter().selectCategoryDetailsItem(mCategoryDetailsRecyclerAdapter.getContentItem(playingContentId));
        });
    }

    @Override
    public PublishSubject<Object> getSecondaryNavigationObservable() {
        return mHighlightsSecondaryNavigationSubject;
    }

    @Override
    public Observable<HighlightsCategoryClick> getCategoryClickObservable() {
        return mCategoryRecyclerAdapter.getCategoryClickObservable();
    }

    @Override
    public void subscribeToSecondaryNavigationBack(Observable<Object> backButtonObservable) {
        getPresenter().subscribeToSecondaryNavigationBack(backButtonObservable);
    }

    @Override
    public void handleSecondaryNavigationBack() {
        // Subscribers learn that no category is open any more before the views switch back.
        mHighlightsSecondaryNavigationSubject.onNext(HighlightsSecondaryNavigationView.ClearSecondaryNavigation.INSTANCE);

        hideEmptyContent();
        // Details are hidden at once while the category list fades in over 350.
        mCategoryDetailsRecyclerView.setVisibility(View.GONE);

        // Fade in the category list.
        ViewUtil.animateVisibility(mCategoryRecyclerView, true, 350);
    }

    @Override
    public void toggleContentLoadingVisibility(boolean visible) {
        mSwipeRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void handleHighlightsCategoryClicked(HighlightsCategoryClick categoryClick) {
        // A null click event is logged and ignored, so the views and the selection stay as they
        // were.
        if (categoryClick == null) {
            Timber.d("BaseHighlightsTabLayout.handleHighlightsCategoryClicked called with null category click event. ");
            return;
        }

        // The category list is hidden without animation and the details list is given
        // animateVisibility with false. updateCategoryDetailsList makes the details list visible
        // again once the presenter delivers its items.
        ViewUtil.toggleVisibility(mCategoryRecyclerView, false);

        ViewUtil.animateVisibility(mCategoryDetailsRecyclerView, false, 350);

        HighlightsCategory highlightsCategory = categoryClick.getCategoryItem();
        HighlightsContent contentItem = categoryClick.getContentItem();
        // The clicked category is published before the presenter is told, so subscribers see the
        // new category first.
        mHighlightsSecondaryNavigationSubject.onNext(highlightsCategory);

        getPresenter().handleHighlightsCategorySelected(highlightsCategory, contentItem);
    }

    @Override
    public void updateHighlightsCategories(ItemOrDisplayAd<HighlightsCategory>[] itemOrDisplayAds) {
        // Content loaded for the previous categories is cleared before the new category array is
        // installed.
        mCategoryRecyclerAdapter.clearContentItems();

        mCategoryRecyclerAdapter.setItems(itemOrDisplayAds);

        // Brings the tab back to the plain category state: the empty view and the details are
        // hidden and the category list is shown.
        hideEmptyContent();
        mCategoryDetailsRecyclerView.setVisibility(View.GONE);
        mCategoryRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void subscribeToCategoryContentItemsUpdate() {
        getPresenter().subscribeToCategoryItemsUpdate();
    }

    @Override
    public Observable<HighlightsCategoryUpdate> getCategoryItemsUpdateObservable() {
        return mCategoryRecyclerAdapter.getContentUpdateObservable();
    }

    @Override
    public void updateCategoryContentItems(int categoryPosition, int contentOffset, HighlightsContent[] contentItems) {
        // Puts a page of content into one category row. categoryPosition picks the row and
        // contentOffset is where the page starts in that row.
        mCategoryRecyclerAdapter.setContentItems(categoryPosition, contentOffset, contentItems);
    }

    @Override
    public void handleEmptyCategoryContent(int categoryPosition, int contentOffset) {
        // Do nothing.
    }

    @Override
    public void updateCategoryDetailsList(ItemOrDisplayAd<HighlightsContent>[] detailsContentItems) {
        // Only the details list is shown here. The category list keeps whatever visibility the
        // click handler gave it.
        mCategoryDetailsRecyclerAdapter.setItems(detailsContentItems);

        hideEmptyContent();

        mCategoryDetailsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Observable<ItemOrDisplayAd<HighlightsContent>> getCategoryDetailsItemClickObservable() {
        return mCategoryDetailsRecyclerAdapter.getClickObservable();
    }

    @Override
    public boolean selectContentItem(HighlightsContent selectedItem) {
        // Returns the adapter's answer. The presenter plays the video only when this is true.
        return mCategoryDetailsRecyclerAdapter.selectItem(selectedItem);
    }

    @Override
    public void scrollToContentItem(HighlightsContent selectedItem) {
        int scrollPos = mCategoryDetailsRecyclerAdapter.getItemPosition(selectedItem);
        // An item that is not in the details adapter gives NO_POSITION and no scroll. Otherwise
        // offset 0 puts the item's top at the top of the list.
        if (scrollPos != RecyclerView.NO_POSITION) {
            mCategoryDetailsRecyclerLayout.scrollToPositionWithOffset(scrollPos, 0);
        }
    }

    @Override
    public void handleEmptyContent() {
        mCategoryRecyclerView.setVisibility(View.GONE);
        // Both adapters are given null items so that stale rows do not show behind the empty view.
        mCategoryRecyclerAdapter.setItems(null);

        mCategoryDetailsRecyclerView.setVisibility(View.GONE);
        mCategoryDetailsRecyclerAdapter.setItems(null);

        mEmptyContentView.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener. A tap calls the presenter's refreshData, which
        // reloads either the open category or the category list.
        mEmptyContentView.setOnClickListener(v -> getPresenter().onTapToRetryClicked());
    }

    public void hideEmptyContent() {
        mEmptyContentView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldHandleBackButton() {
        return getPresenter().shouldHandleBackButton();
    }

    public HighlightsTabType getTabType() {
        return mTabType;
    }

    @Override
    public void setTabType(HighlightsTabType tabType) {
        mTabType = tabType;
    }

    @Override
    public Observable<VideoMetadata> getVideoMetadataObservable() {
        return getPresenter().getVideoMetadataObservable();
    }

    @Override
    public Observable<Object> getClearVideoObservable() {
        return getPresenter().getClearVideoObservable();
    }

    @Override
    public Observable<List<VideoMetadata>> getCategoryContentsObservable() {
        return getPresenter().getCategoryContentsObservable();
    }

    @Override
    public Single<VideoMetadata> getInitialVideoMetadataSingle() {
        return getPresenter().getInitialVideoMetadataSingle();
    }

}
