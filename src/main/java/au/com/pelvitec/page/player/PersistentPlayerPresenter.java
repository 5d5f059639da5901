/*
 * Runs the persistent player page: it loads a player navigation chosen by the page arguments,
 * sends the video metadata that navigation emits either to the on-device player or to a Chromecast
 * device, and reacts to player events. attachView records the navigation type and deep link. After
 * the view is shown and its player reports ready, onVideoPlayerReady reads the cast state,
 * subscribes to cast state changes, builds the navigation and listens to player events. The cast
 * state sets mContentMode, and each change of mode moves playback between the local player and the
 * cast device, carrying the stream position across. mActiveVideoMetadata, mVideoMetadatas and
 * mContentMode are shared by these callbacks; metadata and player events are observed on the
 * main-thread scheduler.
 */
package au.com.pelvitec.page.player;

import au.com.pelvitec.advertisement.AdhesiveBanner;
import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.page.common.BaseNavigationPresenter;
import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.player.VideoPlayerControls;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.QueueDataProvider;
import au.com.pelvitec.player.event.VideoEvent;
import au.com.pelvitec.player.metadata.LiveVideoMetadata;
import au.com.pelvitec.player.metadata.VideoMetadata;
import au.com.pelvitec.player.metadata.VodVideoMetadata;
import au.com.pelvitec.player.quality.QualitySelectorParams;
import au.com.pelvitec.player.quality.StreamQualityType;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.session.SessionRepository;

import com.facebook.FacebookSdk;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastState;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

public class PersistentPlayerPresenter extends BaseNavigationPresenter<PersistentPlayerView>
{
  /**
   * One-shot subscription to the navigation's initial metadata. Any metadata or clear event
   * cancels it, so a late initial value cannot replace a newer selection.
   */
  private Disposable mInitialVideoMetadataDisposable;
  private PlayerNavigation mCurrentPlayerNavigation;
  /**
   * Null until attachView. updatePlayerNavigation compares it with the live navigation's type to
   * decide whether to rebuild the navigation.
   */
  private PersistentPlayerNavigationType mCurrentPlayerNavigationType      = null;

  private Disposable                    mVideoMetadataDisposable;
  private Disposable                    mClearVideoDisposable;
  private Disposable                    mPlayerEventsDisposable;
  private Disposable                    mCastStateDisposable;



  private Disposable                    mChromecastPlayerEventsDisposable;

  /**
   * The video now playing on the local player or the cast device. Mode switches resume it, and the
   * navigation reads it through the contract.
   */
  private VideoMetadata                 mActiveVideoMetadata;
  /**
   * Candidate chosen by CHECK_NEXT_VOD_REQUESTED. PLAY_NEXT_VOD_REQUESTED consumes it and clears
   * it.
   */
  private VideoMetadata                 mNextVideoMetaData;

  private DeepLinkData                  mDeepLinkData;
  private boolean                       mShowAdhesiveBannerIfRequired      = true;
  private boolean                       mForceBottomNavigationVisibility   = true;
  /**
   * Reset to NOT_YET_ASSIGNED in attachView, so the first cast state evaluation always counts as a
   * transition.
   */
  private ContentMode                   mContentMode;
  /**
   * Position handed between the local player and the cast device. It is reset to 0 on every mode
   * transition before a new value is taken.
   */
  private long                          mCurrentProgress;
  private Disposable                    mRefreshFeedDisposable;

  private final BaseSchedulers          mSchedulers;
  private final AppDataManager          mAppDataManager;
  private final DisplayAdSettings       mDisplayAdSettings;
  private       Disposable              mCategoryContentsDisposable;
  /**
   * Category list from a HIGHLIGHTS navigation. While it is null, the next-VOD lookup and matching
   * media to the cast session do nothing.
   */
  private       List<VideoMetadata>     mVideoMetadatas;
  private final SessionRepository mSessionRepository;
  private final ChromecastManager mChromecastManager;

