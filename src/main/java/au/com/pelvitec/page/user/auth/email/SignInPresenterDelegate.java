/*
 * Runs the email sign-in page. It keeps an EmailSignInViewStateGroup holding the email and
 * password states and updates it from the view's focus, text and button streams. After each change
 * it sends validity flags to the Callback and field states to the view. The group is saved to and
 * restored from ViewState under one key. Login goes through GigyaService on a background thread,
 * and its Single is cached in a field. When the view attaches again, the pending request is
 * subscribed again and the progress dialog returns; the field is cleared once a response or error
 * arrives.
 */
package au.com.pelvitec.page.user.auth.email;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.analytics.lotame.LotameEvent;
import au.com.pelvitec.common.BasePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInStep;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateGroup;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateValidator;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateValidator.ValidationResult;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.SignInCredential;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;

import io.reactivex.Single;

public class SignInPresenterDelegate extends BasePresenter<SignInViewDelegate> {

    private static final String VIEW_STATE_KEY = "email_sign_in_state_group";

    private final GigyaService mGigyaService;
    private final EmailSignInViewStateValidator mViewStateValidator;
    private final Callback mCallback;
    private final AppDataManager mAppDataManager;
    private final BaseSchedulers mSchedulers;
    private final Lotame mLotame;

    /**
     * Cached login request. It is non-null only from the time sign in starts until a response or
     * error is observed.
     */
    private Single<GigyaLoginResponse> mCurrentEmailSignInSingle;

    /**
     * Email and password state; it is the only thing written to ViewState.
     */
    private EmailSignInViewStateGroup mViewStateGroup;

    public SignInPresenterDelegate(GigyaService gigyaService, EmailSignInViewStateValidator viewStateValidator, Callback callback,
                                   AppDataManager appDataManager, BaseSchedulers schedulers, Lotame lotame) {
        mGigyaService = gigyaService;
        mViewStateValidator = viewStateValidator;
        mCallback = callback;
        mAppDataManager = appDataManager;
        mSchedulers = schedulers;
        mLotame = lotame;
    }

    /**
     * Saved state wins when present. Otherwise an existing group is kept, and a new one is created
     * only if none exists. The view is then rendered and any pending login is resumed.
     */
    @Override
    public void attachView(SignInViewDelegate view, ViewState viewState, ViewState savedInstanceState) {
        super.attachView(view, viewState, savedInstanceState);
        if (savedInstanceState != null) {
            mViewStateGroup = (EmailSignInViewStateGroup) savedInstanceState.getSerializable(VIEW_STATE_KEY);
        }
        if (mViewStateGroup == null) {
            mViewStateGroup = new EmailSignInViewStateGroup();
        }
        updateEmailSignInState();
        subscribeToEmailSignInSingleIfApplicable();
    }

    @Override
    public void onViewShown() {
        // Only focus-gained events are kept. scan pairs each focus with the one before it, so the
        // field that just lost focus is validated. Example: the seed EMPTY is emitted first with a
        // null previous value and is filtered out. Focusing EMAIL gives (null, EMAIL), which is
        // also dropped. Focusing PASSWORD then gives (EMAIL, PASSWORD), which marks the email step
        // as attempted.
        super.onViewShown();
        // Validates a field once focus has moved away from it
        mView.getTextViewTypeFocusChangesObservable()
                .filter(event -> event.focused)
                .distinctUntilChanged()
                .scan(TextViewFocusEvent.EMPTY, (t1, t2) -> new TextViewFocusEvent(t1.currentFocus, t2.mappedType))
                .filter(event -> event.previousFocus != null)
                .to(autoDisposeObservable(0, "FocusChangesObservable"))
                .subscribe(event -> {
                    // Marking the step attempted is what lets its validation error be displayed.
                    switch (event.previousFocus) {
                        case EMAIL:
                            mViewStateGroup.userAttemptedToContinue(EmailSignInStep.EMAIL, mViewStateValidator);
                            break;
                        case PASSWORD:
                            mViewStateGroup.userAttemptedToContinue(EmailSignInStep.PASSWORD, mViewStateValidator);
                            break;
                    }
                    updateEmailSignInState();
                });
        // Every edit updates the matching state with fresh validation and re-renders both fields
        // and the Callback flags.
        mView.getTextViewTypeTextChangedObservable()
                .to(autoDisposeObservable(0, "TextChangedObservable"))
                .subscribe(event -> {
                    final String text = event.getString();
                    switch (event.mappedType) {
                        case EMAIL:
                            mViewStateGroup.onEmailUpdated(text, mViewStateValidator);
                            break;
                        case PASSWORD:
                            mViewStateGroup.onPasswordUpdated(text, mViewStateValidator);
                            break;
                    }
                    updateEmailSignInState();
                });
        // Sends each button type to its handler; the social sign-in buttons are passed to the
        // Callback.
        mView.getButtonTypeClickObservable()
                .to(autoDisposeObservable(0, "ButtonTypeClickObservable"))
                .subscribe(type -> {
                    switch (type) {
                        case BACK:
                            backPressed();
                            break;
                        case SIGN_IN:
                            signInUser();
                            break;
                        case FORGOT_PASSWORD:
                            mView.openForgotPasswordPage();
                            break;
                        case FACEBOOK_SIGN_IN:
                            mCallback.startFacebookSignIn();
                            break;
                        case GOOGLE_SIGN_IN:
                            mCallback.startGoogleSignIn();
                            break;
                    }
                });
    }

