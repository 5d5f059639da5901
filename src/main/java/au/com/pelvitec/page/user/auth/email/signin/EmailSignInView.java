/*
 * Screen contract that the email sign-in presenter drives. It joins the social sign-in view with
 * the shared sign-in view delegate and adds toggles for the sign-in button and the social block,
 * plus a click stream for the privacy statement.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import au.com.pelvitec.page.user.auth.BaseSocialSignInView;
import au.com.pelvitec.page.user.auth.email.SignInViewDelegate;

import io.reactivex.Observable;

/**
 * View interface for email signin screen.
 */
interface EmailSignInView extends BaseSocialSignInView, SignInViewDelegate {

    /**
     * PRIVACY_STATEMENT is the only value; a new one needs a click mapping in the activity and a
     * case in the presenter's switch.
     */
    enum ViewType {
        PRIVACY_STATEMENT
    }

    void toggleEmailSignInButtonVisibility(boolean isVisible);

    void openPrivacyStatementPage();

    Observable<ViewType> getViewTypeClickObservable();

    void toggleSocialSignInVisibility(boolean isVisible);
}
