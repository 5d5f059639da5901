/*
 * Ties a UI plugin to a presenter: after the base wiring and the subclass hook run, the presenter
 * is attached to the view, and the shown, hidden and destroyed callbacks are forwarded to it.
 * onPlayerCreated is final, so subclasses cannot change this order and use onPlayerCreatedImpl
 * instead.
 */
package au.com.pelvitec.player.plugin;

import android.view.ViewGroup;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.Flowable;

public abstract class MvpVideoPlugin<VIEW extends BaseView, PRESENTER extends BasePresenter<VIEW>> extends UIVideoPlugin implements BaseView {

    protected MvpVideoPlugin(ViewGroup parent, BaseSchedulers schedulers) {
        super(parent, schedulers);
    }


    @Override
    public final void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> videoEventFlowable) {
        super.onPlayerCreated(playerControls, videoEventFlowable);
        onPlayerCreatedImpl();
        getPresenter().attachView(getMvpView(), null, null);
    }


    @Override
    public void onPlayerShown() {
        getPresenter().onViewShown();
    }


    @Override
    public void onPlayerHidden() {
        getPresenter().onViewHidden();
    }


    @Override
    public void onPlayerDestroyed() {
        // Detaches before the base disposes the event subscription and clears the player controls.
        getPresenter().detachView();
        super.onPlayerDestroyed();
    }


    protected abstract VIEW getMvpView();


    protected abstract PRESENTER getPresenter();


    protected void onPlayerCreatedImpl() {
        // convenience method, does nothing
    }
}
