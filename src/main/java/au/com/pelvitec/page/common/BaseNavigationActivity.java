/*
 * Base screen for pages reached through a bottom tab bar. It wraps each subclass layout inside a
 * shared frame that holds the tab bar, a progress view, a cast mini controller and an adhesive ad
 * banner. The presenter calls setupTabbedNavigation first to build the tabs. Later, taps flow out
 * through getNavigationItemClickObservable to the presenter, which calls back openPage to start
 * the target activity. The tab array stored at setup is read by both the click listener and
 * setSelectedNavigationItem, so setup must come first. The banner and mini controller are moved
 * above the bar whenever its position changes.
 */
package au.com.pelvitec.page.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import javax.inject.Inject;

import au.com.pelvitec.advertisement.AdhesiveBanner;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.scores.ScoresActivity;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import io.reactivex.Observable;

public abstract class BaseNavigationActivity<
        VIEW extends BaseNavigationView, PRESENTER extends BaseNavigationPresenter<VIEW>
        >
        extends MvpActivity<VIEW, PRESENTER>
        implements
        BaseNavigationView {

    /**
     * Filled by the generated members injector and handed to the banner when an ad loads.
     */
    @Inject DisplayAdUnitSettings mDisplayAdUnitSettings;
    @Inject DeviceInfo mDeviceInfo;

    /**
     * These are bound by ButterKnife.bind in onCreateImpl, so they are null before it and again
     * after the binding's unbind.
     */
    @BindView(R.id.view_progress_bar)
    protected View mProgressView;
    @BindView(R.id.cast_mini_controller)
    protected View mCastMiniController;
    @BindView(R.id.bottom_navigation)
    protected AHBottomNavigation mBottomNavigation;
    @BindView(R.id.adhesive_banner)
    protected AdhesiveBanner mAdhesiveBanner;

    /**
     * Tabs in display order: an item's index here equals its tab position in mBottomNavigation.
     * This is null until setupTabbedNavigation runs.
     */
    private NavigationItem[] mNavigationItems;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_navigation);

        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.layout_container);
        // Inflating with a null parent drops the root's layout_* attributes, so addView gives it
        // the frame's default params.
        ViewGroup contentViewLayout = (ViewGroup) getLayoutInflater().inflate(getLayoutResourceId(), null);
        contentLayout.addView(contentViewLayout);
        // Binding runs after the subclass layout is added, so its views can be found in the same
        // tree.
        ButterKnife.bind(this);
    }

    @Override
    public final void openPage(NavigationItem oldItem, NavigationItem newItem) {
        Intent newIntent;
        switch (newItem) {
            case HIGHLIGHTS:
                newIntent = PersistentPlayerActivity.createHighlightsIntent(this);
                break;
            case LIVE:
                newIntent = PersistentPlayerActivity.createLiveIntent(this);
                break;
            case MORE:
                newIntent = new Intent(this, MoreActivity.class);
                break;
            case SCORES:
                newIntent = new Intent(this, ScoresActivity.class);
                break;
            default:
                newIntent = PersistentPlayerActivity.createLiveIntent(this);
                break;
        }

        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(newIntent);

        // if only one of the two pages has a video player,
        // finish the current page without a transition
        if (oldItem.hasVideoPlayer != newItem.hasVideoPlayer) {
            // A zero resource cancels the close animation. For example, going from HIGHLIGHTS to
            // SCORES (true vs false) finishes this page, while going from LIVE to HIGHLIGHTS (both
            // true) leaves it on the back stack.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Subclass content layout, inflated into layout_container by onCreateImpl.
     */
    protected abstract int getLayoutResourceId();

    @Override
    public final void setupTabbedNavigation(NavigationItem[] navigationItems) {
        mNavigationItems = navigationItems;
        for (NavigationItem item : mNavigationItems)
            addNavigationItem(item);

        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.product_highlight));
        // Both overlays are recomputed from the bar's current getY, not from y.
        mBottomNavigation.setOnNavigationPositionListener(y -> {
            updateAdhesiveBanner();
            updateCastMiniController();
        });
    }

    @Override
    public void setSelectedNavigationItem(NavigationItem item) {
        // Find index of the position to set so that it can be set as the item to be selected
        for (int i = 0; i < mNavigationItems.length; i++) {
            if (mNavigationItems[i].equals(item)) {
                // i is valid as a tab position because tabs were added in array order. An item not
                // in the array, such as SCORES when that tab is off, changes nothing.
                mBottomNavigation.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public final Observable<NavigationItem> getNavigationItemClickObservable() {
        // Each subscription sets the bar's selected listener anew, and disposing removes it, so
        // taps reach only the latest subscriber.
        return Observable.create(emitter -> {
            mBottomNavigation.setOnTabSelectedListener((index, wasSelected) -> {
                if (mNavigationItems == null) {
                    // If setup has not run yet, the tap is reported as unhandled and nothing is
                    // emitted.
                    return false;
                }
                // index is the tapped tab's position, mapped back to its item through the stored
                // array.
                emitter.onNext(mNavigationItems[index]);
                return true;
            });
            emitter.setCancellable(() -> mBottomNavigation.removeOnTabSelectedListener());
        });
    }

    private void addNavigationItem(NavigationItem navigationItem) {
        int drawableId;
        switch (navigationItem) {
            case HIGHLIGHTS:
                drawableId = R.drawable.ic_nav_highlights;
                break;
            case LIVE:
                drawableId = R.drawable.ic_nav_watch;
                break;
            case MORE:
                drawableId = R.drawable.ic_nav_more;
                break;
            case SCORES:
                drawableId = R.drawable.ic_nav_scores;
                break;
            default:
                drawableId = R.drawable.ic_nav_watch;
        }

        int color = ContextCompat.getColor(this, R.color.product_highlight);
        // The title is toString upper-cased, e.g. "Highlights" becomes HIGHLIGHTS.
        AHBottomNavigationItem tabItem = new AHBottomNavigationItem(
                navigationItem.toString().toUpperCase(),
                VectorDrawableCompat.create(getResources(), drawableId, getTheme()),
                color
        );

        // Tabs appear in the order they are added.
        mBottomNavigation.addItem(tabItem);
    }

    /**
     * Default implementation of the Back Button to finish the current Affinity
     */
    @Override
    public void onBackPressed() {
        // Back leaves the whole task affinity rather than stepping through earlier tab pages.
        finishAffinity();
    }

    @Override
    public void toggleProgressBarVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mProgressView, visible);
    }

    @Override
    public void showAdhesiveBanner(AdhesiveBanner.Type type) {
        // It is made visible before loading; updateAdhesiveBanner may hide it again when
        // fullscreen or when a subclass opts out.
        ViewUtil.toggleVisibility(mAdhesiveBanner, true);
        mAdhesiveBanner.loadAd(mDeviceInfo, mDisplayAdUnitSettings, type);
    }

    protected void updateAdhesiveBanner() {
        if (mAdhesiveBanner != null) {
            // This places the banner's bottom on the bar's top. For example, a bar at y=1800 with
            // a banner 150 high puts the banner at y=1650.
            mAdhesiveBanner.setY(mBottomNavigation.getY() - mAdhesiveBanner.getMeasuredHeight());
            mAdhesiveBanner.invalidate();
            mAdhesiveBanner.requestLayout();
            // The banner stays visible only when not fullscreen and the subclass allows it.
            ViewUtil.toggleVisibility(mAdhesiveBanner, !isFullscreen() && shouldShowAdhesiveBanner());
        }
    }

    @Override
    public boolean isFullscreen() {
        // Subclasses return true to hide the banner on the next update.
        return false;
    }

    public boolean shouldShowAdhesiveBanner() {
        // Hook for subclasses to suppress the banner.
        return true;
    }

    private void updateCastMiniController() {
        if (mCastMiniController != null) {
            // Same placement as the banner: the bottom edge sits on the bar's top.
            mCastMiniController.setY(mBottomNavigation.getY() - mCastMiniController.getMeasuredHeight());
            mCastMiniController.invalidate();
            mCastMiniController.requestLayout();
        }
    }
}
