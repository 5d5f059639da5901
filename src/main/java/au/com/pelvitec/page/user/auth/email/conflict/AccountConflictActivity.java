/*
 * Shows the sign-in choices for one email address, given the set of providers (GigyaSignInTypes)
 * that the account is registered with. createIntent puts both values into the Intent, and the
 * presenter reads them back to decide which options to show. onCreateImpl inflates the layout,
 * binds the views and creates a SignInActivityDelegate. Most AccountConflictView methods forward
 * to that delegate, which handles the shared email and password UI: field states, focus and text
 * events, button clicks and the progress and close dialogs. The presenter, injected in
 * initPresenter, drives the screen through these methods and reads user input from the delegate's
 * observables.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.user.auth.BaseSocialSignInActivity;
import au.com.pelvitec.page.user.auth.email.SignInActivityDelegate;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInEmailViewState;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInPasswordViewState;
import au.com.pelvitec.service.gigya.GigyaSignInType;
import au.com.pelvitec.service.gigya.GigyaSignInTypes;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DisplayUtil;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class AccountConflictActivity extends BaseSocialSignInActivity<AccountConflictView, AccountConflictPresenter> implements
        AccountConflictView {

    /**
     * These extra keys are package-private so that AccountConflictPresenter can read the same keys
     * from its arguments ViewState. The two sides have to stay in step.
     */
    static final String KEY_EMAIL = "conflict_email";
    static final String KEY_PROVIDERS = "conflict_providers";
    /**
     * The providers object is read back with getSerializable and cast to GigyaSignInTypes, so it
     * has to survive as a Serializable extra.
     */
    public static Intent createIntent(Context context, String email, GigyaSignInTypes registrationProviders) {
        final Intent intent = new Intent(context, AccountConflictActivity.class);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_PROVIDERS, registrationProviders);
        return intent;
    }

    @BindView(R.id.account_conflict_root_container) View mRootContainer;
    @BindView(R.id.account_conflict_back_button) View mBackButton;
    @BindView(R.id.account_conflict_email_container) View mEmailContainer;
    @BindView(R.id.continue_with_facebook_button) View mFacebookSignInButton;
    @BindView(R.id.continue_with_google_button) View mGoogleSignInButton;
    @BindView(R.id.account_conflict_social_divider) View mSocialDividerView;
    @BindView(R.id.email_sign_in_email_input) TextView mEmailTextView;
    @BindView(R.id.email_sign_in_email_input_layout) TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.email_sign_in_password_input) TextView mPasswordTextView;
    @BindView(R.id.email_sign_in_password_input_layout) TextInputLayout mPasswordTextInputLayout;
    @BindView(R.id.account_conflict_sign_in_button) TextView mSignInButton;
    @BindView(R.id.continue_with_facebook_button_text) TextView mSignInWithFacebookButtonText;
    @BindView(R.id.continue_with_google_button_text) TextView mSignInWithGoogleButtonText;

    /**
     * Created in onCreateImpl after the views are bound. Any AccountConflictView call that comes
     * before that would hit a null delegate.
     */
    private SignInActivityDelegate mDelegate;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_account_conflict);
        // Binding has to come after setContentView, because each required view is looked up in the
        // inflated layout. If an id is missing, binding throws.
        ButterKnife.bind(this);
        mSignInWithFacebookButtonText.setText(R.string.account_conflict_sign_in_with_facebook_button_text);
        mSignInWithGoogleButtonText.setText(R.string.account_conflict_sign_in_with_google_button_text);
        // The delegate is built only after binding, since several of its methods are handed the
        // bound views.
        mDelegate = new SignInActivityDelegate(this);
        DisplayUtil.setStatusBarColor(this);
    }

    @Override
    protected void initPresenter() {
        // Builds the AccountConflictModule around this activity as a subcomponent of the app
        // component, then injects the presenter and its dependencies into this activity.
        DaggerUtils.getAppBaseComponent(this).plus(new AccountConflictModule(this)).inject(this);
    }

    @Override
    protected View getRootContainer() {
        return mRootContainer;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished here. What back does
        // is left entirely to the delegate.
        mDelegate.onBackPressed();
    }

    // AccountConflictView Implementation

    @Override
    public void updateEmailAddressState(EmailSignInEmailViewState viewState) {
        mDelegate.updateEmailAddressState(viewState, mEmailTextView, mEmailTextInputLayout);
    }

    @Override
    public void updatePasswordState(EmailSignInPasswordViewState viewState) {
        mDelegate.updatePasswordState(viewState, mPasswordTextView, mPasswordTextInputLayout);
    }

    @Override
    public void toggleProgressDialogVisibility(boolean visible) {
        mDelegate.toggleProgressDialogVisibility(visible);
    }

    @Override
    public Maybe<Object> showClosePageDialog() {
        return mDelegate.showClosePageDialog();
    }

    @Override
    public void openForgotPasswordPage() {
        // Forgot-password is handled as a separate browser page, not inside this screen.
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
        // The password field is passed with the back and sign-in buttons so the delegate can turn
        // events from it into ButtonType values as well.
        return mDelegate.getButtonTypeClickObservable(mBackButton, mSignInButton, mPasswordTextView);
    }

    @Override
    public void setEmailSignInButtonEnabled(boolean enabled) {
        mSignInButton.setEnabled(enabled);
    }

    @Override
    public void focusTextView(TextViewType type) {
        // Focus is requested on the TextInputLayout, not on the inner TextView. Any TextViewType
        // other than EMAIL or PASSWORD does nothing.
        switch (type) {
            case EMAIL:
                mEmailTextInputLayout.requestFocus();
                break;
            case PASSWORD:
                mPasswordTextInputLayout.requestFocus();
                break;
        }
    }

    @Override
    public void showSignInProviders(GigyaSignInTypes registrationProviders) {
        // With {GIGYA_ACCOUNT, GOOGLE}, the email form and the Google button show, Facebook stays
        // hidden, and the divider shows because size 2 > 1. With {GIGYA_ACCOUNT} alone, or with
        // {GOOGLE, FACEBOOK}, the divider is hidden.
        boolean isGigyaAccountConflict = registrationProviders.contains(GigyaSignInType.GIGYA_ACCOUNT);

        ViewUtil.toggleVisibility(mEmailContainer, isGigyaAccountConflict);
        ViewUtil.toggleVisibility(mGoogleSignInButton, registrationProviders.contains(GigyaSignInType.GOOGLE));
        ViewUtil.toggleVisibility(mFacebookSignInButton, registrationProviders.contains(GigyaSignInType.FACEBOOK));
        // The divider appears only when the email form is shown together with at least one other
        // provider. This keeps it from sitting next to an empty section.
        ViewUtil.toggleVisibility(mSocialDividerView, isGigyaAccountConflict && registrationProviders.size() > 1);
    }

    @Override
    protected AccountConflictView getMvpView() {
        return this;
    }
}
