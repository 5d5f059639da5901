/*
 * Drives a five-step sign-up form (email, password, names, birth year, gender) whose entered data
 * lives in a serializable RegisterViewStateGroup, alongside the step currently shown. attachView
 * must run before any view event arrives, because it restores or builds the state group that every
 * handler reads. Text and click events subscribed in onViewShown update that group, and each
 * change ends in updateRegistrationState, which recomputes the valid steps and redraws the active
 * step, the action button and the step links. When every step is valid, the action button starts a
 * cached registration Single that is kept in a field, so a reattached view resubscribes to the
 * same request instead of sending another.
 */
package au.com.pelvitec.page.user.auth.registration;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.analytics.lotame.LotameEvent;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.user.auth.BaseSocialSignInPresenter;
import au.com.pelvitec.page.user.auth.registration.state.BirthYearRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.EmailRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.Gender;
import au.com.pelvitec.page.user.auth.registration.state.GenderRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.NamesRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.PasswordRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.RegisterViewStateGroup;
import au.com.pelvitec.page.user.auth.registration.state.RegistrationStep;
import au.com.pelvitec.page.user.auth.registration.state.RegistrationViewStateValidator;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaRegistrationCredentials;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.service.session.SessionRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Presenter for register seven account page
 */
public class RegisterSevenAccountPresenter extends BaseSocialSignInPresenter<RegisterSevenAccountView> {

    /**
     * Keys under which storeViewState saves the active step and the state group, and under which
     * attachView reads them back.
     */
    private static final String BUNDLE_KEY_ACTIVE_STEP = "active_step";
    private static final String BUNDLE_KEY_STATE_GROUP = "state_group";
    // oldest and youngest accepted age in years, used to bound the birth year
    private static final int MAX_AGE = 120;
    /**
     * With a current year Y, attachView lets the birth year range from Y - 120 to Y - 16.
     */
    private static final int REQUIRED_AGE = 16;

    /**
     * Passed to every state group update so that each change is revalidated at once.
     */
    private final RegistrationViewStateValidator mViewStateValidator;
    private final DeviceInfo mDeviceInfo;
    private final GigyaService mGigyaService;
    private final AppDataManager mAppDataManager;
    private final BaseSchedulers mSchedulers;
    private final Lotame mLotame;

    /**
     * Null until attachView restores or creates it; every event handler dereferences it.
     */
    private RegisterViewStateGroup mViewStateGroup;
    private RegistrationStep mActiveRegistrationStep;
    /**
     * Non-null only while a registration request is pending. It is cleared when a result or error
     * arrives, and when the view finishes.
     */
    private Single<GigyaLoginResponse> mCurrentRegisterSingle;

