/*
 * Runs the email sign-in screen. It inflates the layout and binds its views, then passes most
 * view-state updates and input event streams to a SignInActivityDelegate. The presenter, injected
 * through a Dagger subcomponent, drives the screen through the EmailSignInView methods. mDelegate
 * is only set in onCreateImpl, so any method that forwards to it needs onCreateImpl to have run
 * first. The screen also shows or hides the social sign-in block, switches the window's soft-input
 * mode to match, and opens browser pages for the forgot-password and privacy-statement links.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.user.auth.BaseSocialSignInActivity;
import au.com.pelvitec.page.user.auth.email.SignInActivityDelegate;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInEmailViewState;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInPasswordViewState;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DisplayUtil;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Email signin activity screen.
 */
public class EmailSignInActivity extends BaseSocialSignInActivity<EmailSignInView, EmailSignInPresenter>
        implements EmailSignInView {

    /**
     * Created in onCreateImpl after the views are bound and never reassigned; before that it is
     * null, so a forwarding call made earlier would throw a NullPointerException.
     */
    private SignInActivityDelegate mDelegate;

    /**
     * Set by ButterKnife.bind in onCreateImpl from the inflated layout, and nulled again when the
     * binding is unbound.
     */
    @BindView(R.id.email_sign_in_email_input)
    TextView mEmailTextView;
    @BindView(R.id.email_sign_in_password_input)
    TextView mPasswordTextView;
    @BindView(R.id.email_sign_in_button)
    TextView mSignInButton;
    @BindView(R.id.email_sign_in_root_container)
    View mRootContainer;
    @BindView(R.id.email_sign_in_social_alternative_container)
    View mSocialSignInContainer;
    @BindView(R.id.email_signin_back_button)
    View mBackButton;
    @BindView(R.id.email_sign_in_email_input_layout)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.email_sign_in_password_input_layout)
    TextInputLayout mPasswordTextInputLayout;

    @Override
    protected EmailSignInView getMvpView() {
        return this;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, because binding looks each required
        // id up in it and throws if one is absent.
        setContentView(R.layout.activity_email_signin);
        ButterKnife.bind(this);

        // Built only from the activity; the bound views are handed to it later, per call, as in
        // updateEmailAddressState and getButtonTypeClickObservable.
        mDelegate = new SignInActivityDelegate(this);

        DisplayUtil.setStatusBarColor(this);
    }

    @Override
    protected void initPresenter() {
        // Extends the app base component with an EmailSignInModule that wraps this activity, then
        // injects into this activity; the module supplies the presenter and a social service built
        // around this same activity instance.
        DaggerUtils.getAppBaseComponent(this)
                .plus(new EmailSignInModule(this))
                .inject(this);
    }

    @Override
    protected View getRootContainer() {
        return mRootContainer;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so whether back closes the screen is decided
        // entirely by the delegate.
        mDelegate.onBackPressed();
    }

    @Override
    public void updateEmailAddressState(EmailSignInEmailViewState emailViewState) {
        mDelegate.updateEmailAddressState(emailViewState, mEmailTextView, mEmailTextInputLayout);
    }

    @Override
    public void updatePasswordState(EmailSignInPasswordViewState passwordViewState) {
        mDelegate.updatePasswordState(passwordViewState, mPasswordTextView, mPasswordTextInputLayout);
    }

    @Override
    public void toggleEmailSignInButtonVisibility(boolean isVisible) {
        // The presenter's callback shows this button only when both the email and the password are
        // valid.
        ViewUtil.toggleVisibility(mSignInButton, isVisible);
    }

    /**
     * Toggle the social sign-in screen elements visibility.
     */
    @Override
    public void toggleSocialSignInVisibility(boolean isVisible) {
        ViewUtil.toggleVisibility(mSocialSignInContainer, isVisible);
        // While the social block is visible, the keyboard is kept hidden and the layout is not
        // adjusted for it; when the block is hidden, the window resizes for the keyboard instead.
        if (isVisible) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void toggleProgressDialogVisibility(boolean isVisible) {
        mDelegate.toggleProgressDialogVisibility(isVisible);
    }

    @Override
    public Maybe<Object> showClosePageDialog() {
        return mDelegate.showClosePageDialog();
    }

    @Override
    public void openForgotPasswordPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.FORGOT_PASSWORD));
    }

    @Override
    public Observable<RxBindingUtil.FocusChangesEvent<TextViewType>> getTextViewTypeFocusChangesObservable() {
        return mDelegate.getTextViewTypeFocusChangesObservable();
    }

    @Override
    public Observable<RxBindingUtil.TextChangedEvent<TextViewType>> getTextViewTypeTextChangedObservable() {
        return mDelegate.getTextViewTypeTextChangedObservable();
    }

    @Override
    public Observable<ButtonType> getButtonTypeClickObservable() {
        // The back button, the sign-in button and the password field are all passed to the
        // delegate, which combines their events into one ButtonType stream.
        return mDelegate.getButtonTypeClickObservable(mBackButton, mSignInButton, mPasswordTextView);
    }

    @Override
    public Observable<ViewType> getViewTypeClickObservable() {
        // Only the legal-text container is registered, so this stream can only emit
        // PRIVACY_STATEMENT; the builder looks the id up on this activity.
        return RxBindingUtil.<ViewType>newClicksBuilder(this)
                .add(R.id.continue_with_social_legal_text_container, ViewType.PRIVACY_STATEMENT)
                .create();
    }

    @Override
    public void openPrivacyStatementPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.PRIVACY_STATEMENT));
    }
}
