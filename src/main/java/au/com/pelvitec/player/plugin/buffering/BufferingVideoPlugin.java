/*
 * An Android player plugin that shows a buffering spinner and, later, a dismissable message, by
 * putting its inflated layout behind the BufferingVideoView calls of a BufferingVideoPresenter.
 * Video events reach the presenter through getPluginConsumer. The presenter decides what is
 * visible and calls back into this class to toggle views. Its timeout and "more info" link are
 * turned back into VideoEvents emitted through mPlayerControls. The child views are looked up in
 * onPlayerCreatedImpl, so the view methods that touch them need that call to have run first.
 */
package au.com.pelvitec.player.plugin.buffering;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.plugin.MvpVideoPlugin;
import au.com.pelvitec.utils.ViewUtil;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class BufferingVideoPlugin extends MvpVideoPlugin<BufferingVideoView, BufferingVideoPresenter>
        implements BufferingVideoView {

    private ProgressBar mBufferingProgressBar;
    private ViewGroup mBufferingMessageHolder;
    private TextView mMoreInfoButton;
    private ImageButton mHideMessageButton;
    private BufferingVideoPresenter mPresenter;

    public BufferingVideoPlugin(ViewGroup pluginContainer, BaseSchedulers baseSchedulers) {
        super(pluginContainer, baseSchedulers);
        // The container starts hidden, so nothing shows until the presenter calls
        // toggleBufferingVisibility(true).
        mPluginContainer.setVisibility(View.GONE);
        LayoutInflater.from(mPluginContainer.getContext())
                .inflate(R.layout.layout_video_buffering, mPluginContainer);
        // The presenter is built here with the inherited schedulers and handed out through
        // getPresenter and getPluginConsumer.
        mPresenter = new BufferingVideoPresenter(mSchedulers);
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return mPresenter.getPluginConsumer();
    }

    @Override
    public void onPlayerCreatedImpl() {
        // These lookups run after the constructor has inflated the layout into the container;
        // until then these fields are null.
        mBufferingProgressBar = mPluginContainer.findViewById(R.id.video_player_buffering_progressbar);
        mBufferingMessageHolder = mPluginContainer.findViewById(R.id.video_player_buffering_message_holder);
        mMoreInfoButton = mPluginContainer.findViewById(R.id.video_player_buffering_link);
        mHideMessageButton = mPluginContainer.findViewById(R.id.video_player_buffering_message_dismiss_button);
    }

    @Override
    protected BufferingVideoPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<Object> getDismissButtonClickObservable() {
        // A new click stream is returned on each call, and the presenter subscribes to it in
        // onViewShown.
        return RxView.clicks(mHideMessageButton);
    }

    @Override
    public Observable<Object> getMoreInfoButtonClickObservable() {
        return RxView.clicks(mMoreInfoButton);
    }

    @Override
    public void toggleBufferingVisibility(boolean visible) {
        // The container is switched along with the spinner because the constructor left it GONE,
        // and a visible spinner inside a hidden container would not show.
        ViewUtil.toggleVisibility(mPluginContainer, visible);
        ViewUtil.toggleVisibility(mBufferingProgressBar, visible);
    }

    @Override
    public void toggleBufferingMessageHolderVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mBufferingMessageHolder, visible);
    }

    @Override
    public void emitVideoErrorEvent() {
        // Raised by the presenter's buffering timeout; the event carries an error_type property of
        // 0.
        mPlayerControls.emitVideoEvent(VideoEvent.builder("ERROR")
                .intProperty("error_type", 0)
                .build());
    }

    @Override
    public void showMoreInfoPage() {
        // The link is not opened here; the click becomes a FAQ_LINK_SELECTED event for whoever
        // listens to player events.
        mPlayerControls.emitVideoEvent(VideoEvent.of("FAQ_LINK_SELECTED"));
    }

    @Override
    protected BufferingVideoView getMvpView() {
        // The plugin is its own MVP view.
        return this;
    }
}
