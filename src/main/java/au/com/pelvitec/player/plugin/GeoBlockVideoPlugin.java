/*
 * Shows a geo-block overlay over the player when an ERROR event carries error type 1, and hides it
 * again on PLAY or SOURCE_CHANGED. The overlay layout is inflated into the base container at
 * construction and starts hidden. Once the player is created, the FAQ link inside it forwards
 * clicks as a FAQ_LINK_SELECTED event through the player controls. The listener is cleared on
 * destroy, so onPlayerCreated must run before onPlayerDestroyed.
 */
package au.com.pelvitec.player.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.event.VideoEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class GeoBlockVideoPlugin extends UIVideoPlugin {

    private View mFaqLink;

    public GeoBlockVideoPlugin(ViewGroup parent, BaseSchedulers schedulers) {
        super(parent, schedulers);

        mPluginContainer.setVisibility(View.GONE);
        LayoutInflater.from(mPluginContainer.getContext()).inflate(R.layout.layout_video_geo_block, mPluginContainer);
    }


    @Override
    public void onPlayerCreated(VideoPlayerControls playerControls, Flowable<VideoEvent> videoEventsObservable) {
        super.onPlayerCreated(playerControls, videoEventsObservable);
        mFaqLink = mPluginContainer.findViewById(R.id.video_player_geo_block_faq_link);

        mFaqLink.setOnClickListener(v -> mPlayerControls.emitVideoEvent(VideoEvent.of("FAQ_LINK_SELECTED")));
    }


    @Override
    public void onPlayerDestroyed() {
        super.onPlayerDestroyed();
        mFaqLink.setOnClickListener(null);
    }


    @Override
    protected Consumer<VideoEvent> getPluginConsumer() {
        return videoEvent -> {
            switch (videoEvent.getEventType()) {
                case "ERROR":
                    // A null error_type, like any value other than 1, leaves visibility unchanged
                    // rather than hiding an overlay that is already shown.
                    Integer errorType = videoEvent.getIntProperty("error_type");
                    // error type 1 marks a geo-blocked source
                    boolean error = errorType != null && errorType == 1;
                    if (error) {
                        mPluginContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case "PLAY":
                case "SOURCE_CHANGED":
                    mPluginContainer.setVisibility(View.GONE);
                    break;
            }
        };
    }
}
