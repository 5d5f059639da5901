package au.com.pelvitec.page.more;

import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.common.BaseNavigationView;

import io.reactivex.Observable;

/**
 * More View
 */

interface MoreView extends BaseNavigationView {

    /**
     * SEVEN_PLUS through TERMS_OF_USE open a browser page. A new browser type needs a case in both
     * switches in MorePresenter, or it maps to null.
     */
    enum ButtonType {
        SIGN_IN,
        SIGN_OUT,
        SEVEN_PLUS,
        HELP_N_FAQS,
        PRIVACY_POLICY,
        PRIVACY_STATEMENT,
        TERMS_OF_USE,
        NIELSEN_OPT_OUT
    }

    void showUnknownUserState();

    /**
     * All three strings are null while user details are loading. usernameInitial holds at most two
     * upper-case letters and may be empty.
     */
    void showKnownUserState(String username, String usernameInitial, String thumbnailUrl, boolean isUserPremium);

    void openSignInPage();

    void showSignOutConfirmationDialog();

    void openNielsenOptOut(String optOutUrl);

    void openBrowserPage(BrowserContent browserContent);

    void openAppSettingsDialog();

    void showLocationAvailableMessage();

    void showLocationUnavailableMessage();

    /**
     * Gets the click observable for this view
     *
     * @return the click observable
     */
    Observable<ButtonType> getButtonTypeClickObservable();

    /**
     * @return Toggle observable for the push notification switch
     */
    Observable<Boolean> getPushNotificationSwitchToggleObservable();

    /**
     * @return Toggle observable for the cellular notification switch
     */
    Observable<Boolean> getCellularNotificationSwitchToggleObservable();

    /**
     * @return Toggle observable for the location services switch
     */
    Observable<Boolean> getLocationServiceSwitchToggleObservable();

    void showNotificationDialog(boolean state);
    /**
     * Compared with each toggle value; the notification dialog only shows when the two differ.
     */
    boolean areNotificationsEnabled();
    void hideNotificationDialog();
    void togglePushNotification();
}
