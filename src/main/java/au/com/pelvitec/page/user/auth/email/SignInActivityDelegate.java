/*
 * Helps the email sign-in screen on the Android side. It shows and dismisses a blocking progress
 * dialog, asks before closing through a Maybe, writes email and password view state into the input
 * fields and their error labels, and turns focus changes, text edits, clicks, password-field
 * editor actions and back presses into Rx streams tagged with the enums of SignInViewDelegate. The
 * progress dialog reference persists between calls. Back presses reach the button stream through a
 * subject, so they only take effect while that merged stream has a subscriber.
 */
package au.com.pelvitec.page.user.auth.email;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.user.auth.email.SignInViewDelegate.ButtonType;
import au.com.pelvitec.page.user.auth.email.SignInViewDelegate.TextViewType;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInEmailViewState;
import au.com.pelvitec.page.user.auth.email.state.EmailSignInPasswordViewState;
import au.com.pelvitec.util.TextInputLayoutUtil;
import au.com.pelvitec.util.TextViewUtil;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.RxBindingUtil.FocusChangesEvent;
import au.com.pelvitec.utils.RxBindingUtil.TextChangedEvent;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SignInActivityDelegate {

    private final Activity mActivity;
    /**
     * A PublishSubject does not replay events, so a back press made before
     * getButtonTypeClickObservable is subscribed is lost.
     */
    private final PublishSubject<ButtonType> mOnBackPressedPublishSubject;

    /**
     * Holds the progress dialog on screen, or null when none is shown.
     */
    private Dialog mProgressDialog;

    public SignInActivityDelegate(Activity activity) {
        mActivity = activity;
        mOnBackPressedPublishSubject = PublishSubject.create();
        ButterKnife.bind(this, activity);
    }

    /**
     * Any current dialog is dismissed first. Calling with true twice therefore leaves one dialog
     * rather than two stacked ones, and calling with false only clears it.
     */
    public void toggleProgressDialogVisibility(boolean shouldShow) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (shouldShow) {
            // The dialog is not cancelable, so the user cannot dismiss it with back or an outside
            // tap while sign in runs.
            mProgressDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.email_sign_in_progress_dialog_title)
                    .setMessage(R.string.email_sign_in_progress_dialog_message)
                    .setCancelable(false)
                    .create();
            mProgressDialog.show();
        }
    }

    /**
     * The dialog is only built once the Maybe is subscribed. The positive button emits a success,
     * whose value is just a signal; the negative button or a dismissal completes the Maybe empty.
     * Because a Maybe emitter ignores events after its first terminal one, the dismiss listener
     * firing after a button click does not undo a success.
     */
    public Maybe<Object> showClosePageDialog() {
        return Maybe.create(emitter -> {
            final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.email_sign_in_close_dialog_title)
                    .setMessage(R.string.email_sign_in_close_dialog_message)
                    .setPositiveButton(R.string.email_sign_in_close_dialog_positive_label, (dialog1, which) -> emitter.onSuccess(Object.class))
                    .setNegativeButton(R.string.email_sign_in_close_dialog_negative_label, (dialog1, which) -> emitter.onComplete())
                    .setOnDismissListener(dialog1 -> emitter.onComplete())
                    .show();
            // Disposing the subscription dismisses the dialog, so the dialog never outlives its
            // subscriber.
            emitter.setCancellable(dialog::dismiss);
        });
    }

    /**
     * Writes the state's address into the field through TextViewUtil, then sets or clears the
     * layout error depending on showValidationError.
     */
    public void updateEmailAddressState(EmailSignInEmailViewState emailState, TextView emailInputTextView, TextInputLayout emailInputLayout) {
        TextViewUtil.updateTextIfChanged(emailInputTextView, emailState.getEmailAddress());
        TextInputLayoutUtil.updateTextInputLayoutError(
                emailInputLayout,
                emailState.showValidationError(),
                R.string.email_sign_in_email_error
        );
    }

    /**
     * Same pattern as the email field, using the password and its own error string.
     */
    public void updatePasswordState(EmailSignInPasswordViewState passwordState, TextView passwordInputTextView, TextInputLayout passwordInputLayout) {
        TextViewUtil.updateTextIfChanged(passwordInputTextView, passwordState.getPassword());
        TextInputLayoutUtil.updateTextInputLayoutError(
                passwordInputLayout,
                passwordState.showValidationError(),
                R.string.email_sign_in_password_error
        );
    }

    /**
     * Each focus event carries the TextViewType registered for its view id; both ids are looked up
     * in the activity.
     */
    public Observable<FocusChangesEvent<TextViewType>> getTextViewTypeFocusChangesObservable() {
        return RxBindingUtil.<TextViewType>newFocusChangesBuilder(mActivity)
                .add(R.id.email_sign_in_email_input, TextViewType.EMAIL)
                .add(R.id.email_sign_in_password_input, TextViewType.PASSWORD)
                .create();
    }

    public Observable<TextChangedEvent<TextViewType>> getTextViewTypeTextChangedObservable() {
        return RxBindingUtil.<TextViewType>newTextChangedBuilder(mActivity)
                .add(R.id.email_sign_in_email_input, TextViewType.EMAIL)
                .add(R.id.email_sign_in_password_input, TextViewType.PASSWORD)
                .create();
    }

    /**
     * Two views are passed in directly and three are found by id in the activity. The result is
     * one stream of ButtonType values from clicks, back presses and password-field editor actions.
     */
    public Observable<ButtonType> getButtonTypeClickObservable(View backButtonImageView, View signInButton, TextView passwordInputTextView) {
        final Observable<ButtonType> clicksObservable = RxBindingUtil.<ButtonType>newClicksBuilder(mActivity)
                .add(backButtonImageView, ButtonType.BACK)
                .add(signInButton, ButtonType.SIGN_IN)
                .add(R.id.email_sign_in_forgot_password, ButtonType.FORGOT_PASSWORD)
                .add(R.id.continue_with_facebook_button, SignInViewDelegate.ButtonType.FACEBOOK_SIGN_IN)
                .add(R.id.continue_with_google_button, SignInViewDelegate.ButtonType.GOOGLE_SIGN_IN)
                .create();
        // Any editor action on the password field triggers a sign in
        final Observable<ButtonType> imeEventObservable = RxTextView.editorActions(passwordInputTextView)
                .map(actionId -> ButtonType.SIGN_IN);

        // All three sources are merged, so a subscriber sees a BACK from the back view and from
        // onBackPressed as the same value.
        return Observable.merge(clicksObservable, mOnBackPressedPublishSubject, imeEventObservable);
    }

    /**
     * Feeds a back press into the button stream as BACK.
     */
    public void onBackPressed() {
        mOnBackPressedPublishSubject.onNext(ButtonType.BACK);
    }
}