  PersistentPlayerPresenter( DeviceInfo deviceInfo, BaseSchedulers schedulers, AppDataManager appDataManager, Nielsen nielsen, DisplayAdSettings displayAdSettings, SessionRepository sessionRepository, ChromecastManager chromecastManager )
  {
    super( deviceInfo, nielsen );

    mSchedulers = schedulers;
    mAppDataManager = appDataManager;
    mDisplayAdSettings = displayAdSettings;
    mSessionRepository = sessionRepository;
    mChromecastManager = chromecastManager;
  }

  @Override
  public void attachView( PersistentPlayerView view, ViewState arguments, ViewState savedInstanceState )
  {
    super
      .attachView( view, arguments, savedInstanceState );

    mContentMode = ContentMode.NOT_YET_ASSIGNED;

    // The arguments must carry a "player_page_type" value, because the enum switch in
    // updateSelectedNavigation throws NullPointerException on null.
    if ( arguments != null)
    {
      updateSelectedNavigation( (PersistentPlayerNavigationType) arguments.getSerializable( "player_page_type" ) );
      updateDeepLinkNavigation( (DeepLinkData) arguments.getSerializable( "deep_link_data" ) );
    }
    else
    {
      throw new IllegalArgumentException("arguments cannot be null");
    }

  }

  @Override
  public void onViewShown()
  {
    super.onViewShown();

    // Playback setup waits for the view's player-ready signal. onVideoPlayerReady then wires up
    // casting, the navigation and player events.
    mView.getVideoPlayerReadyObservable()
      .to( autoDisposeSingle( 0, "VideoPlayerReady" ) )
      .subscribe( videoPlayerReady -> onVideoPlayerReady() );

    // refresh the active video metadata every minute
    Observable.interval( 60L, TimeUnit.SECONDS, mSchedulers.computation() )
      .observeOn( mSchedulers.mainThread() )
      .to( autoDisposeObservable( 0, "AutoRefreshSummary" ) )
      .subscribe( interval -> mView.refreshActiveVideoMetadata() );

    // A navigation kept while the page was hidden is resumed here. The first time the page is
    // shown, none exists yet.
    if ( mCurrentPlayerNavigation != null )
    {
      mCurrentPlayerNavigation.onResume();
    }
    // Also starts a two-second timer that drives refreshFeed.
    autoRefreshTimer();
  }

