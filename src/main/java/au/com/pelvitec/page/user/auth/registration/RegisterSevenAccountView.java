/*
 * Contract for the registration screen. It exposes field text changes and clicks as Observables
 * for the presenter to subscribe to, and receives calls that render the active step, the step
 * links and the buttons.
 */
package au.com.pelvitec.page.user.auth.registration;

import au.com.pelvitec.page.user.auth.BaseSocialSignInView;
import au.com.pelvitec.page.user.auth.registration.state.BirthYearRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.EmailRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.GenderRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.NamesRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.PasswordRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.RegistrationStep;
import au.com.pelvitec.utils.RxBindingUtil;

import io.reactivex.Observable;

/**
 * View interface for register seven account page
 */
@SuppressWarnings("InterfaceIsType")
interface RegisterSevenAccountView extends BaseSocialSignInView {

    /**
     * Text inputs whose changes are tagged with one of these values; the presenter routes each
     * value to its own state update.
     */
    enum TextViewType {
        EMAIL, PASSWORD, FIRST_NAME, LAST_NAME, BIRTH_YEAR
    }

    /**
     * Clickable elements. Link values ask to jump to a step, gender values record a choice, and
     * the rest trigger actions.
     */
    enum ClickableType {
        BACK,
        ACTION,
        EMAIL_LINK,
        PASSWORD_LINK,
        NAMES_LINK,
        BIRTH_YEAR_LINK,
        GENDER_LINK,
        BIRTH_YEAR_OPT_OUT,
        GENDER_MALE,
        GENDER_FEMALE,
        GENDER_NON_BINARY,
        GENDER_OPT_OUT, CONTINUE_WITH_FACEBOOK, CONTINUE_WITH_GOOGLE, TERMS_OF_USE, PRIVACY_STATEMENT
    }

    /**
     * Each event carries the changed text and its mappedType, which selects the field being
     * updated.
     */
    Observable<RxBindingUtil.TextChangedEvent<TextViewType>> getTextViewTypeTextChangedObservable();

    Observable<ClickableType> getViewTypeClickedObservable();

    /**
     * validStepsWithNext may hold one step more than validSteps: the next reachable step, added
     * when the active step is valid.
     */
    void updateStepLinks(RegistrationStep activeStep, RegistrationStep[] validStepsWithNext,
                         RegistrationStep[] validSteps);

    void showEmailStep(EmailRegisterViewState viewState);

    void showPasswordStep(PasswordRegisterViewState viewState);

    void showNamesStep(NamesRegisterViewState viewState);

    void showBirthYearStep(BirthYearRegisterViewState viewState);

    void showGenderStep(GenderRegisterViewState viewState);

    /**
     * highlight is true only when the step is valid and is not the active one; the other
     * link-label methods follow the same rule.
     */
    void updateEmailLinkLabel(EmailRegisterViewState viewState, boolean highlight);

    void updatePasswordLinkLabel(PasswordRegisterViewState viewState, boolean highlight);

    void updateNamesLinkLabel(NamesRegisterViewState viewState, boolean highlight);

    void updateBirthYearLinkLabel(BirthYearRegisterViewState viewState, boolean highlight);

    void updateGenderLinkLabel(GenderRegisterViewState viewState, boolean highlight);

    void toggleActionButtonVisibility(boolean visible);

    /**
     * The presenter passes "Next" or "Create Account".
     */
    void setActionButtonLabel(String label);

    void toggleConditionalTextVisibility(boolean visible);

    void toggleSocialSignInVisibility(boolean visible);

    void openTermsOfUsePage();

    void openPrivacyStatementPage();

    /**
     * Shown before the presenter subscribes to a registration request.
     */
    void showProgressDialog();

    /**
     * Hidden when the request yields a result or an error.
     */
    void hideProgressDialog();

    /**
     * Asked for on back navigation once any step has content; the presenter closes the page
     * through onCloseDialogConfirmed.
     */
    void showClosePageDialog();
}
