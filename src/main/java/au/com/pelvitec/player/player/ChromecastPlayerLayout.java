/*
 * Frame layout that hosts the cast player UI: it inflates its children, routes play and dismiss
 * clicks to a presenter, and implements the view interface the presenter calls to switch the play
 * button, progress bar and label. The presenter follows the window, attached in onAttachedToWindow
 * and detached in onDetachedFromWindow. Outside callers set the video and cancel auto-play through
 * the controls interface, and receive dismiss events from the presenter's event stream.
 */
package au.com.pelvitec.player.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.pelvitec.player.R;
import au.com.pelvitec.player.VideoPlayerContract;
import au.com.pelvitec.player.VideoPlayerDependencies;
import au.com.pelvitec.player.cast.CastMediaRouteButton;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.player.cast.ThemeableCastButtonFactory;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.plugin.controls.ControlVisibilityTypes;
import au.com.pelvitec.utils.Preconditions;
import au.com.pelvitec.utils.ViewUtil;

import io.reactivex.Observable;

public class ChromecastPlayerLayout extends FrameLayout implements ChromecastPlayerControls, ChromecastPlayerView {
    /**
     * Created once in init and kept for the layout's whole life; every call below goes to it.
     */
    private ChromecastPlayerPresenter mPresenter;
    private View mPlayButton;
    private TextView mLabelTextView;
    private ProgressBar mProgressBar;
    private View mDismissButton;
    private CastMediaRouteButton mMediaRouteButton;


    public ChromecastPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The application context is checked to be a VideoPlayerContract, whose factory provides
        // the cast manager used below.
        final VideoPlayerDependencies dependencies = Preconditions.checkInstanceOf(VideoPlayerContract.class, getContext().getApplicationContext())
                .getVideoPlayerDependenciesFactory().create();
        // Inflating with this layout as root adds the children directly to it, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chromecast_player, this);

        mPlayButton = findViewById(R.id.chromecast_player_play_button);
        mLabelTextView = findViewById(R.id.chromecast_player_label);
        mProgressBar = findViewById(R.id.chromecast_player_progress_bar);
        mDismissButton = findViewById(R.id.chromecast_player_dismiss_button);
        mMediaRouteButton = findViewById(R.id.cast_button);

        // The lambdas read mPresenter when clicked, not now, so assigning it a few lines later is
        // enough as long as clicks come after init finishes.
        mPlayButton.setOnClickListener(view -> mPresenter.onPlayButtonClicked());
        mDismissButton.setOnClickListener(view -> mPresenter.onPlayerDismissClicked());

        final ChromecastManager chromecastManager = dependencies.getChromeManager();
        // The manager may be absent, in which case settings are treated as absent too and the cast
        // button is left unset.
        final ChromecastSettings chromecastSettings = chromecastManager != null ? chromecastManager.getChromecastSettings() : null;
        mPresenter = new ChromecastPlayerPresenter(chromecastManager);
        // The route button is set up only when the settings say cast is supported.
        if (chromecastSettings != null && chromecastSettings.isSupportChromeCast()) {
            ThemeableCastButtonFactory.setUpMediaRouteButton(getContext(), mMediaRouteButton);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching here lets the presenter push element changes to this view; before attach, its
        // changePlayerElement does nothing.
        mPresenter.attachView(this, null, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter detaches before the superclass, dropping its remote listener and any
        // waiting cast-state subscription first.
        mPresenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void togglePlayButtonVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mPlayButton, visible);
    }

    @Override
    public void showLabel(String str) {
        mLabelTextView.setText(str);
        mLabelTextView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLabel() {
        mLabelTextView.setVisibility(GONE);
    }

    public void setControlVisibilityTypes(ControlVisibilityTypes controlVisibilityTypes) {
        //not implemented
    }

    @Override
    public void toggleProgressBarVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mProgressBar, visible);
    }

    @Override
    public void setVideo(VideoMetadata videoMetadata, boolean autoPlayContent, long position) {
        mPresenter.setVideo(videoMetadata, autoPlayContent, position);
    }

    @Override
    public void cancelPendingAutoPlay() {
        // Removes the remote media listener, clears the loading flag and disposes any subscription
        // waiting for a connection to auto-play.
        mPresenter.clearCallbacks();
    }

    /**
     * Dismiss clicks are published here; see the presenter for when the stream exists.
     */
    public Observable<ChromecastPlayerEvent> getPlayerEventObservable() {
        return mPresenter.getPlayerEventObservable();
    }

    ChromecastPlayerControls getPlayerControls() {
        return this;
    }
}
