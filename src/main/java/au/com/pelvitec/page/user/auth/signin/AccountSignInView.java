/*
 * Contract the sign-in presenter drives: a click stream of ViewType values, plus calls to open the
 * learn-more, terms of use, privacy and competition terms pages.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.page.user.auth.BaseSocialSignInView;

import io.reactivex.Observable;

interface AccountSignInView extends BaseSocialSignInView {

    Observable<ViewType> getViewTypeClickObservable();

    void openLearnMorePage();

    void openTermsOfUsePage();

    void openPrivacyStatementPage();

    void openCompetitionTermsPage();

    /**
     * One value per clickable control. The activity maps view ids to these values and the
     * presenter's switch handles each one, so a new value needs changes in both places.
     */
    enum ViewType {
        SKIP_SIGN_IN,
        LEARN_MORE,
        FACEBOOK_SIGN_IN,
        GOOGLE_SIGN_IN,
        TERMS_OF_USE,
        PRIVACY_STATEMENT,
        COMPETITION_TERMS,
    }
}
