/*
 * Sets out what the email sign-in presenter needs from its screen: operations it drives, such as
 * the progress dialog, the close confirmation, field states and navigation, and input streams
 * tagged with TextViewType and ButtonType.
 */
package au.com.pelvitec.page.user.auth.email;

import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.user.auth.BaseSocialSignInView;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInEmailViewState;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInPasswordViewState;
import au.com.pelvitec.utils.RxBindingUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface SignInViewDelegate extends BaseSocialSignInView {

    void toggleProgressDialogVisibility(boolean shouldShow);

    /**
     * Succeeds when the user confirms closing and completes empty otherwise.
     */
    Maybe<Object> showClosePageDialog();

    void updateEmailAddressState(EmailSignInEmailViewState emailState);

    void updatePasswordState(EmailSignInPasswordViewState passwordState);

    Observable<RxBindingUtil.FocusChangesEvent<TextViewType>> getTextViewTypeFocusChangesObservable();

    Observable<RxBindingUtil.TextChangedEvent<TextViewType>> getTextViewTypeTextChangedObservable();

    Observable<ButtonType> getButtonTypeClickObservable();

    void openForgotPasswordPage();

    @Override
    void showLiveOrLocationPage(OnBoardingProgress progress);

    enum TextViewType {
        EMAIL,
        PASSWORD
    }

    /**
     * Each value is routed to its own handler by the presenter.
     */
    enum ButtonType {
        BACK,
        SIGN_IN,
        FORGOT_PASSWORD,
        GOOGLE_SIGN_IN,
        FACEBOOK_SIGN_IN
    }
}