  /**
   * Maps the cast state to a ContentMode and acts only on transitions. Example: going from
   * NOT_CONNECTED to CONNECTING takes the local position, shows the cast controls and sends the
   * active video to the cast device at that position. Going on to CONNECTED then returns early,
   * because the cast device already has the video.
   */
  private void onCastStateChanged()
  {

    // A cast state not listed below leaves NOT_YET_ASSIGNED. That value matches no case of the
    // later switch, so such a transition only records the mode and zeroes the progress.
    ContentMode latestContentMode = ContentMode.NOT_YET_ASSIGNED;


    int state = mChromecastManager.getCastState();
    switch ( state )
    {
      case CastState.NO_DEVICES_AVAILABLE:
      case CastState.NOT_CONNECTED:
        latestContentMode = ContentMode.VIDEO_PLAYER;
        break;
      case CastState.CONNECTING:
        latestContentMode = ContentMode.CHROME_CAST_CONNECTING;
        break;
      case CastState.CONNECTED:
        latestContentMode = ContentMode.CHROME_CAST_CONNECTED;
        break;
    }

    ContentMode previousContentMode = mContentMode;
    mContentMode = latestContentMode;

    Timber.e( "contentMode - " + mContentMode + ", previousMode - " + previousContentMode );

    // A repeated state, such as CONNECTED again, only re-syncs the active metadata with what the
    // cast session is playing.
    if( latestContentMode == previousContentMode )
    {
      // no state changes in remote connection
      updateFromChromeCastStatus();

      return;
    }
    else if( latestContentMode == ContentMode.CHROME_CAST_CONNECTED && previousContentMode == ContentMode.CHROME_CAST_CONNECTING )
    {
      // nothing to do
      return;
    }

    mCurrentProgress = 0;

    switch ( latestContentMode )
    {
      case CHROME_CAST_CONNECTING:
      case CHROME_CAST_CONNECTED:
      {
        // remote connection has been established
        if ( previousContentMode == ContentMode.VIDEO_PLAYER )
        {
          // video player is no longer required
          mCurrentProgress = destroyVideoPlayerAndRetrieveStreamPosition();
        }

        mView.toggleChromecastPlayerVisibility(true);
        if ( mView.isFullscreen() )
        {
          // change to non-fullscreen on switch
          mView.toggleFullScreen(false );
        }

        // The cast device gets the active video first, then the local player is cleared. Clearing
        // here also covers the path where the player was never destroyed above.
        handleVideoMetaDataToChromeCast( mActiveVideoMetadata, mCurrentProgress );
        clearVideoPlayer();
      }
      break;

      case VIDEO_PLAYER:
      {
        // video player has been brought to front
        if ( previousContentMode == ContentMode.CHROME_CAST_CONNECTED || previousContentMode == ContentMode.CHROME_CAST_CONNECTING )
        {
          // Without a reported cast position, the progress stays at the 0 set earlier. Example: a
          // cast position of 90000 makes the local player seek to 90000 before playing.
          Long remoteProgress = mChromecastManager.getStreamPosition();
          if( remoteProgress != null )
          {
            mCurrentProgress = remoteProgress;
          }

          // Stops any auto-play queued on the cast controls, so the cast device does not start
          // again once the phone has taken the video back.
          mView.getChromecastPlayerControls().cancelPendingAutoPlay();
          handleVideoMetaDataInternal( mActiveVideoMetadata, true, mCurrentProgress );
          // The player's events were dropped when casting began; hook the player up again.
          onVideoPlayerReady();
        }
        mView.toggleChromecastPlayerVisibility(false );

        // Releases any subscription to cast player events held in this field.
        if ( mChromecastPlayerEventsDisposable != null )
        {
          mChromecastPlayerEventsDisposable.dispose();
          mChromecastPlayerEventsDisposable = null;
        }

      }
      break;


    }
  }

  /**
   * Only while CONNECTED: finds the cast session's current media in mVideoMetadatas by its
   * "videoServiceURL" custom data and makes the first match active. This lets the page follow
   * track changes made on the cast device. It does nothing without media, custom data or a
   * category list.
   */
  private void updateFromChromeCastStatus()
  {
    if ( ContentMode.CHROME_CAST_CONNECTED.equals( mContentMode ) )
    {
      MediaInfo mediaInfo = mChromecastManager.getMediaInfo();

      if ( mediaInfo != null )
      {
        JSONObject customData = mediaInfo.getCustomData();
        if ( customData != null && mVideoMetadatas != null )
        {
          String mediaVideoServiceUrl = customData.optString( "videoServiceURL" );
          // find the media in the video metadata list
          for ( VideoMetadata md : mVideoMetadatas )
          {
            if ( md.getVideoServiceUrl()
              .equals( mediaVideoServiceUrl ) )
            {
              Timber.v("current - " + md.getSubtitle() );
              mActiveVideoMetadata = md;
              mView.setActiveVideoMetadata( mActiveVideoMetadata );
              setSelectedContentForPlayback(mActiveVideoMetadata);
              break;
            }
          }
        }
      }
    }
  }


  // returns the play time

