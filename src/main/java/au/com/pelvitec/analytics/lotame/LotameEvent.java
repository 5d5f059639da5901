package au.com.pelvitec.analytics.lotame;

/**
 * Lotame tracking events
 */
public enum LotameEvent {

    /**
     * App is loaded by the user
     */
    APP_LOADED,
    /**
     * User is logged in or login status is changed
     */
    USER_LOGIN,

    /**
     * User has upgraded to premium.
     */
    PREMIUM_UPGRADE,
}
