/*
 * Tab view for the upcoming ("Today") live feed, shown as a swipe-to-refresh list. On creation it
 * injects its presenter and device info, inflates and binds its views, and attaches a
 * NextContentFeedAdapter. The presenter then pushes data through updateFeed, handleEmptyContent
 * and toggleContentLoadingVisibility. This tab does not drive video playback, so its metadata and
 * clear-video streams are empty. A PlayerNavigationContract must be set before handleEmptyContent
 * runs.
 */
package au.com.pelvitec.page.live.tab.next;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.tab.BaseContentTabView;
import au.com.pelvitec.page.player.PlayerNavigationContract;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.TextViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class NextContentTabLayout extends MvpFrameLayout<NextContentTabView, NextContentTabPresenter> implements NextContentTabView
{
    @Inject
    NextContentTabPresenter mPresenter;

    @Inject
    DeviceInfo mDeviceInfo;

    @BindView(R.id.next_tab_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.next_tab_content_recycler)
    RecyclerView mContentRecyclerView;
    private NextContentFeedAdapter mContentRecyclerAdapter;

    @BindView(R.id.next_tab_empty_content_view)
    View mEmptyContentView;

    @BindView(R.id.list_content_error_no_content_label)
    TextView mNoContentLabel;

    @BindView(R.id.list_content_api_error_container)
    View mApiErrorView;

    private PlayerNavigationContract mPlayerNavigationContract;

    /**
     * Last orientation seen. It stays null until the first configuration change.
     */
    private Integer mOldOrientation;

    public NextContentTabLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreateImpl()
    {
        final Context context = getContext();
        // Injection must come first because the adapter below needs mDeviceInfo, and refreshLayout
        // reads it too.
        DaggerUtils.getAppBaseComponent(context).plus(new NextContentTabModule()).inject(this);
        LayoutInflater.from(context).inflate(R.layout.layout_live_tab_next_content, this);
        // Binding must follow inflation, since it looks up views in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        mContentRecyclerAdapter = new NextContentFeedAdapter(mDeviceInfo);

        // With no animator, the notifyItemChanged calls made when a synopsis expands or collapses
        // redraw rows without the default change animation.
        mContentRecyclerView.setItemAnimator(null);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mContentRecyclerView.setAdapter(mContentRecyclerAdapter);
        refreshLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Margins are recomputed on the first change, and afterwards only when the orientation
        // actually differs from the last one seen.
        if(mOldOrientation == null || mOldOrientation != newConfig.orientation)
        {
            refreshLayout();
        }
        mOldOrientation = newConfig.orientation;
    }

    @Override
    protected NextContentTabPresenter getPresenter()
    {
        return mPresenter;
    }

    @Override
    protected NextContentTabView getMvpView()
    {
        return this;
    }

    @Override
    public Observable<VideoMetadata> getVideoMetadataObservable()
    {
        return Observable.empty();
    }

    @Override
    public Observable<Object> getClearVideoObservable()
    {
        return Observable.empty();
    }

    @Override
    public Single<VideoMetadata> getInitialVideoMetadataSingle()
    {
        // Never emits, so a caller waiting for this tab's initial metadata keeps waiting.
        return Single.never();
    }

    @Override
    public void setContentSelectedForPlaybackObservable(Observable<Long> contentSelectedObservable)
    {
        // playback selection is not handled by this tab
    }

    @Override
    public boolean shouldHandleBackButton()
    {
        return false;
    }

    @Override
    public void setPlayerNavigationContract(final PlayerNavigationContract navigationContract)
    {
        mPlayerNavigationContract = navigationContract;
    }

    @Override
    public PlayerNavigationContract getPlayerNavigationContract()
    {
        return mPlayerNavigationContract;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable()
    {
        // Each swipe-to-refresh gesture emits an item on this stream.
        return RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout);
    }

    @Override
    public void setDataRefreshObservable(Observable<Object> dataRefreshObservable)
    {
        // The stream is passed straight to the presenter, so mPresenter must already be injected,
        // which happens in onCreateImpl.
        mPresenter.onDataRefreshObservableReady(dataRefreshObservable);
    }

    public Observable<Object> getSecondaryNavigationObservable()
    {
        return Observable.empty();
    }

    public void setClearSecondaryNavigationObservable(Observable<Object> clearSecondaryNavigationObservable)
    {
        // this layout does not change the secondary navigation
    }

    @Override
    public void updateFeed(LiveFeedData liveFeedData)
    {
        // Undoes any earlier empty state before the new items are shown.
        mEmptyContentView.setVisibility(GONE);
        mContentRecyclerView.setVisibility(VISIBLE);
        mContentRecyclerAdapter.setItems(liveFeedData.content);
    }

    @Override
    public void toggleContentLoadingVisibility(boolean isLoading)
    {
        mSwipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void handleEmptyContent(BaseContentTabView.EmptyContentReason reason)
    {
        // Reads mPlayerNavigationContract, so setPlayerNavigationContract must have been called
        // before this method.
        mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
        mContentRecyclerView.setVisibility(GONE);
        // Clears the adapter by passing null rather than an empty list.
        mContentRecyclerAdapter.setItems(null);

        switch (reason)
        {
            case NO_CONTENT:
                // The clickable message is built only once. On later calls the label already holds
                // text and is reused as is.
                if (mNoContentLabel.length() == 0)
                {
                    TextViewUtil.setClickableText(mNoContentLabel,
                            R.string.live_page_no_content_message,
                            R.string.live_page_no_content_clickable_text,
                            v -> mPresenter.onGameHighlightsClicked());
                }
                mNoContentLabel.setVisibility(VISIBLE);
                mApiErrorView.setVisibility(GONE);
                break;
            case API_FAILURE:
                mApiErrorView.setVisibility(VISIBLE);
                mNoContentLabel.setVisibility(GONE);
                // On an API failure the whole empty view becomes a retry target. A tap hides it,
                // shows the refresh layout again and asks the presenter to reload.
                mEmptyContentView.setOnClickListener(v -> {
                    mEmptyContentView.setVisibility(GONE);
                    mSwipeRefreshLayout.setVisibility(VISIBLE);

                    mPresenter.onTapToRetryClicked();
                });
                break;
        }
        // The empty view is shown for both reasons, after the matching child view has been chosen.
        mEmptyContentView.setVisibility(VISIBLE);
    }

    private void refreshLayout()
    {
        boolean isTabletPortrait = mDeviceInfo.isTablet()
                && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        ViewGroup.MarginLayoutParams recyclerViewLayoutParams =
                (ViewGroup.MarginLayoutParams) mContentRecyclerView.getLayoutParams();
        if(isTabletPortrait)
        {
            // On a tablet in portrait the list gets 20 pixels of side margin. Every other case
            // resets the margins to zero, so they do not linger after a rotation.
            recyclerViewLayoutParams.setMargins(20, 0, 20, 0);
        }
        else
        {
            recyclerViewLayoutParams.setMargins(0, 0, 0, 0);
        }
        mContentRecyclerView.setLayoutParams(recyclerViewLayoutParams);
        // Requests a new layout pass so the changed margins are applied.
        mContentRecyclerView.requestLayout();
    }
}