  private long destroyVideoPlayerAndRetrieveStreamPosition()
  {
    Timber.d("destroyVideoPlayerAndRetrieveStreamPosition");
    // Stays 0 when the view has no player controls.
    long position = 0;

    VideoPlayerControls controls               = mView.getVideoPlayerControls();
    if( controls != null )
    {
      position = controls.getCurrentPosition();

      Timber.e("handle back button - " + controls.shouldHandleBackButton() + " , fullscreen - " + controls.isFullScreen() +" , mView.isFullscreen() - " + mView.isFullscreen() );
      // A full-screen player that wants back handling is told to leave full screen before it is
      // torn down.
      if ( controls.shouldHandleBackButton() && mView.isFullscreen() )
      {
        Timber.e("VideoEvent.EVENT_EXIT_FULL_SCREEN");
        emitVideoEvent( VideoEvent.of( "EXIT_FULL_SCREEN" ) );
      }
    }


    // Stop reacting to this player's events while casting; they are subscribed again when the
    // phone takes the video back.
    if( mPlayerEventsDisposable != null )
    {
      mPlayerEventsDisposable.dispose();
      mPlayerEventsDisposable = null;
    }



    handleClearVideo();

    return position;
  }

  /**
   * Each two-second tick calls refreshFeed on the main thread until the auto-dispose tied to this
   * presenter ends the stream.
   */
  private void autoRefreshTimer()
  {
    Observable.interval( 2L, TimeUnit.SECONDS, mSchedulers.computation() )
      .observeOn( mSchedulers.mainThread() )
      .to( autoDisposeObservable( 0, "AutoRefreshDriver" ) )
        .subscribe( interval -> refreshFeed() );
  }

  /**
   * Disposes the subscription held in mRefreshFeedDisposable when one is set; the field itself is
   * left unchanged.
   */
  private void refreshFeed()
  {
    if ( mRefreshFeedDisposable != null )
    {
      mRefreshFeedDisposable.dispose();
    }
  }

  /**
   * Pauses the navigation and hides the quality selector before the base class handles hiding.
   */
  @Override
  public void onViewHidden()
  {
    if ( mCurrentPlayerNavigation != null )
    {
      mCurrentPlayerNavigation.onPause();
    }
    mView.hideVideoQualitySelector();

    super.onViewHidden();
  }

  @Override
  public void detachView()
  {
    // The cast state subscription has no auto-dispose, so it is disposed here by hand. The
    // contract is detached before onDestroy, so the navigation can no longer call back into this
    // presenter while it is destroyed.
    cancelNavigationDisposables();
    if ( mCastStateDisposable != null )
    {
      mCastStateDisposable.dispose();
      mCastStateDisposable = null;
    }
    if( mCurrentPlayerNavigation != null )
    {
      mCurrentPlayerNavigation.setPlayerNavigationContract( null );
      mCurrentPlayerNavigation.onDestroy();
    }

    super.detachView();
  }

  /**
   * Unlike attachView, this rebuilds the navigation at once. updatePlayerNavigation still returns
   * early if the player is not ready or the type is unchanged.
   */
  void onPageArgumentsUpdated( ViewState arguments )
  {
    updateSelectedNavigation( (PersistentPlayerNavigationType) arguments.getSerializable( "player_page_type" ) );
    updateDeepLinkNavigation( (DeepLinkData) arguments.getSerializable( "deep_link_data" ) );
    updatePlayerNavigation( );
  }

  private void updateSelectedNavigation( PersistentPlayerNavigationType playerPageType )
  {
    // Only a change of type drops the old navigation's subscriptions; the same type keeps them.
    if ( playerPageType != mCurrentPlayerNavigationType )
    {
      cancelNavigationDisposables();
    }
    mCurrentPlayerNavigationType = playerPageType;
    // Only LIVE and HIGHLIGHTS set a navigation item and an adhesive banner. Any other value
    // changes nothing here.
    switch ( mCurrentPlayerNavigationType )
    {
      case LIVE:
        setPageNavigationType( BaseNavigationView.NavigationItem.LIVE );
        showAdhesiveBannerIfRequired( AdhesiveBanner.Type.LIVE );
        break;
      case HIGHLIGHTS:
        setPageNavigationType(BaseNavigationView.NavigationItem.HIGHLIGHTS );
        showAdhesiveBannerIfRequired( AdhesiveBanner.Type.HIGHLIGHT );
        break;
    }
  }

  private void updateDeepLinkNavigation( DeepLinkData deepLinkData )
  {
    mDeepLinkData = deepLinkData;
  }

