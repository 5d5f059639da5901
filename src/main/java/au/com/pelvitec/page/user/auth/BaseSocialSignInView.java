package au.com.pelvitec.page.user.auth;

import au.com.pelvitec.common.BasePageView;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;

/**
 * Contract for social sign-in screens, implemented by BaseSocialSignInActivity and driven by
 * BaseSocialSignInPresenter.
 */
public interface BaseSocialSignInView extends BasePageView {

    /**
     * Show player screen.
     */
    void showSuccessPage();

    /**
     * Show location permission requesting screen if location permission is not given.
     * Show player screen otherwise.
     */
    void showLiveOrLocationPage(OnBoardingProgress onBoardingProgress);

    /**
     * Show a progress dialog for the given sign-in type.
     *
     * @param signInType the social account being signed in with
     */
    void showSignInDialog(SignInType signInType);

    /**
     * Hide the sign-in progress dialog.
     */
    void hideSignInDialog();

    /**
     * Close the calling screen.
     */
    void close();

    /**
     * Hide the soft keyboard.
     */
    void hideKeyboard();

    /**
     * Show an error message.
     *
     * @param errorType Error type.
     */
    void showError(int errorType);

    /**
     * Opens the account conflict screen using the email address and sign-in types from the
     * conflict.
     */
    void showAccountConflictPage(GigyaLoginResponse.Conflict conflict);

    /**
     * Only GOOGLE is matched explicitly. Any other value is handled as FACEBOOK by both switches.
     */
    enum SignInType {FACEBOOK, GOOGLE}
}
