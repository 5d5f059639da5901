/*
 * Drives the email sign-in screen. It combines the base social sign-in presenter with a
 * SignInPresenterDelegate that handles the email and password form. attachView, onViewShown and
 * storeViewState each call the base class first and the delegate second, so both work with the
 * same view and state. The delegate reports validation results through CallbackImpl, which decides
 * whether the email sign-in button or the social block is shown and sends social sign-in requests
 * back to the base class. The presenter itself handles only the privacy-statement click.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.user.auth.BaseSocialSignInPresenter;
import au.com.pelvitec.page.user.auth.email.SignInPresenterDelegate;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateValidator;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;

/**
 * EmailSignIn Presenter class.
 */
public class EmailSignInPresenter extends BaseSocialSignInPresenter<EmailSignInView> {

    /**
     * Built in the constructor with a CallbackImpl; it receives the validator, which the base
     * class does not get, and shares the services and schedulers passed to the base class.
     */
    private final SignInPresenterDelegate mDelegatePresenter;

    EmailSignInPresenter(EmailSignInViewStateValidator validator,
                         DeviceInfo deviceInfo,
                         GigyaService gigyaService,
                         GigyaSocialService gigyaSocialService,
                         SessionRepository sessionRepository,
                         NetworkInspector networkInspector,
                         AppDataManager appDataManager,
                         BaseSchedulers schedulers,
                         Lotame lotame) {
        super(deviceInfo, gigyaService, gigyaSocialService, sessionRepository, networkInspector,
                appDataManager, schedulers, lotame);

        // CallbackImpl is an inner class, so it reads this presenter's mView and can call the base
        // class's social sign-in methods.
        mDelegatePresenter = new SignInPresenterDelegate(gigyaService, validator, new CallbackImpl(),
                appDataManager, schedulers, lotame);
    }

    @Override
    public void attachView(EmailSignInView view, ViewState viewState, ViewState currentViewState) {
        super.attachView(view, viewState, currentViewState);
        // Runs after the base class, so the delegate attaches to the same view and the same pair
        // of view states.
        mDelegatePresenter.attachView(view, viewState, currentViewState);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        mDelegatePresenter.onViewShown();

        // Bound through the base class's autoDisposeObservable with key 0 and a label; the view's
        // stream only emits PRIVACY_STATEMENT.
        mView.getViewTypeClickObservable()
                .to(autoDisposeObservable(0, "ViewTypeClickObservable"))
                .subscribe(newtype -> {
                    switch (newtype) {
                        case PRIVACY_STATEMENT:
                            mView.openPrivacyStatementPage();
                            break;
                        // No other ViewType exists, so this branch does nothing.
                        default:
                    }
                });
    }

    @Override
    public void storeViewState(ViewState viewState) {
        super.storeViewState(viewState);
        // Called after the base class, so each part stores its own share of the same ViewState.
        mDelegatePresenter.storeViewState(viewState);
    }

    /**
     * The implementation of {@link SignInPresenterDelegate.Callback} to receive events from
     * {@link SignInPresenterDelegate}.
     */
    class CallbackImpl implements SignInPresenterDelegate.Callback {

        /**
         * Example: with a valid email and an invalid password, the button is hidden, and the
         * social block is hidden only if a Google+ or Facebook sign-in is running. If both are
         * valid, the button shows and the social block hides whatever the progress flags say.
         */
        @Override
        public void onEmailStateUpdated(boolean isEmailValid, boolean isPasswordValid,
                                        boolean isGooglePlusSigninInProgress, boolean isFacebookSigninInProgress) {
            if (isEmailValid && isPasswordValid) {
                mView.toggleEmailSignInButtonVisibility(true);
                mView.toggleSocialSignInVisibility(false);
            } else {
                mView.toggleEmailSignInButtonVisibility(false);

                // With Facebook in progress this is !(false || true) = false, so the block stays
                // hidden; with neither in progress it is true, and the block shows.
                mView.toggleSocialSignInVisibility(!(isGooglePlusSigninInProgress || isFacebookSigninInProgress));
            }
        }

        @Override
        public void startGoogleSignIn() {
            // The qualified this calls the outer presenter's method; an unqualified call would
            // resolve to this callback method and recurse.
            EmailSignInPresenter.this.startGoogleSignIn();
        }

        @Override
        public void startFacebookSignIn() {
            EmailSignInPresenter.this.startFacebookSignIn();
        }
    }
}
