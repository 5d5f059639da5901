/*
 * Shows an error overlay over the player and reloads the video when the overlay is tapped. The
 * class is both the plugin and its own MVP view: the constructor hides the container, inflates the
 * error layout into it and creates the presenter, which decides when to show, hide or retry. The
 * clickable error container is looked up in onPlayerCreatedImpl, so the retry click stream depends
 * on that step having run first.
 */
package au.com.pelvitec.player.plugin.error.handling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.MvpVideoPlugin;
import au.com.pelvitec.utils.ViewUtil;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ErrorHandlingVideoPlugin extends MvpVideoPlugin<ErrorHandlingVideoView, ErrorHandlingVideoPresenter> implements ErrorHandlingVideoView
{
    private ViewGroup mErrorMessageContainer;
    private ErrorHandlingVideoPresenter mPresenter;

    public ErrorHandlingVideoPlugin(final ViewGroup playerContainer, final NetworkInspector networkInspector, final BaseSchedulers baseSchedulers)
    {
        super(playerContainer, baseSchedulers);
        // Hidden until an error event shows it.
        this.mPluginContainer.setVisibility(View.GONE);
        LayoutInflater.from(this.mPluginContainer.getContext()).inflate(R.layout.layout_video_error, this.mPluginContainer);
        this.mPresenter = new ErrorHandlingVideoPresenter(networkInspector);
    }

    @Override
    protected Consumer<VideoEvent> getPluginConsumer()
    {
        return this.mPresenter.getPluginConsumer();
    }

    @Override
    public void onPlayerCreatedImpl()
    {
        this.mErrorMessageContainer = (ViewGroup) this.mPluginContainer.findViewById(R.id.video_player_error_container);
    }

    @Override
    protected ErrorHandlingVideoPresenter getPresenter()
    {
        return this.mPresenter;
    }

    @Override
    public Observable<Object> getRetryClickObservable()
    {
        return RxView.clicks(this.mErrorMessageContainer);
    }

    @Override
    public void toggleErrorMessageVisibility(final boolean show)
    {
        ViewUtil.toggleVisibility(this.mPluginContainer, show);
        if (show)
        {
            this.mPlayerControls.pause();
        }
    }

    @Override
    public void retry()
    {
        // Without metadata there is nothing to reload, and the overlay stays visible.
        final VideoMetadata videoMetadata = this.getVideoMetadata();
        if (videoMetadata != null)
        {
            this.toggleErrorMessageVisibility(false);
            // The reload uses the metadata's cast URL as the stream URL.
            final VideoMetadata metadataToRetry = videoMetadata.copyWithNewUrl(videoMetadata.getCastUrl());
            // Only VOD resumes playing on its own after the reload.
            final boolean autoPlay = metadataToRetry.getMediaType() == VideoMetadata.MediaType.VOD;
            // A negative position is clamped to 0, so the reload then starts from the beginning.
            final long startPosition = Math.max(0, this.mPlayerControls.getCurrentPosition());
            this.mPlayerControls.reloadVideo(metadataToRetry, autoPlay, startPosition);
        }
    }

    @Override
    protected ErrorHandlingVideoView getMvpView()
    {
        return this;
    }
}
