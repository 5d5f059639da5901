/*
 * A plugin with no layout that forwards CellularWarningVideoPresenter's decision as a
 * CELLULAR_WARNING_REQUESTED VideoEvent through mPlayerControls; it acts as the presenter's view.
 */
package au.com.pelvitec.player.plugin.cellular;

import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.MvpVideoPlugin;

import io.reactivex.functions.Consumer;

public class CellularWarningVideoPlugin extends MvpVideoPlugin<CellularWarningVideoView, CellularWarningVideoPresenter>
        implements CellularWarningVideoView {

    private CellularWarningVideoPresenter mPresenter;

    public CellularWarningVideoPlugin(ViewGroup pluginContainer, BaseSchedulers baseSchedulers,
                                      NetworkInspector networkInspector) {

        super(pluginContainer, baseSchedulers);
        // The network inspector goes only to the presenter, which does the monitoring.
        mPresenter = new CellularWarningVideoPresenter(mSchedulers, networkInspector);

    }

    @Override
    protected CellularWarningVideoPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        // The consumer ignores every video event; the warning depends only on network changes.
        return mPresenter.getPluginConsumer();
    }

    @Override
    public void emitCellularWarningNotification() {
        mPlayerControls.emitVideoEvent(VideoEvent.of("CELLULAR_WARNING_REQUESTED"));
    }

    @Override
    protected CellularWarningVideoView getMvpView() {
        return this;
    }

}