    /**
     * mNetworkInspector is not stored here; onActionButtonClicked reads the field inherited from
     * the base presenter.
     */
    @SuppressWarnings("ParameterNumber")
    RegisterSevenAccountPresenter(RegistrationViewStateValidator viewStateValidator, DeviceInfo deviceInfo,
                                  GigyaService gigyaService, GigyaSocialService gigyaSocialService,
                                  SessionRepository sessionRepository, NetworkInspector networkInspector,
                                  AppDataManager appDataManager, BaseSchedulers schedulers, Lotame lotame) {
        super(deviceInfo, gigyaService, gigyaSocialService, sessionRepository, networkInspector, appDataManager,
                schedulers, lotame);
        mViewStateValidator = viewStateValidator;
        mDeviceInfo = deviceInfo;
        mGigyaService = gigyaService;
        mAppDataManager = appDataManager;
        mSchedulers = schedulers;
        mLotame = lotame;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Routes each field's new text into the matching state group update, then redraws the
        // whole form, so validity and link labels follow each keystroke.
        mView.getTextViewTypeTextChangedObservable()
             .to(autoDisposeObservable(0, "TextChangedObservable"))
             .subscribe(event -> {
                 String text = event.getString();
                 switch (event.mappedType) {
                     case EMAIL:
                         mViewStateGroup.onEmailUpdated(text, mViewStateValidator);
                         break;
                     case PASSWORD:
                         mViewStateGroup.onPasswordUpdated(text, mViewStateValidator);
                         break;
                     case FIRST_NAME:
                         mViewStateGroup.withFirstName(text, mViewStateValidator);
                         break;
                     case LAST_NAME:
                         mViewStateGroup.withLastName(text, mViewStateValidator);
                         break;
                     case BIRTH_YEAR:
                         mViewStateGroup.withBirthYear(text, mViewStateValidator);
                         break;
                     default:
                         break;
                 }
                 updateRegistrationState();
             });

        // Link clicks go through onLinkClicked's navigation rules. Gender choices and the
        // birth-year opt-out change state directly and then redraw.
        mView.getViewTypeClickedObservable()
             .to(autoDisposeObservable(0, "ViewTypeClickedObservable"))
             .subscribe(clickableType -> {
                 switch (clickableType) {
                     case BACK:
                         onBackPressed();
                         break;
                     case ACTION:
                         onActionButtonClicked();
                         break;
                     case EMAIL_LINK:
                         onLinkClicked(RegistrationStep.EMAIL);
                         break;
                     case PASSWORD_LINK:
                         onLinkClicked(RegistrationStep.PASSWORD);
                         break;
                     case NAMES_LINK:
                         onLinkClicked(RegistrationStep.NAMES);
                         break;
                     case BIRTH_YEAR_LINK:
                         onLinkClicked(RegistrationStep.BIRTH_YEAR);
                         break;
                     case BIRTH_YEAR_OPT_OUT:
                         // This click path only ever sets opt-out to true; onBirthYearOptOut can
                         // also clear it.
                         mViewStateGroup.withOptOut(true, mViewStateValidator);
                         updateRegistrationState();
                         break;
                     case GENDER_LINK:
                         onLinkClicked(RegistrationStep.GENDER);
                         break;
                     case GENDER_MALE:
                         mViewStateGroup.onGenderUpdated(Gender.MALE, mViewStateValidator);
                         updateRegistrationState();
                         break;
                     case GENDER_FEMALE:
                         mViewStateGroup.onGenderUpdated(Gender.FEMALE, mViewStateValidator);
                         updateRegistrationState();
                         break;
                     case GENDER_NON_BINARY:
                         mViewStateGroup.onGenderUpdated(Gender.NON_BINARY, mViewStateValidator);
                         updateRegistrationState();
                         break;
                     case GENDER_OPT_OUT:
                         // Opting out stores Gender.UNSPECIFIED, which is a recorded choice rather
                         // than an empty step.
                         mViewStateGroup.onGenderUpdated(Gender.UNSPECIFIED, mViewStateValidator);
                         updateRegistrationState();
                         break;
                     case CONTINUE_WITH_FACEBOOK:
                         startFacebookSignIn();
                         break;
                     case CONTINUE_WITH_GOOGLE:
                         startGoogleSignIn();
                         break;
                     case TERMS_OF_USE:
                         mView.openTermsOfUsePage();
                         break;
                     case PRIVACY_STATEMENT:
                         mView.openPrivacyStatementPage();
                         break;
                     default:
                         break;
                 }
             });
    }

    @Override
    public void attachView(RegisterSevenAccountView view, ViewState viewState,
                           ViewState savedState) {
        super.attachView(view, viewState, savedState);
        // savedState is null on first creation. In that case, fields that already hold values on
        // this presenter are kept.
        if (savedState != null) {
            mActiveRegistrationStep = (RegistrationStep) savedState.getSerializable(BUNDLE_KEY_ACTIVE_STEP);
            mViewStateGroup = (RegisterViewStateGroup) savedState.getSerializable(BUNDLE_KEY_STATE_GROUP);
        }

        // Birth-year bounds come from the mDeviceInfo clock in the default time zone. For example,
        // with current year Y the range is Y - 120 to Y - 16.
        if (mViewStateGroup == null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTimeInMillis(mDeviceInfo.currentTimeMillis());
            int currentYear = calendar.get(Calendar.YEAR);
            mViewStateGroup = new RegisterViewStateGroup(currentYear - MAX_AGE, currentYear - REQUIRED_AGE);
        }

        // Starts at EMAIL when no step was restored; setActiveRegistrationStep also performs the
        // first redraw.
        setActiveRegistrationStep(mActiveRegistrationStep == null ? RegistrationStep.EMAIL : mActiveRegistrationStep);
        // Resumes a registration that was still pending when the previous view detached, so its
        // progress dialog and result reach the new view.
        subscribeToRegisterSingleIfApplicable();
    }

