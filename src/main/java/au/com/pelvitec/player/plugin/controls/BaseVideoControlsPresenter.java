/*
 * Base controls presenter that passes lifecycle and click handling to a shared
 * CommonVideoControlsPresenterDelegate and gives the delegate itself as a Callback. Subclasses
 * supply the event consumer and the Callback check. The delegate is told after the base attach,
 * but before the base hide and detach.
 */
package au.com.pelvitec.player.plugin.controls;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.functions.Consumer;

public abstract class BaseVideoControlsPresenter<VIEW extends BaseVideoControlsView> extends BasePresenter<VIEW>
        implements CommonVideoControlsPresenterDelegate.Callback {
    protected final CommonVideoControlsPresenterDelegate mDelegate;

    public BaseVideoControlsPresenter(CommonVideoControlsPresenterDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void attachView(VIEW view, ViewState state, ViewState savedInstanceState) {
        super.attachView(view, state, savedInstanceState);
        // Runs after the base attach, so the delegate starts with the view already attached.
        mDelegate.onAttachView(view, this);
    }

    @Override
    public void onViewHidden() {
        // The delegate handles hiding before the base presenter does.
        mDelegate.onViewHidden();
        super.onViewHidden();
    }

    @Override
    public void detachView() {
        // Runs before the base detach, while the view is still attached.
        mDelegate.onDetachView();
        super.detachView();
    }

    protected abstract Consumer<VideoEvent> getPluginConsumer();

    /**
     * Protected, unlike the other click handlers, so subclasses can override the fullscreen
     * behaviour.
     */
    protected void onFullscreenToggleClicked() {
        mDelegate.onFullscreenToggleClicked();
    }

    /* package */ void onPlayerDismissClicked() {
        mDelegate.onPlayerDismissClicked();
    }

    /* package */ void onQualitySelectorClicked() {
        mDelegate.onQualitySelectorClicked();
    }
}
