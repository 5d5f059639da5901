/*
 * Decides when the error overlay is shown, hidden or retried. Player events come in through
 * getPluginConsumer: errors show the overlay, a source change hides it, and an ad asking to resume
 * content triggers a reload. Taps on the overlay are observed from onViewShown on, and lead to a
 * retry only when the network reports a connection.
 */
package au.com.pelvitec.player.plugin.error.handling;

import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

class ErrorHandlingVideoPresenter extends BasePresenter<ErrorHandlingVideoView>
{
    private final NetworkInspector mNetworkInspector;

    ErrorHandlingVideoPresenter(NetworkInspector networkInspector)
    {
        this.mNetworkInspector = networkInspector;
    }

    @Override
    public void onViewShown()
    {
        super.onViewShown();
        this.mView.getRetryClickObservable().to(this.autoDisposeObservable(0, "RetryButtonClick")).subscribe(aVoid -> {
            // network type 0 means there is no connection
            if (this.mNetworkInspector.getNetworkType() != 0)
            {
                this.mView.retry();
            }
            else
            {
                // Without a connection the tap is only logged and the overlay stays visible.
                Timber.e("No internet connection");
            }
        });
    }

    public Consumer<VideoEvent> getPluginConsumer()
    {
        return videoEvent -> {
            switch (videoEvent.getEventType())
            {
                case "ERROR":
                    // error type 1 does not show the error message
                    if (1 != videoEvent.getIntProperty("error_type"))
                    {
                        this.showVideoError();
                    }
                    break;
                // A new source clears any error left from the previous one.
                case "SOURCE_CHANGED":
                    this.hideVideoError();
                    break;
                case "AD_REQUEST_PLAY_CONTENT":
                    // Reloads content after an ad; the fall-through into default does nothing
                    // more.
                    this.mView.retry();
                default:
                    // NOOP
            }
        };
    }

    private void showVideoError()
    {
        this.mView.toggleErrorMessageVisibility(true);
    }

    private void hideVideoError()
    {
        this.mView.toggleErrorMessageVisibility(false);
    }
}