    @Override
    public void storeViewState(ViewState viewState) {
        // Both values must stay Serializable for this round trip through the ViewState.
        viewState.putSerializable(BUNDLE_KEY_ACTIVE_STEP, mActiveRegistrationStep);
        viewState.putSerializable(BUNDLE_KEY_STATE_GROUP, mViewStateGroup);
    }

    @Override
    public void onViewFinishing() {
        super.onViewFinishing();
        // Dropping the reference stops a later attachView from resubscribing to this request.
        mCurrentRegisterSingle = null;
    }

    void onBackPressed() {
        // Closes straight away when nothing has been entered. Otherwise it asks for confirmation,
        // and onCloseDialogConfirmed performs the close.
        if (mViewStateGroup.areAllStepsUnset()) {
            mView.close();
        } else {
            mView.showClosePageDialog();
        }
    }

    void onActionButtonClicked() {
        // The same button submits when all steps are valid and otherwise tries to advance one
        // step.
        if (mViewStateGroup.areAllStepsValid()) {
            // When the inspector reports network type 0, error type 2 is shown and nothing is
            // sent.
            if (mNetworkInspector.getNetworkType() == 0) {
                mView.showError(2);
                return;
            }

            // An opted-out birth year is sent as null rather than as the stored year.
            Integer birthYear = mViewStateGroup.getBirthYearState().isOptOut() ? null :
                    Integer.valueOf(mViewStateGroup.getBirthYearState().getBirthYear());

            GigyaRegistrationCredentials credentials = new GigyaRegistrationCredentials(
                    mViewStateGroup.getEmailState().getEmailAddress(),
                    mViewStateGroup.getPasswordState().getPassword(),
                    mViewStateGroup.getNamesState().getFirstName(),
                    mViewStateGroup.getNamesState().getLastName(),
                    birthYear,
                    mViewStateGroup.getGenderState().getGender()
            );

            // The request runs on the background scheduler. cache() makes it execute once and
            // replay its result to any later subscriber, such as one added after reattachment.
            mCurrentRegisterSingle = mGigyaService
                    .registerUser(credentials)
                    .subscribeOn(mSchedulers.backgroundThread())
                    .cache();
            subscribeToRegisterSingleIfApplicable();
        } else {
            // Advancing uses onLinkClicked, so the Next button obeys the same validation rules as
            // clicking the next step's link.
            onLinkClicked(mActiveRegistrationStep.getNextStep());
        }
    }

    /**
     * Does nothing when no request is pending. Otherwise it shows the progress dialog and delivers
     * the result on the main thread.
     */
    private void subscribeToRegisterSingleIfApplicable() {
        if (mCurrentRegisterSingle == null) {
            return;
        }
        mView.showProgressDialog();
        mCurrentRegisterSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((gigyaResponse, throwable) -> {
                    mCurrentRegisterSingle = null;
                    mView.hideProgressDialog();
                })
                .to(autoDisposeSingle(1, "registerUser"))
                .subscribe(gigyaLoginResponse -> {
                    // On success, the app's onboarding progress decides the next page. The page
                    // then closes, and a login event is tracked.
                    if (gigyaLoginResponse instanceof GigyaLoginResponse.Success) {
                        // Fetching on boarding progress after success login
                        OnBoardingProgress progress = mAppDataManager.getOnBoardingProgress();
                        if (OnBoardingProgress.IN_PROGRESS.equals(progress)) {
                            mView.showLiveOrLocationPage(progress);
                        } else {
                            mView.showSuccessPage();
                        }
                        mView.close();
                        mLotame.track(LotameEvent.USER_LOGIN);
                    } else if (gigyaLoginResponse instanceof GigyaLoginResponse.Conflict) {
                        // A Conflict response maps to error type 5.
                        mView.showError(5);
                    } else {
                        // Every other response is treated as an Error. An error type of 1 shows
                        // nothing; any other type is passed to showError as is.
                        int errorType = ((GigyaLoginResponse.Error) gigyaLoginResponse).getErrorType();
                        if (errorType != 1) {
                            mView.showError(errorType);
                        }
                    }
                }, throwable -> mView.showError(0));
    }