  private void updatePlayerNavigation( )
  {
    // With no player yet, onVideoPlayerReady builds the navigation later.
    if( mView.getVideoPlayerControls() == null )
    {
      return;
    }

    // The same type keeps the existing navigation, so a new deep link with an unchanged type does
    // not reload the page.
    if( mCurrentPlayerNavigation != null && mCurrentPlayerNavigation.getPlayerNavigationType() == mCurrentPlayerNavigationType )
    {
      Timber.v("updatePlayerNavigation. Navigation has not changed");
      return;
    }


    cancelInitialVideoMetadataDisposable();
    if( mCurrentPlayerNavigation != null )
    {
      if ( mDeepLinkData != null )
      {
        mCurrentPlayerNavigation.shouldHandleBackButton();
      }
      // The old navigation is paused, detached and destroyed before the view loads a replacement.
      mCurrentPlayerNavigation.onPause();

      mCurrentPlayerNavigation.setPlayerNavigationContract( null );
      mCurrentPlayerNavigation.onDestroy();
    }

    // The contract is attached before onCreate and onResume, so the new navigation can use it in
    // those callbacks.
    mCurrentPlayerNavigation = mView.loadPlayerNavigation( mCurrentPlayerNavigationType, mDeepLinkData );
    mCurrentPlayerNavigation.setPlayerNavigationContract( new PlayerNavigationContractImpl() );
    mCurrentPlayerNavigation.onCreate();

    mCurrentPlayerNavigation.onResume();


    // The continuing metadata stream does not auto-play. Only the initial single below passes
    // true.
    mVideoMetadataDisposable = mCurrentPlayerNavigation.getVideoMetadataObservable()
      .observeOn( mSchedulers.mainThread() )
      .to( autoDisposeObservable( 1, "NavigationVideoMetadata" ) )
      .subscribe( handleVideoMetadata( false ) );

    // This single has no auto-dispose and is kept in a field, so
    // cancelInitialVideoMetadataDisposable can drop it once a newer value wins.
    mInitialVideoMetadataDisposable = mCurrentPlayerNavigation.getInitialVideoMetadataSingle()
      .observeOn( mSchedulers.mainThread() )
      .subscribe( handleVideoMetadata( true ), error -> Timber.e( "Error loading initial video metadata - %s", error ) );

    // Only highlights provide a category list, which the next-VOD lookup and cast matching use.
    if( mCurrentPlayerNavigationType == PersistentPlayerNavigationType.HIGHLIGHTS )
    {
      mCategoryContentsDisposable = mCurrentPlayerNavigation.getCategoryContentsObservable()
        .observeOn( mSchedulers.mainThread() )
        .to( autoDisposeObservable( 1, "NavigationVideoMetadatas" ) )
        .subscribe( handleVideoMetadatas() );
    }

    mClearVideoDisposable = mCurrentPlayerNavigation.getClearVideoObservable()
      .observeOn( mSchedulers.mainThread() )
      .to( autoDisposeObservable( 1, "ClearVideo" ) )
      .subscribe( handleClearVideo() );
  }

  private void cancelInitialVideoMetadataDisposable()
  {
    if( mInitialVideoMetadataDisposable != null )
    {
      Timber.v( "cancelInitialVideoMetadataDisposable" );
      mInitialVideoMetadataDisposable.dispose();
      mInitialVideoMetadataDisposable = null;
    }
  }

  private void cancelNavigationDisposables()
  {
    cancelInitialVideoMetadataDisposable();

    Timber.v( "cancelNavigationDisposables" );



    if ( mVideoMetadataDisposable != null )
    {
      mVideoMetadataDisposable.dispose();
      mVideoMetadataDisposable = null;
    }
    if ( mClearVideoDisposable != null )
    {
      mClearVideoDisposable.dispose();
      mClearVideoDisposable = null;
    }
    if ( mCategoryContentsDisposable != null )
    {
      mCategoryContentsDisposable.dispose();
      mCategoryContentsDisposable = null;
    }
  }

