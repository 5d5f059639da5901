/*
 * Supplies the cast feature flags, user state, account, player and receiver styling values, and a
 * login stream the cast classes read.
 */
package au.com.pelvitec.player.cast;

import io.reactivex.Observable;

public interface ChromecastSettings {
    boolean isChromecastFeatureEnabled();
    boolean isCastSessionTiedToLogin();
    boolean isPremiumUser();
    Observable<Boolean> getIsUserLoggedInObservable();
    String getAccountId();
    String getLiveAccountId();
    String getPlayerId();
    String getReceiverLogoUrl();
    String getReceiverCssUrl();
    boolean isSupportChromeCast();
    void setSupportChromeCast(boolean isSupport);

}
