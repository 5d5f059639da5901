/*
 * Runs a Facebook or Google sign-in through the social service and sends the result to the view.
 * Each request is stored as a cached Single in mCurrentSignInTaskDetails. When the view is
 * re-attached after rotation, attachView subscribes again and gets the same result without
 * starting a second login. The field is cleared when the result arrives or the screen finishes.
 * After the view is shown, the Gigya service is initialised once the network reports a type other
 * than zero.
 */
package au.com.pelvitec.page.user.auth;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.analytics.lotame.LotameEvent;
import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.service.session.SessionRepository;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * Presenter for social sign-in/sign-up.
 */
public abstract class BaseSocialSignInPresenter<T extends BaseSocialSignInView> extends
        BasePagePresenter<T> {

    /**
     * Pairs the sign-in type with its Single, so a re-attached view can show the dialog with the
     * right title.
     */
    private static class SignInTaskDetails {

        private final BaseSocialSignInView.SignInType mSignInType;
        private final Single<GigyaLoginResponse> mSignInSingle;

        private SignInTaskDetails(BaseSocialSignInView.SignInType signInType, Single<GigyaLoginResponse> signInSingle) {
            mSignInType = signInType;
            mSignInSingle = signInSingle;
        }
    }

    private final GigyaService mGigyaService;
    private final GigyaSocialService mGigyaSocialService;
    private final SessionRepository mSessionRepository;
    protected final NetworkInspector mNetworkInspector;
    private final AppDataManager mAppDataManager;
    private final BaseSchedulers mSchedulers;
    private final Lotame mLotame;

    /**
     * Non-null only while a sign-in is pending. signInWithSocialAccount sets it; doOnEvent or
     * onViewFinishing clears it.
     */
    private SignInTaskDetails mCurrentSignInTaskDetails;

    public BaseSocialSignInPresenter(DeviceInfo deviceInfo,
            GigyaService gigyaService,
            GigyaSocialService gigyaSocialService,
            SessionRepository sessionRepository,
            NetworkInspector networkInspector,
            AppDataManager appDataManager,
            BaseSchedulers schedulers,
            Lotame lotame) {
        super(deviceInfo);
        mGigyaService = gigyaService;
        mGigyaSocialService = gigyaSocialService;
        mSessionRepository = sessionRepository;
        mNetworkInspector = networkInspector;
        mAppDataManager = appDataManager;
        mSchedulers = schedulers;
        mLotame = lotame;
    }

    @Override
    public void attachView(T view, ViewState viewState, ViewState argViewState) {
        super.attachView(view, viewState, argViewState);
        // Resumes a pending sign-in after the view is recreated.
        subscribeToSignInSingleIfApplicable();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        initGigyaSdk();
    }

    private void initGigyaSdk() {
        // Waits for the first network type that is not zero and then initialises the service once;
        // take(1) ends the stream after that.
        mNetworkInspector.createNetworkTypeChangedFlowable()
                .observeOn(mSchedulers.mainThread())
                .filter(networkType -> networkType != 0)
                .take(1)
                .to(autoDisposeFlowable(0, "Network type changed"))
                .subscribe(networkType -> mGigyaService.initialise());
    }

    @Override
    public void detachView() {
        // Hide progress dialog
        mView.hideSignInDialog();
        // The pending task is kept, so the next attachView shows the dialog again and subscribes
        // again.
        super.detachView();
    }

    @Override
    public void onViewFinishing() {
        // Clear any pending sign in task
        mCurrentSignInTaskDetails = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results on to the social service.
        mGigyaSocialService.handleAndroidPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final void startFacebookSignIn() {
        signInWithSocialAccount(BaseSocialSignInView.SignInType.FACEBOOK);
    }

    protected final void startGoogleSignIn() {
        signInWithSocialAccount(BaseSocialSignInView.SignInType.GOOGLE);
    }

    private void signInWithSocialAccount(BaseSocialSignInView.SignInType signInType) {
        // Show error if not connected to any network
        if (mNetworkInspector.getNetworkType() == 0) {
            // The activity shows code 2 as its no-internet message. No login starts and no task is
            // stored.
            mView.showError(2);
            return;
        }

        Single<GigyaLoginResponse> signInSingle;
        switch (signInType) {
            case GOOGLE:
                signInSingle = mGigyaSocialService.loginUserWithGoogle();
                break;
            case FACEBOOK:
            // Every type other than GOOGLE uses the Facebook login.
            default:
                signInSingle = mGigyaSocialService.loginUserWithFacebook();
        }

        // subscribeOn runs the login on the background scheduler. cache() makes it run only once,
        // even when the Single is subscribed again after rotation; later subscribers get the
        // stored result.
        signInSingle = signInSingle
                .subscribeOn(mSchedulers.backgroundThread())
                .cache();

        // Replaces any earlier pending task.
        mCurrentSignInTaskDetails = new SignInTaskDetails(signInType, signInSingle);
        subscribeToSignInSingleIfApplicable();
    }

    private void subscribeToSignInSingleIfApplicable() {
        //Check if sign in single is available
        if (mCurrentSignInTaskDetails == null) {
            return;
        }

        // Show progress dialog
        mView.showSignInDialog(mCurrentSignInTaskDetails.mSignInType);

        mCurrentSignInTaskDetails.mSignInSingle
                .observeOn(mSchedulers.mainThread())
                // Always refresh state
                .doOnEvent((gigyaLoginResponse, throwable) -> {
                        // Runs on both success and error, before onErrorReturn, so the task is
                        // cleared and the dialog hidden either way. onErrorReturn then turns any
                        // thrown error into Error(0).
                        mCurrentSignInTaskDetails = null;
                        mView.hideSignInDialog();
                    })
                // We handle exceptions here so just replace with generic sign in error
                .onErrorReturn(throwable -> new GigyaLoginResponse.Error(0))
                .to(autoDisposeSingle(1, "loginWithSocialAccount"))
                .subscribe(response -> {
                    // A premium user, or a user with onboarding IN_PROGRESS, goes to
                    // showLiveOrLocationPage. A non-premium user whose progress is DONE gets
                    // showSuccessPage.
                    if (response instanceof GigyaLoginResponse.Success) {
                        Timber.d("Social sign-in successful");
                        final OnBoardingProgress onBoardingProgress
                                = mAppDataManager.getOnBoardingProgress();
                        if (mSessionRepository.isUserPremium()
                            || OnBoardingProgress.IN_PROGRESS.equals(onBoardingProgress)) {
                            mView.showLiveOrLocationPage(onBoardingProgress);
                        } else {
                            mView.showSuccessPage();
                        }
                        // Close the current screen
                        mView.close();
                        // The login event is tracked after the next screen starts and this one
                        // closes.
                        mLotame.track(LotameEvent.USER_LOGIN);
                    } else if (response instanceof GigyaLoginResponse.Conflict) {
                        mView.showAccountConflictPage((GigyaLoginResponse.Conflict) response);
                    } else {
                        // Any response that is neither Success nor Conflict is handled as Error.
                        int errorType = ((GigyaLoginResponse.Error) response).getErrorType();
                        // Error type 1 is not shown to the user
                        if (errorType != 1) {
                            // Code 1 is skipped by the check above; every other code goes to
                            // showError.
                            mView.showError(errorType);
                        }
                    }
                });
    }
}