    @Override
    public void storeViewState(ViewState viewState) {
        // Only the state group is stored; the pending login Single is kept in memory only.
        viewState.putSerializable(VIEW_STATE_KEY, mViewStateGroup);
    }

    /**
     * Applies an email supplied from outside the text stream, validating and rendering it the same
     * way.
     */
    public void updateEmail(String email) {
        mViewStateGroup.onEmailUpdated(email, mViewStateValidator);
        updateEmailSignInState();
    }

    /**
     * With nothing entered the page closes at once. Otherwise it closes only when the confirmation
     * Maybe succeeds; an empty completion leaves it open.
     */
    private void backPressed() {
        if (mViewStateGroup.areAllStepsUnset()) {
            mView.close();
        } else {
            mView.showClosePageDialog().to(autoDisposeMaybe(1, "ClosePageDialogObservable")).subscribe(result -> mView.close());
        }
    }

    /**
     * The keyboard is hidden first. When both steps are valid, a credential is built and login
     * starts. Otherwise the password step is marked attempted and the view re-rendered, so
     * validation errors appear.
     */
    private void signInUser() {
        mView.hideKeyboard();
        if (mViewStateGroup.areAllStepsValid()) {
            final SignInCredential credential = new SignInCredential(
                    mViewStateGroup.getEmailState().getEmailAddress(),
                    mViewStateGroup.getPasswordState().getPassword()
            );
            // cache() makes the login run once on its first subscription, and later subscriptions
            // after re-attachment get the same stored result.
            mCurrentEmailSignInSingle = mGigyaService.loginUser(credential)
                    .subscribeOn(mSchedulers.backgroundThread())
                    .cache();
            subscribeToEmailSignInSingleIfApplicable();
        } else {
            mViewStateGroup.userAttemptedToContinue(EmailSignInStep.PASSWORD, mViewStateValidator);
            updateEmailSignInState();
        }
    }

    /**
     * Does nothing without a pending login. doOnEvent runs on both success and error, clearing the
     * field and hiding the dialog before the result is handled.
     */
    private void subscribeToEmailSignInSingleIfApplicable() {
        if (mCurrentEmailSignInSingle == null) {
            return;
        }
        mView.toggleProgressDialogVisibility(true);
        mCurrentEmailSignInSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((response, throwable) -> {
                    mCurrentEmailSignInSingle = null;
                    mView.toggleProgressDialogVisibility(false);
                })
                .to(autoDisposeSingle(1, "loginUser"))
                .subscribe(response -> {
                    // On success it navigates using the stored onboarding progress, closes this
                    // page and tracks a login event.
                    if (response instanceof GigyaLoginResponse.Success) {
                        mView.showLiveOrLocationPage(mAppDataManager.getOnBoardingProgress());
                        mView.close();
                        mLotame.track(LotameEvent.USER_LOGIN);
                    } else if (response instanceof GigyaLoginResponse.Conflict) {
                        mView.showAccountConflictPage((GigyaLoginResponse.Conflict) response);
                    } else {
                        // Any response that is neither Success nor Conflict is cast to Error.
                        // Error type 1 shows nothing, other types are passed to showError, and a
                        // stream error is shown as type 0.
                        int errorType = (((GigyaLoginResponse.Error) response).getErrorType());
                        if (errorType == 1) {
                            return;
                        }
                        mView.showError(errorType);
                    }
                }, throwable -> {
                    mView.showError(0);
                });
    }

    /**
     * Example: an empty email gives NO_CONTENT, so it is not valid and has no content; a non-empty
     * invalid email is not valid but has content.
     */
    private void updateEmailSignInState() {
        final ValidationResult emailValidationResult = mViewStateGroup.getCurrentEmailValidationResult();
        final ValidationResult passwordValidationResult = mViewStateGroup.getCurrentPasswordValidationResult();

        final boolean emailAddressValid = emailValidationResult == ValidationResult.VALID;
        final boolean passwordValid = passwordValidationResult == ValidationResult.VALID;
        final boolean emailAddressHasContent = emailValidationResult != ValidationResult.NO_CONTENT;
        final boolean passwordHasContent = passwordValidationResult != ValidationResult.NO_CONTENT;

        mCallback.onEmailStateUpdated(emailAddressValid, passwordValid, emailAddressHasContent, passwordHasContent);

        mView.updateEmailAddressState(mViewStateGroup.getEmailState());
        mView.updatePasswordState(mViewStateGroup.getPasswordState());
    }

    /**
     * Pairs the previously and currently focused field for the scan above; EMPTY is the null seed.
     */
    private static class TextViewFocusEvent {
        private static final TextViewFocusEvent EMPTY = new TextViewFocusEvent(null, null);
        private final SignInViewDelegate.TextViewType previousFocus;
        private final SignInViewDelegate.TextViewType currentFocus;

        private TextViewFocusEvent(SignInViewDelegate.TextViewType previousFocus, SignInViewDelegate.TextViewType currentFocus) {
            this.previousFocus = previousFocus;
            this.currentFocus = currentFocus;
        }
    }

    /**
     * Lets the host receive validity flags after every state change, plus requests to start social
     * sign in.
     */
    public interface Callback {

        void onEmailStateUpdated(boolean emailAddressValid, boolean passwordValid, boolean emailHasContent, boolean passwordHasContent);

        void startFacebookSignIn();

        void startGoogleSignIn();
    }
}
