package au.com.pelvitec.page.user.auth.email.conflict;

import au.com.pelvitec.page.user.auth.BaseSocialSignInView;
import au.com.pelvitec.page.user.auth.email.SignInViewDelegate;
import au.com.pelvitec.service.gigya.GigyaSignInTypes;

/**
 * Joins the social sign-in view with the shared email/password view contract for the conflict
 * screen.
 */
interface AccountConflictView extends BaseSocialSignInView, SignInViewDelegate {

    /**
     * Sets the email sign in button to be enabled or disabled
     */
    void setEmailSignInButtonEnabled(boolean enabled);

    /**
     * Focus the text view of the specified type
     */
    void focusTextView(TextViewType type);

    /**
     * Will display/hide the correct Gigya sign in options based on the specified list of types
     */
    void showSignInProviders(GigyaSignInTypes registrationProviders);
}