  /**
   * Builds the consumer for navigation metadata. Any value cancels the pending initial single. In
   * NOT_YET_ASSIGNED mode nothing plays, but the video still becomes active, so a later mode
   * transition starts it.
   */
  private Consumer<VideoMetadata> handleVideoMetadata( final boolean autoPlay )
  {
    return ( activeVideoMetadata ) -> {
      cancelInitialVideoMetadataDisposable();

      switch ( mContentMode )
      {

        case VIDEO_PLAYER:
          handleVideoMetaDataInternal( activeVideoMetadata, autoPlay, 0L );
          break;
        case CHROME_CAST_CONNECTED:
        case CHROME_CAST_CONNECTING:
          // A newly selected video starts on the cast device from position 0.
          handleVideoMetaDataToChromeCast( activeVideoMetadata, 0 );
          break;
      }
      mActiveVideoMetadata = activeVideoMetadata;
      mView.setActiveVideoMetadata( mActiveVideoMetadata );

      setSelectedContentForPlayback( activeVideoMetadata );
    };
  }

  /**
   * Empties the shared cast queue, obtained with the application context from FacebookSdk, then
   * starts the video on the cast controls with auto-play from the given position. Null metadata
   * does nothing.
   */
  private void handleVideoMetaDataToChromeCast( VideoMetadata videoMetadata, long progress )
  {

    if( videoMetadata != null )
    {
      QueueDataProvider.getInstance( FacebookSdk.getApplicationContext() ).removeAll();

      // play the new video
      mView.getChromecastPlayerControls().setVideo( videoMetadata, true, progress );
    }
  }


  /**
   * Sets the video on the local player, seeks only when the progress is non-zero, then plays. The
   * active metadata and selected content are updated even without controls.
   */
  private void handleVideoMetaDataInternal( VideoMetadata videoMetadata, boolean autoPlay, long progress )
  {
    VideoPlayerControls controls = mView.getVideoPlayerControls();

    if (controls != null)
    {
      // play the new video
      controls.setVideo( videoMetadata );
      if ( progress != 0 )
      {
        // previous session. Seek to the same progress.
        controls.seekTo( progress );
      }
      controls.play();
    }

    mActiveVideoMetadata = videoMetadata;
    mView.setActiveVideoMetadata( mActiveVideoMetadata );
    setSelectedContentForPlayback( videoMetadata );
  }

  /**
   * Consumer for the navigation's clear signal. It cancels the pending initial load, empties the
   * player and drops the active metadata from the view.
   */
  private Consumer<Object> handleClearVideo()
  {
    return ( ignored ) -> {
      cancelInitialVideoMetadataDisposable();
      clearVideoPlayer();
      mActiveVideoMetadata = null;
      mView.setActiveVideoMetadata( mActiveVideoMetadata );
    };
  }

  private void clearVideoPlayer()
  {
    VideoPlayerControls controls = mView.getVideoPlayerControls();
    if( controls != null )
    {
      controls.clearVideo();
    }
  }

  /**
   * Each emission replaces the stored category list.
   */
  private Consumer<? super List<VideoMetadata>> handleVideoMetadatas()
  {
    return ( videoMetadatas ) -> {
      mVideoMetadatas = videoMetadatas;
    };
  }


