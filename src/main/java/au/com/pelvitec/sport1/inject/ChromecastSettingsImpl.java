/*
 * Answers the Cast player's questions about whether casting is allowed and how it is set up. Each
 * remote-config getter calls FirebaseRemoteConfig.getInstance() afresh, so a newly activated
 * config shows on the next call without rebuilding this object. Premium and login state are
 * delegated to the SessionRepository passed in, and the device-support flag is the only state held
 * here.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;

/**
 * Cast switches, account ids and receiver styling come from remote config on every call; user
 * state comes from the session. Device support is set once the Cast framework has started.
 */
public class ChromecastSettingsImpl implements ChromecastSettings {

   private final SessionRepository mSessionRepository;
   /**
    * Volatile, so a value written by setSupportChromeCast on one thread is seen by readers on
    * other threads; it is false until that setter is first called.
    */
   private volatile boolean mIsSupportChromeCast;

   public ChromecastSettingsImpl(SessionRepository sessionRepository) {
      mSessionRepository = sessionRepository;
   }

   @Override
   public boolean isChromecastFeatureEnabled() {
      return FirebaseRemoteConfig.getInstance().getBoolean("chromecast_enabled");
   }

   @Override
   public boolean isCastSessionTiedToLogin() {
      return FirebaseRemoteConfig.getInstance().getBoolean("chromecast_session_tied_to_login");
   }

   @Override
   public boolean isPremiumUser() {
      return mSessionRepository.isUserPremium();
   }

   @Override
   public Observable<Boolean> getIsUserLoggedInObservable() {
      // Every status except NOT_LOGGED_IN maps to true, and distinctUntilChanged drops repeats, so
      // two logged-in statuses in a row emit true only once.
      return mSessionRepository.getLoginStatusObservable()
         .map(loginStatus -> loginStatus != LoginStatus.NOT_LOGGED_IN)
         .distinctUntilChanged();
   }

   @Override
   public String getAccountId() {
      return FirebaseRemoteConfig.getInstance().getString("video_account_id");
   }

   @Override
   public String getLiveAccountId() {
      return FirebaseRemoteConfig.getInstance().getString("video_live_account_id");
   }

   @Override
   public String getPlayerId() {
      return FirebaseRemoteConfig.getInstance().getString("video_player_id");
   }

   @Override
   public String getReceiverLogoUrl() {
      return FirebaseRemoteConfig.getInstance().getString("chromecast_receiver_logo_url");
   }

   @Override
   public String getReceiverCssUrl() {
      return FirebaseRemoteConfig.getInstance().getString("chromecast_receiver_css_url");
   }

   @Override
   public boolean isSupportChromeCast() {
      return mIsSupportChromeCast;
   }

   @Override
   public void setSupportChromeCast(boolean isSupport) {
      mIsSupportChromeCast = isSupport;
   }
}
