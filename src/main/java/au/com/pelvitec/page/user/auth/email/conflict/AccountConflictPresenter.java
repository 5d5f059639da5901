/*
 * Runs the account-conflict screen by combining two pieces. The base class handles social sign-in.
 * A SignInPresenterDelegate handles the email and password form, and it reports back through
 * CallbackImpl. Each lifecycle call runs the base class first and then the delegate. attachView
 * needs non-null arguments holding the provider set stored by
 * AccountConflictActivity.createIntent. On the first attach it prefills the email, and on every
 * attach it decides which sign-in options are visible.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.user.auth.BaseSocialSignInPresenter;
import au.com.pelvitec.page.user.auth.email.SignInPresenterDelegate;
import au.com.pelvitec.page.user.auth.email.SignInViewDelegate;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInViewStateValidator;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSignInType;
import au.com.pelvitec.service.gigya.GigyaSignInTypes;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;

public class AccountConflictPresenter extends BaseSocialSignInPresenter<AccountConflictView> {

    /**
     * Owns the email/password state and validation. The screen-specific reactions come back
     * through CallbackImpl.
     */
    private final SignInPresenterDelegate mDelegatePresenter;

    AccountConflictPresenter(EmailSignInViewStateValidator emailSignInViewStateValidator,
                             DeviceInfo deviceInfo,
                             GigyaService gigyaService,
                             GigyaSocialService gigyaSocialService,
                             SessionRepository sessionRepository,
                             NetworkInspector networkInspector,
                             AppDataManager appDataManager,
                             BaseSchedulers schedulers,
                             Lotame lotame) {
        super(deviceInfo, gigyaService, gigyaSocialService, sessionRepository, networkInspector, appDataManager, schedulers, lotame);

        // The callback is an inner class, so it uses this presenter's mView and its social sign-in
        // methods. Its calls assume a view is attached.
        mDelegatePresenter = new SignInPresenterDelegate(gigyaService,
                emailSignInViewStateValidator,
                new CallbackImpl(),
                appDataManager,
                schedulers,
                lotame);
    }

    @Override
    public void attachView(AccountConflictView view, ViewState arguments, ViewState savedViewState) {
        super.attachView(view, arguments, savedViewState);

        // Null arguments are rejected with IllegalArgumentException, because the provider set and
        // email below are read from them.
        if (arguments == null) {
            throw new IllegalArgumentException("Arguments must be supplied");
        }

        mDelegatePresenter.attachView(view, arguments, savedViewState);

        // The cast requires the KEY_PROVIDERS entry to be a GigyaSignInTypes. A missing entry
        // gives null, which then fails at the contains call below.
        GigyaSignInTypes registrationProviders = (GigyaSignInTypes) arguments.getSerializable(AccountConflictActivity.KEY_PROVIDERS);
        // The email is prefilled and focus moved to the password only on the first attach, and
        // only when GIGYA_ACCOUNT is one of the providers. On a restored attach (savedViewState
        // not null) this block is skipped. For {GOOGLE, FACEBOOK} it never runs, since the email
        // form is hidden.
        if (savedViewState == null && registrationProviders.contains(GigyaSignInType.GIGYA_ACCOUNT)) {
            String email = arguments.getString(AccountConflictActivity.KEY_EMAIL);
            mDelegatePresenter.updateEmail(email);
            mView.focusTextView(SignInViewDelegate.TextViewType.PASSWORD);
        }
        // This runs on every attach, including restores, so option visibility is always recomputed
        // from the arguments.
        mView.showSignInProviders(registrationProviders);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // The base class gets the event before the delegate.
        mDelegatePresenter.onViewShown();
    }

    @Override
    public void storeViewState(ViewState viewState) {
        super.storeViewState(viewState);
        // The base class and the delegate both write into the same ViewState object.
        mDelegatePresenter.storeViewState(viewState);
    }

    class CallbackImpl implements SignInPresenterDelegate.Callback {

        @Override
        public void onEmailStateUpdated(boolean isEmailValid,
                                        boolean isPasswordValid,
                                        boolean isEmailEntered,
                                        boolean isPasswordEntered) {
            // The button is enabled only when both fields are valid. For example, a valid email
            // with a password still failing validation gives false.
            mView.setEmailSignInButtonEnabled(isEmailValid && isPasswordValid);
        }

        @Override
        public void startGoogleSignIn() {
            // Routes social sign-in requests raised inside the delegate to the base presenter's
            // own implementation.
            AccountConflictPresenter.this.startGoogleSignIn();
        }

        @Override
        public void startFacebookSignIn() {
            AccountConflictPresenter.this.startFacebookSignIn();
        }
    }
}