  /**
   * The cast state is read before the navigation is built, so mContentMode is set when the first
   * metadata arrives. Otherwise handleVideoMetadata would see NOT_YET_ASSIGNED and play nothing.
   * This method runs again when the phone takes the video back, so the previous cast subscription
   * is disposed first.
   */
  private void onVideoPlayerReady()
  {
    VideoPlayerControls controls = mView.getVideoPlayerControls();
    if( controls == null )
    {
      return;
    }
    onCastStateChanged();
    if ( mCastStateDisposable != null )
    {
      mCastStateDisposable.dispose();
    }
    mCastStateDisposable = mChromecastManager.getCastStateFlowable()
      .subscribeOn(mSchedulers.mainThread())
      .subscribe(
        castState -> onCastStateChanged()
      );

    updatePlayerNavigation();




    // Replaced on each call. destroyVideoPlayerAndRetrieveStreamPosition disposes it when casting
    // begins.
    mPlayerEventsDisposable =
      controls.getPlayerEventObservable()
        .observeOn( mSchedulers.mainThread() )
        .to( autoDisposeObservable( 0, "PlayerEventObservable" ) )
        .subscribe( event ->
          {
            boolean foundCurrent;
            switch ( event.getEventType() )
            {
              case "ENTER_FULL_SCREEN":
              {
                mView.toggleFullScreen( true );
              }
              break;

              case "EXIT_FULL_SCREEN":
              {
                mView.toggleFullScreen( false );
              }
              break;

              case "CLOSE_BUTTON_PRESSED":
              {
                onBackPressed();
              }
              break;
              case "SHOW_QUALITY_SELECTOR":
              {

                // The event must carry QualitySelectorParams under "quality_details", or the cast
                // fails.
                QualitySelectorParams params = (QualitySelectorParams) event.getObjectProperty( "quality_details" );
                mView.showVideoQualitySelector(params);
              }
              break;


              case "HIDE_QUALITY_SELECTOR":
              {
                mView.hideVideoQualitySelector();
              }
              break;

              case "FAQ_LINK_SELECTED":
              {
                mView.showFrequentlyAskedQuestionsPage();
              }
              break;
              case "AD_LINK_SELECTED":
              {
                mView.openWebsite(event.getStringProperty( "quality_details" )
                );
              }
              break;
              case "SHOW_CELLULAR_WARNING":
              {
                // Marks the warning as shown before displaying it.
                if (mAppDataManager.shouldShowCellularWarning())
                {
                  mAppDataManager.setIsShownCellularWarning(true);
                  mView.showCellularWarning();
                }
              }
              break;
              case "CHECK_NEXT_VOD_REQUESTED":
              {
                // Walks the list until the current VOD matches by content id, then picks the first
                // later item the user may watch: the user is premium or the item is not. Example:
                // list A, B (premium), C, current A, non-premium user gives C and starts the
                // countdown. If no later item qualifies, nothing is emitted and mNextVideoMetaData
                // is left as it was.
                if( mActiveVideoMetadata instanceof VodVideoMetadata && mVideoMetadatas != null )
                {

                  foundCurrent = false;
                  for ( VideoMetadata videoMetadata : mVideoMetadatas )
                  {

                    if( foundCurrent )
                    {
                      if( mSessionRepository.isUserPremium() || videoMetadata.isPremium() == false )
                      {
                        emitVideoEvent( VideoEvent.of( "COUNTDOWN_TO_PLAY_NEXT_VOD" ) );
                        mNextVideoMetaData = videoMetadata;
                        break;
                      }
                    }
                    else if ( videoMetadata instanceof VodVideoMetadata &&
                      ( (VodVideoMetadata) videoMetadata ).getContentId() == ( (VodVideoMetadata) mActiveVideoMetadata ).getContentId() )
                    {
                      foundCurrent = true;
                    }
                  }
                }

              }
              break;
              case "PLAY_NEXT_VOD_REQUESTED":
              {
                // Plays the stored candidate locally and clears it, so a repeated request does
                // nothing.
                if( mNextVideoMetaData != null )
                {
                  handleVideoMetaDataInternal( mNextVideoMetaData, false, 0 );
                  mNextVideoMetaData = null;
                }



              }
            }
          }
        );

  }

  /**
   * The player gets the first chance to handle back, then the navigation, which also forces the
   * bottom navigation visible. Only when neither handles it does the page close.
   */
  void onBackPressed()
  {
    VideoPlayerControls controls = mView.getVideoPlayerControls();
    if( controls != null && controls.shouldHandleBackButton() )
    {
      return;
    }
    if( mCurrentPlayerNavigation != null && mCurrentPlayerNavigation.shouldHandleBackButton() )
    {
      mForceBottomNavigationVisibility = true;
      return;
    }
    mView.close();
  }

