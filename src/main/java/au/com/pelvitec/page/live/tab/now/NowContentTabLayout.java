/*
 * Shows the live "now" feed as a list inside a pull-to-refresh container and passes user actions
 * to a presenter. onCreateImpl injects dependencies through a subcomponent built with
 * NowContentTabModule, inflates and binds the views, and then wires up the adapter and margins.
 * The other methods use the adapter and the bound views, so it must run before them. The presenter
 * pushes results through updateFeed or handleEmptyContent, which switch between the list and an
 * empty-state view, and the adapter's click stream flows back to it. Playback selection arrives as
 * a stream of channel ids, and each id is highlighted as a row in the adapter.
 */
package au.com.pelvitec.page.live.tab.now;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpFrameLayout;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.live.LiveFeedData;
import au.com.pelvitec.page.live.tab.BaseContentTabView;
import au.com.pelvitec.page.player.PlayerNavigationContract;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.service.live.LiveChannelModel;
import au.com.pelvitec.service.live.LiveFeed;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.TextViewUtil;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.view.RecyclerDividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NowContentTabLayout extends MvpFrameLayout<NowContentTabView, NowContentTabPresenter> implements NowContentTabView
{
    @Inject
    NowContentTabPresenter mPresenter;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    NetworkInspector mNetworkInspector;

    @BindView(R.id.now_tab_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.now_tab_content_recycler)
    RecyclerView mContentRecycler;
    @BindView(R.id.now_tab_empty_content_view)
    View mEmptyContentView;
    @BindView(R.id.list_content_error_no_content_label)
    TextView mNoContentLabel;
    @BindView(R.id.list_content_api_error_container)
    View mApiErrorView;

    /**
     * Null until the first configuration change, so the first change always recomputes margins.
     */
    private Integer mOldOrientation;
    private NowContentFeedAdapter mContentRecyclerAdapter;
    private LinearLayoutManager mContentRecyclerLayout;
    /**
     * Set from outside; handleEmptyContent dereferences it, so it must be set before an empty
     * state is shown.
     */
    private PlayerNavigationContract mPlayerNavigationContract;
    /**
     * Kept so that onDestroyImpl can dispose the selection subscription.
     */
    private Disposable mContentSelectedForPlaybackDisposable;

    public NowContentTabLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreateImpl()
    {
        final Context context = getContext();

        // Injection comes first because the adapter and refreshLayout below read the injected
        // image loader, device info and network inspector.
        DaggerUtils.getAppBaseComponent(context)
                .plus(new NowContentTabModule())
                .inject(this);

        LayoutInflater.from(context).inflate(R.layout.layout_live_tab_now_content, this);
        // Binding must happen before the adapter is created, because the adapter is handed
        // mSwipeRefreshLayout and refreshLayout reads the recycler's layout params.
        ButterKnife.bind(this);

        mContentRecyclerAdapter = new NowContentFeedAdapter(mImageLoader, mDeviceInfo, mNetworkInspector, mSwipeRefreshLayout);
        mContentRecycler.addItemDecoration(new RecyclerDividerItemDecoration(context.getResources()
                .getDrawable(R.drawable.divider_live_content_item)));
        // With no item animator, selection changes redraw rows at once instead of animating.
        mContentRecycler.setItemAnimator(null);
        mContentRecyclerLayout = new LinearLayoutManager(context);
        mContentRecycler.setLayoutManager(mContentRecyclerLayout);
        mContentRecycler.setAdapter(mContentRecyclerAdapter);
        // Applies the margins for the current orientation at creation, since
        // onConfigurationChanged only reacts to later changes.
        refreshLayout();
    }

    @Override
    protected void onDestroyImpl()
    {
        if (mContentSelectedForPlaybackDisposable != null) {
            // Stops the selection subscription so it no longer touches the adapter after teardown;
            // nulling it makes a repeated destroy a no-op.
            mContentSelectedForPlaybackDisposable.dispose();
            mContentSelectedForPlaybackDisposable = null;
        }
        super.onDestroyImpl();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only orientation matters here: a configuration change that keeps portrait leaves the
        // margins alone, while portrait to landscape recomputes them.
        if (mOldOrientation == null || mOldOrientation != newConfig.orientation) {
            refreshLayout();
        }
        mOldOrientation = newConfig.orientation;
    }

    @Override
    protected NowContentTabPresenter getPresenter()
    {
        return mPresenter;
    }

    @Override
    protected NowContentTabView getMvpView()
    {
        return this;
    }

    @Override
    public Observable<VideoMetadata> getVideoMetadataObservable()
    {
        return mPresenter.getVideoMetadataObservable();
    }

    @Override
    public Observable<Object> getClearVideoObservable()
    {
        return mPresenter.getClearVideoObservable();
    }

    @Override
    public Single<VideoMetadata> getInitialVideoMetadataSingle()
    {
        return mPresenter.getInitialVideoMetadataSingle();
    }

    @Override
    public void setPlayerNavigationContract(PlayerNavigationContract playerNavigationContract)
    {
        mPlayerNavigationContract = playerNavigationContract;
    }

    @Override
    public PlayerNavigationContract getPlayerNavigationContract()
    {
        return mPlayerNavigationContract;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable()
    {
        // Emits each time the user pulls to refresh; the spinner state itself is driven by
        // toggleContentLoadingVisibility.
        return RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout);
    }

    @Override
    public void setDataRefreshObservable(Observable<Object> routingTocClickedObservable)
    {
        // The stream goes straight to the presenter, which decides when to reload.
        mPresenter.onDataRefreshObservableReady(routingTocClickedObservable);
    }

    @Override
    public boolean shouldHandleBackButton()
    {
        return false;
    }

    @Override
    public void setContentSelectedForPlaybackObservable(Observable<Long> channelIdSelectedObservable)
    {
        // For each emitted id, the old highlight is cleared before the new channel is marked.
        mContentSelectedForPlaybackDisposable = channelIdSelectedObservable.subscribe(channelId -> {
            mContentRecyclerAdapter.clearSelectedItemId();
            mContentRecyclerAdapter.setSelectedItemId(channelId);
        });
    }

    @Override
    public Observable<ItemOrDisplayAd<LiveChannelModel>> updateFeed(LiveFeedData feedData)
    {
        // Undoes any empty state left by handleEmptyContent before the list is shown.
        mEmptyContentView.setVisibility(GONE);
        mContentRecycler.setVisibility(VISIBLE);

        mContentRecyclerAdapter.setItems(feedData.content);

        // The presenter subscribes to this to learn which channel or ad row was tapped.
        return mContentRecyclerAdapter.getClickObservable();
    }

    @Override
    public void setSelectedChannelId(long channelId)
    {
        mContentRecyclerAdapter.setSelectedItemId(channelId);
    }

    @Override
    public void clearSelectedChannelId()
    {
        mContentRecyclerAdapter.clearSelectedItemId();
    }

    public Observable<Object> getSecondaryNavigationObservable()
    {
        // No secondary nav on this screen
        return Observable.empty();
    }

    public void setClearSecondaryNavigationObservable(Observable<Object> clearSecondaryNavigationObservable)
    {
        // No secondary nav on this screen
    }

    @Override
    public void toggleContentLoadingVisibility(boolean contentLoadingVisibility)
    {
        // Reuses the pull-to-refresh spinner as the loading indicator: true shows it, false hides
        // it.
        mSwipeRefreshLayout.setRefreshing(contentLoadingVisibility);
    }

    @Override
    public void handleEmptyContent(BaseContentTabView.EmptyContentReason reason)
    {
        // Needs a contract set through setPlayerNavigationContract first; the list is then hidden
        // and the adapter is given null items.
        mPlayerNavigationContract.toggleBottomNavigationVisibility(true);
        mContentRecycler.setVisibility(GONE);
        mContentRecyclerAdapter.setItems(null);
        switch (reason) {
            case API_FAILURE:
                mApiErrorView.setVisibility(VISIBLE);
                mNoContentLabel.setVisibility(GONE);
                // Tapping the empty view hides it, reveals the refresh container and asks the
                // presenter to retry.
                mEmptyContentView.setOnClickListener(v -> {
                    mEmptyContentView.setVisibility(GONE);
                    mSwipeRefreshLayout.setVisibility(VISIBLE);
                    mPresenter.onTapToRetryClicked();
                });
                break;
            case NO_CONTENT:
                // A non-empty label means the clickable text was set on an earlier call, so it is
                // shown again without rebuilding the span and listener.
                if (mNoContentLabel.length() != 0) {
                    mNoContentLabel.setVisibility(VISIBLE);
                    // api error message container hidden
                    mApiErrorView.setVisibility(GONE);
                    break;
                }
                // Runs only while the label is still empty: it builds the message with a clickable
                // part that routes to game highlights through the presenter.
                TextViewUtil.setClickableText(mNoContentLabel,
                        R.string.live_page_no_content_message,
                        R.string.live_page_no_content_clickable_text,
                        v -> mPresenter.onGameHighlightsClicked());
                mNoContentLabel.setVisibility(VISIBLE);
                // api error message container hidden
                mApiErrorView.setVisibility(GONE);
                break;
        }

        // Shown last, after the switch has chosen which of its two inner messages is visible.
        mEmptyContentView.setVisibility(VISIBLE);
    }

    private void refreshLayout()
    {
        // Tablets in portrait get margins on both sides; every other case keeps only the right
        // margin.
        boolean shouldHaveMargin = (mDeviceInfo.isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentRecycler.getLayoutParams();
        if (shouldHaveMargin) {
            // The values go to setMargins as raw pixels, e.g. a tablet in portrait gives left 20
            // and right 20, and a phone in either orientation gives left 0 and right 20.
            params.setMargins(20, 0, 20, 0);
        } else {
            params.setMargins(0, 0, 20, 0);
        }
        // Reassigning the params and requesting layout makes the new margins apply to a view that
        // is already laid out.
        mContentRecycler.setLayoutParams(params);
        mContentRecycler.requestLayout();
    }

    @Override
    public void scrollToChannel(LiveFeed.Channel channel)
    {
        int position = mContentRecyclerAdapter.getItemPosition(channel);

        // -1 means the channel is not in the current feed, and the list then stays put; otherwise
        // offset 0 brings the row to the top edge.
        if (position != -1) {
            mContentRecyclerLayout.scrollToPositionWithOffset(position, 0);
        }
    }
}