    /**
     * Moves to the clicked step only when the state of the active and next steps allows it. For
     * example, if PASSWORD is active and VALID and NAMES is empty, clicking NAMES moves there.
     * Clicking GENDER in the same state stays on PASSWORD. Clicking EMAIL moves back unless
     * PASSWORD is INVALID.
     */
    private void onLinkClicked(RegistrationStep clickedStep) {
        // Clicking the active step returns before the attempt is recorded, so no validation
        // feedback is triggered.
        if (clickedStep == mActiveRegistrationStep) {
            return;
        }

        //notify the state group that the user tried to continue from the active step
        mViewStateGroup.userAttemptedToContinue(mActiveRegistrationStep, mViewStateValidator);

        //get current step validation result
        RegistrationViewStateValidator.ValidationResult currentStepValidationResult =
                mViewStateGroup.getStepValidationResult(mActiveRegistrationStep);

        //get next step validation result
        RegistrationViewStateValidator.ValidationResult nextStepValidationResult =
                mViewStateGroup.getStepValidationResult(mActiveRegistrationStep.getNextStep());

        RegistrationStep toStep;

        // The decision depends on the step after the active one, not on the step that was clicked.
        switch (nextStepValidationResult) {
            case NO_CONTENT:
                //if the user clicked something in the past, then allow it, BUT if its future then only allow it if
                //the current step is valid and the next clicked step comes directly after this step
                boolean movingPastContent = clickedStep.ordinal() <= mActiveRegistrationStep.ordinal();
                boolean movingFutureToNextValidStep = clickedStep.ordinal() - mActiveRegistrationStep.ordinal() == 1;

                // Backward moves need the current step to be merely not INVALID. Forward moves are
                // limited to exactly one step and need the current step to be VALID.
                toStep = (movingPastContent && currentStepValidationResult != RegistrationViewStateValidator.ValidationResult.INVALID) ||
                        (movingFutureToNextValidStep && currentStepValidationResult == RegistrationViewStateValidator.ValidationResult.VALID) ?
                        clickedStep : mActiveRegistrationStep;
                break;
            // When the next step already holds valid content, any clicked step, forward or back,
            // is allowed, but only if the current step is VALID.
            case VALID:
                toStep = currentStepValidationResult == RegistrationViewStateValidator.ValidationResult.VALID ? clickedStep : mActiveRegistrationStep;
                break;
            // Any other result falls through to INVALID and keeps the active step.
            default:
            case INVALID:
                toStep = mActiveRegistrationStep;
                break;
        }

        // Redraws even when the step does not change, so the state recorded by
        // userAttemptedToContinue becomes visible.
        setActiveRegistrationStep(toStep);
    }

    /**
     * Unlike the click handler, this can both set and clear the opt-out.
     */
    void onBirthYearOptOut(boolean optOut) {
        mViewStateGroup.withOptOut(optOut, mViewStateValidator);
        updateRegistrationState();
    }

    void onCloseDialogConfirmed() {
        mView.close();
    }

    /**
     * Each step change goes through here, so the view always matches mActiveRegistrationStep.
     */
    private void setActiveRegistrationStep(RegistrationStep step) {
        mActiveRegistrationStep = step;
        updateRegistrationState();
    }