  /**
   * Tells the player that the view has finished its full-screen switch.
   */
  void onToggleFullScreenComplete()
  {
    emitVideoEvent( VideoEvent.of( "FULL_SCREEN_TOGGLE_EXECUTED" ) );
  }

  /**
   * Passes the chosen quality to the player under "quality_value_selection".
   */
  void onStreamQualityItemsSelected( final StreamQualityType streamQualityType )
  {
    emitVideoEvent( VideoEvent.builder( "PLAYER_QUALITY_VALUE_SELECTED" )
                      .objectProperty( "quality_value_selection", streamQualityType )
                      .build() );
  }

  boolean getShowAdhesiveBannerIfRequired( )
  {
    return mShowAdhesiveBannerIfRequired;
  }

  boolean getForceBottomNavigationVisibility( )
  {
    return mForceBottomNavigationVisibility;
  }

  /**
   * Does nothing when there is no view or no player controls.
   */
  private void emitVideoEvent( VideoEvent event )
  {
    VideoPlayerControls controls = null;
    if( mView != null )
    {
      controls = mView.getVideoPlayerControls();
    }


    if( controls != null )
    {
      controls.emitVideoEvent( event );
    }
  }

  /**
   * Uses the channel id for live metadata and the content id for VOD. For null or other types it
   * sends -1. A navigation must already exist, since it is called without a check.
   */
  private void setSelectedContentForPlayback( VideoMetadata videoMetadata )
  {
    long contentId = -1;
    if ( videoMetadata instanceof LiveVideoMetadata )
    {
      contentId = ( (LiveVideoMetadata) videoMetadata ).getChannelId();
    }
    else if ( videoMetadata instanceof VodVideoMetadata )
    {
      contentId = ( (VodVideoMetadata) videoMetadata ).getContentId();
    }
    mCurrentPlayerNavigation.handleContentSelectedForPlayback( contentId );
  }

  /**
   * The banner is shown only when the display ad settings allow ads.
   */
  private void showAdhesiveBannerIfRequired( AdhesiveBanner.Type type )
  {
    if ( mDisplayAdSettings.shouldInsertAds() )
    {
      mView.showAdhesiveBanner( type );
    }
  }

  public boolean requiredAlertNotifications()
  {
    return mAppDataManager.shouldShowAlertNotifications();
  }

  /**
   * Gives the navigation read access to the active video and lets it change this presenter's
   * bottom navigation and banner state.
   */
  private class PlayerNavigationContractImpl implements PlayerNavigationContract
  {
    @Override
    public VideoMetadata getCurrentVideoMetadata()
    {
      return mActiveVideoMetadata;
    }



    @Override
    public void setSelectedNavigationItem( final BaseNavigationView.NavigationItem navigationItem )
    {
      // The bottom navigation is shown before the navigation change.
      mView.toggleBottomNavigationVisibility( true );

      changeNavigation( navigationItem );
    }

    @Override
    public void toggleBottomNavigationVisibility( boolean isVisible )
    {
      // Stored first: the view applies a request only when it matches getForceBottomNavigationVisibility.
      mForceBottomNavigationVisibility = isVisible;
      mView.toggleBottomNavigationVisibility( isVisible );
    }

    @Override
    public void setAdhesiveBannerVisibility( final boolean isVisible )
    {
      // Only stored here; getShowAdhesiveBannerIfRequired exposes it.
      mShowAdhesiveBannerIfRequired = isVisible;
    }






  }

  /**
   * Where playback goes. NOT_YET_ASSIGNED means no cast state has been evaluated yet, or an
   * unmapped state was reported.
   */
  private enum ContentMode
  {
    VIDEO_PLAYER,
    CHROME_CAST_CONNECTING,
    CHROME_CAST_CONNECTED,
    NOT_YET_ASSIGNED
  }
}
