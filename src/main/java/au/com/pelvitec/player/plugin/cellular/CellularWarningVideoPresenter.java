/*
 * Watches network-type changes from NetworkInspector while the view is shown and asks the view for
 * a cellular warning each time type 1 is delivered. The monitor starts in onViewShown and is
 * disposed in detachView. The Disposable field serves as the "already monitoring" flag.
 */
package au.com.pelvitec.player.plugin.cellular;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CellularWarningVideoPresenter extends BasePresenter<CellularWarningVideoView> {

    private final BaseSchedulers mSchedulers;
    private Disposable mCellularStreamingMonitorDisposable;
    private final NetworkInspector mNetworkInspector;

    CellularWarningVideoPresenter(BaseSchedulers schedulers, NetworkInspector networkInspector) {
        mSchedulers = schedulers;
        mNetworkInspector = networkInspector;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // The guard in startCellularStreamingMonitor keeps repeated onViewShown calls from
        // stacking subscriptions.
        startCellularStreamingMonitor();
    }

    @Override
    public void detachView() {
        stopCellularStreamingMonitor();
        super.detachView();
    }

    public Consumer<VideoEvent> getPluginConsumer() {
        // A no-op consumer is needed because the plugin base asks every plugin for one.
        return videoEvent -> {};
    }

    private void startCellularStreamingMonitor() {
        if (mCellularStreamingMonitorDisposable != null && !mCellularStreamingMonitorDisposable.isDisposed()) {
            return;
        }
        // Results are moved to the main thread before reaching the view. Every delivered value of
        // 1 triggers a warning, so repeats from the flowable mean repeat warnings.
        mCellularStreamingMonitorDisposable = mNetworkInspector.createNetworkTypeChangedFlowable()
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeFlowable(0, "Network type changed"))
                .subscribe(networkType -> {
                    // network type 1 is cellular
                    if (networkType.intValue() == 1) {
                        mView.emitCellularWarningNotification();
                    }
                });
    }

    private void stopCellularStreamingMonitor() {
        // The field is nulled so that a later onViewShown can subscribe again.
        if (mCellularStreamingMonitorDisposable != null) {
            mCellularStreamingMonitorDisposable.dispose();
            mCellularStreamingMonitorDisposable = null;
        }
    }
}