    @SuppressWarnings("CyclomaticComplexity")
    private void updateRegistrationState() {
        // Collects the steps whose current result is VALID, in form order. This list is copied
        // before and after possibly adding one more step.
        List<RegistrationStep> stepList = new ArrayList<>();


        boolean isEmailValid = mViewStateGroup.getCurrentEmailValidationResult() == RegistrationViewStateValidator
                .ValidationResult.VALID;
        boolean isPasswordValid = mViewStateGroup.getCurrentPasswordValidationResult() == RegistrationViewStateValidator
                .ValidationResult.VALID;
        boolean isNamesValid = mViewStateGroup.getCurrentNamesValidationResult() == RegistrationViewStateValidator
                .ValidationResult.VALID;
        boolean isBirthYearValid = mViewStateGroup.getCurrentBirthYearValidationResult() ==
                RegistrationViewStateValidator.ValidationResult.VALID;
        boolean isGenderValid = mViewStateGroup.getCurrentGenderValidationResult() == RegistrationViewStateValidator
                .ValidationResult.VALID;


        if (isEmailValid) {
            stepList.add(RegistrationStep.EMAIL);
        }
        if (isPasswordValid) {
            stepList.add(RegistrationStep.PASSWORD);
        }
        if (isNamesValid) {
            stepList.add(RegistrationStep.NAMES);
        }
        if (isBirthYearValid) {
            stepList.add(RegistrationStep.BIRTH_YEAR);
        }
        if (isGenderValid) {
            stepList.add(RegistrationStep.GENDER);
        }

        // Snapshot of the valid steps only. For example, if EMAIL and PASSWORD are valid it is
        // [EMAIL, PASSWORD].
        RegistrationStep[] validStepsWithoutNext = stepList.toArray(new RegistrationStep[stepList.size()]);

        RegistrationViewStateValidator.ValidationResult currentStepValidationResult = mViewStateGroup
                .getStepValidationResult(mActiveRegistrationStep);

        // While the active step is valid, the step after getHighestValidStep() is added to the
        // list, the action button is shown and social sign-in is hidden.
        if (currentStepValidationResult == RegistrationViewStateValidator.ValidationResult.VALID) {
            stepList.add(mViewStateGroup.getHighestValidStep().getNextStep());
            mView.toggleSocialSignInVisibility(false);
            mView.toggleActionButtonVisibility(true);

            // The label becomes "Create Account", and the conditional text appears, only when
            // every step is valid.
            if (mViewStateGroup.areAllStepsValid()) {
                mView.setActionButtonLabel("Create Account");
                mView.toggleConditionalTextVisibility(true);
            } else {
                mView.setActionButtonLabel("Next");
                mView.toggleConditionalTextVisibility(false);
            }
        } else {
            // With the action button hidden, social sign-in is offered only while every step is
            // still unset.
            mView.toggleActionButtonVisibility(false);
            boolean allStepsUnset = mViewStateGroup.areAllStepsUnset();
            mView.toggleSocialSignInVisibility(allStepsUnset);
        }

        // Contains the valid steps plus, when the active step is valid, the next reachable step.
        // Otherwise it equals validStepsWithoutNext.
        RegistrationStep[] validStepsWithNext = stepList.toArray(new RegistrationStep[stepList.size()]);

        //get view state objects for each step
        EmailRegisterViewState emailRegisterViewState = mViewStateGroup.getEmailState();
        PasswordRegisterViewState passwordRegisterViewState = mViewStateGroup.getPasswordState();
        NamesRegisterViewState namesRegisterViewState = mViewStateGroup.getNamesState();
        BirthYearRegisterViewState birthYearRegisterViewState = mViewStateGroup.getBirthYearState();
        GenderRegisterViewState genderRegisterViewState = mViewStateGroup.getGenderState();

        //show the active step
        switch (mActiveRegistrationStep) {
            case EMAIL:
                mView.showEmailStep(emailRegisterViewState);
                break;
            case PASSWORD:
                mView.showPasswordStep(passwordRegisterViewState);
                break;
            case NAMES:
                mView.showNamesStep(namesRegisterViewState);
                break;
            case BIRTH_YEAR:
                mView.showBirthYearStep(birthYearRegisterViewState);
                break;
            case GENDER:
                mView.showGenderStep(genderRegisterViewState);
                break;
            // Reached only if RegistrationStep has a value not handled above.
            default:
                throw new IllegalStateException("Unexpected registration step " + mActiveRegistrationStep);
        }

        //update all steps
        mView.updateEmailLinkLabel(emailRegisterViewState, mActiveRegistrationStep != RegistrationStep.EMAIL && isEmailValid);
        // Each link is highlighted only when its step is valid and is not the active step; the
        // email link above follows the same rule.
        mView.updatePasswordLinkLabel(passwordRegisterViewState, mActiveRegistrationStep != RegistrationStep
                .PASSWORD && isPasswordValid);
        mView.updateNamesLinkLabel(namesRegisterViewState, mActiveRegistrationStep != RegistrationStep.NAMES &&
                isNamesValid);
        mView.updateBirthYearLinkLabel(birthYearRegisterViewState, mActiveRegistrationStep != RegistrationStep
                .BIRTH_YEAR && isBirthYearValid);
        mView.updateGenderLinkLabel(genderRegisterViewState, mActiveRegistrationStep != RegistrationStep.GENDER &&
                isGenderValid);
        // The view receives both arrays and can tell the valid steps apart from the one extra
        // reachable step.
        mView.updateStepLinks(mActiveRegistrationStep, validStepsWithNext, validStepsWithoutNext);
    }
}
