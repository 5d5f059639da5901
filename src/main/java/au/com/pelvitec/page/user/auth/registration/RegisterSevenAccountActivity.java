/*
 * A multi-step account registration screen (email, password, names, birth year, gender) that acts
 * as a passive view for a presenter. The presenter pushes a view state for each step into the
 * matching show*Step method, which refreshes that step's inputs and errors and then calls
 * showStepContainer so that step's container is the only one visible. updateStepLinks and the
 * update*LinkLabel methods refresh the numbered step headers above the containers. User input goes
 * back to mPresenter through two observables (text changes keyed by TextViewType, clicks keyed by
 * ClickableType) and through the editor-action, opt-out and back-press callbacks. The step-indexed
 * view lists are read by RegistrationStep.ordinal(), so their binding order has to follow that
 * enum's order.
 */
package au.com.pelvitec.page.user.auth.registration;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.user.auth.BaseSocialSignInActivity;
import au.com.pelvitec.page.user.auth.registration.state.BirthYearRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.EmailRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.Gender;
import au.com.pelvitec.page.user.auth.registration.state.GenderRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.NamesRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.PasswordRegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.RegisterViewState;
import au.com.pelvitec.page.user.auth.registration.state.RegistrationStep;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DisplayUtil;
import au.com.pelvitec.util.TextInputLayoutUtil;
import au.com.pelvitec.util.TextViewUtil;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.ViewUtil;
import au.com.pelvitec.view.NumberedStepView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import io.reactivex.Observable;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class RegisterSevenAccountActivity
    extends BaseSocialSignInActivity<RegisterSevenAccountView, RegisterSevenAccountPresenter>
    implements RegisterSevenAccountView {

    /**
     * The five text inputs are filled from view states on every render, while edits to them reach
     * the presenter through getTextViewTypeTextChangedObservable rather than being read here.
     */
    @BindView(R.id.register_email_input)
    TextView mEmailTextView;
    @BindView(R.id.register_password_input)
    TextView mPasswordTextView;
    @BindView(R.id.register_names_first_name_input)
    TextView mNamesFirstNameTextView;
    @BindView(R.id.register_names_last_name_input)
    TextView mNamesLastNameTextView;
    @BindView(R.id.register_birth_year_input)
    TextView mBirthYearTextView;

    @BindView(R.id.register_action_button)
    TextView mActionButton;
    @BindView(R.id.register_email_input_layout)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.register_password_input_layout)
    TextInputLayout mPasswordInputLayout;
    @BindView(R.id.register_password_help_text)
    TextView mPasswordHelpTextView;
    @BindView(R.id.register_names_first_name_input_layout)
    TextInputLayout mNamesFirstNameLayout;
    @BindView(R.id.register_names_last_name_input_layout)
    TextInputLayout mNamesLastNameLayout;
    @BindView(R.id.register_birth_year_input_layout)
    TextInputLayout mBirthYearInputLayout;
    /**
     * Parallel to mGenderButtons but one entry shorter, because the opt-out button has no image,
     * so showGenderStep tints only the indices below this list's size.
     */
    @BindViews({R.id.register_gender_male_image,
        R.id.register_gender_female_image,
        R.id.register_gender_non_binary_image})
    List<ImageView> mGenderImageViews;
    /**
     * showGenderStep checks the button whose position equals the state's Gender ordinal, so this
     * order must follow the Gender enum; the fourth entry, the opt-out, is checked only when the
     * gender has ordinal 3.
     */
    @BindViews({R.id.register_gender_male_button,
        R.id.register_gender_female_button,
        R.id.register_gender_non_binary_button,
        R.id.register_gender_opt_out})
    List<Checkable> mGenderButtons;
    @BindView(R.id.register_birth_year_opt_out)
    Checkable mBirthYearOptOutView;
    /**
     * Looked up with RegistrationStep.ordinal() for every enum value in updateStepLinks, so the
     * list needs one entry per step, in enum order.
     */
    @BindViews({R.id.register_email_step_number_link,
        R.id.register_password_step_number_link,
        R.id.register_names_step_number_link,
        R.id.register_birth_year_step_number_link,
        R.id.register_gender_step_number_link})
    List<NumberedStepView> mNumberedStepViews;
    /**
     * One container per step, indexed by RegistrationStep.ordinal() in showStepContainer; all but
     * the current one are set to GONE.
     */
    @BindViews({R.id.register_email_step_container,
        R.id.register_password_step_container,
        R.id.register_names_step_container,
        R.id.register_birth_year_step_container,
        R.id.register_gender_step_container})
    List<View> mStepContainers;
    /**
     * Clickable step headers, indexed by the view state's step ordinal in each update*LinkLabel
     * method.
     */
    @BindViews({R.id.register_email_link,
        R.id.register_password_link,
        R.id.register_names_link,
        R.id.register_birth_year_link,
        R.id.register_gender_link})
    List<TextView> mLinkTextViews;
    @BindView(R.id.register_root_container)
    View mRootContainer;
    @BindView(R.id.continue_with_social_container)
    View mSocialSignInContainer;
    @BindView(R.id.register_terms_of_use_container)
    View mTermsOfUseTextContainer;

    /**
     * The progress dialog currently on screen, or null when none is shown.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreateImpl(@Nullable Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in the inflated view tree.
        setContentView(R.layout.activity_register_seven_account);
        ButterKnife.bind(this);
        DisplayUtil.setStatusBarColor(this);
    }

    @Override
    public void showEmailStep(EmailRegisterViewState viewState) {
        TextViewUtil.updateTextIfChanged(mEmailTextView, viewState.getEmailAddress());
        // The email error appears on the layout only while the state flags a validation error.
        TextInputLayoutUtil.updateTextInputLayoutError(mEmailTextInputLayout,
            viewState.showValidationError(),
            R.string.register_email_error);
        showStepContainer(viewState);
    }

    @Override
    public void showPasswordStep(PasswordRegisterViewState viewState) {
        TextViewUtil.updateTextIfChanged(mPasswordTextView, viewState.getPassword());
        // The help text shows only when there is no validation error and the state asks for the
        // hint, so the hint and the error are never shown together.
        ViewUtil.animateVisibility(mPasswordHelpTextView,
            !viewState.showValidationError() && viewState.showHint());
        TextInputLayoutUtil.updateTextInputLayoutError(mPasswordInputLayout,
            viewState.showValidationError(),
            true,
            R.string.register_password_error);
        showStepContainer(viewState);
    }

    @Override
    public void showNamesStep(NamesRegisterViewState viewState) {
        TextViewUtil.updateTextIfChanged(mNamesFirstNameTextView, viewState.getFirstName());
        TextViewUtil.updateTextIfChanged(mNamesLastNameTextView, viewState.getLastName());
        TextInputLayoutUtil.updateTextInputLayoutError(mNamesFirstNameLayout,
            viewState.showFirstNameValidationError(),
            R.string.register_names_first_name_error);
        TextInputLayoutUtil.updateTextInputLayoutError(mNamesLastNameLayout,
            viewState.showLastNameValidationError(),
            R.string.register_names_last_name_error);
        showStepContainer(viewState);
    }

    @Override
    public void showBirthYearStep(BirthYearRegisterViewState viewState) {
        // The opt-out checkbox is set from the state on each render, so it follows whatever the
        // presenter decided.
        TextViewUtil.updateTextIfChanged(mBirthYearTextView, viewState.getBirthYear());
        mBirthYearOptOutView.setChecked(viewState.isOptOut());
        // The min and max years from the state are passed as arguments for the birth year error
        // string, so the message shows the allowed range.
        TextInputLayoutUtil.updateTextInputLayoutError(mBirthYearInputLayout,
            viewState.showValidationError(),
            R.string.register_birth_year_error,
            viewState.getMinYear(),
            viewState.getMaxYear());
        showStepContainer(viewState);
    }

    @Override
    public void showGenderStep(GenderRegisterViewState viewState) {
        // The gender step has no text field, so the keyboard left open by the birth year step is
        // hidden.
        hideKeyboard();
        ColorStateList genderImageViewTint =
            AppCompatResources.getColorStateList(this, R.color.registration_gender_button_image_tint);
        // If the gender is null, no button is checked, because the null test below fails for every
        // index.
        Gender gender = viewState.getGender();
        for (int i = 0; i < mGenderButtons.size(); i++) {
            mGenderButtons.get(i).setChecked(gender != null && i == gender.ordinal());

            if (i < mGenderImageViews.size()) {
                ImageView imageView = mGenderImageViews.get(i);
                // The drawable is wrapped so the tint list applies through the support library,
                // and the wrapped copy is set back on the image so the tint is what gets drawn.
                Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
                DrawableCompat.setTintList(drawable, genderImageViewTint);
                imageView.setImageDrawable(drawable);
            }
        }

        showStepContainer(viewState);
    }

    @Override
    public void updateStepLinks(RegistrationStep currentStep,
        RegistrationStep[] validatedSteps,
        RegistrationStep[] completedSteps) {
        // Each step gets exactly one mode. The current step is ACTIVE unless it is GENDER, and
        // GENDER or any other step falls back to COMPLETE when listed in completedSteps, otherwise
        // INACTIVE. For example, with current EMAIL and completed [EMAIL, PASSWORD], EMAIL is
        // ACTIVE because that test comes first, and PASSWORD is COMPLETE.
        for (RegistrationStep step : RegistrationStep.values()) {
            final NumberedStepView numberedStepView = mNumberedStepViews.get(step.ordinal());
            boolean atStep = currentStep == step;
            boolean isComplete = ArrayUtils.contains(completedSteps, step);
            if (atStep && currentStep != RegistrationStep.GENDER) {
                numberedStepView.setMode(NumberedStepView.StepMode.ACTIVE);
            } else if (isComplete) {
                numberedStepView.setMode(NumberedStepView.StepMode.COMPLETE);
            } else {
                numberedStepView.setMode(NumberedStepView.StepMode.INACTIVE);
            }
        }
    }

    @Override
    public void updateEmailLinkLabel(EmailRegisterViewState viewState, boolean isFocused) {
        // The header for this step is found by the state's step ordinal. When isFocused is true it
        // shows the entered address through the assigned format string; otherwise it shows the
        // generic unassigned label.
        final TextView textView = mLinkTextViews.get(viewState.getRegistrationStep().ordinal());
        if (isFocused) {
            TextViewUtil.updateTextIfChanged(textView,
                getString(R.string.register_email_label_assigned, viewState.getEmailAddress()));
        } else {
            TextViewUtil.updateTextIfChanged(textView, getString(R.string.register_email_label_unassigned));
        }
    }

    @Override
    public void updatePasswordLinkLabel(PasswordRegisterViewState viewState, boolean isFocused) {
        final TextView textView = mLinkTextViews.get(viewState.getRegistrationStep().ordinal());
        if (isFocused) {
            // Unlike the other steps, the assigned password label takes no argument, so the
            // password itself is never put into the header.
            TextViewUtil.updateTextIfChanged(textView,
                getString(R.string.register_password_label_assigned));
        } else {
            TextViewUtil.updateTextIfChanged(textView, getString(R.string.register_password_label_unassigned));
        }
    }

    @Override
    public void updateNamesLinkLabel(NamesRegisterViewState viewState, boolean isFocused) {
        final TextView textView = mLinkTextViews.get(viewState.getRegistrationStep().ordinal());
        if (isFocused) {
            TextViewUtil.updateTextIfChanged(textView,
                getString(R.string.register_names_label_assigned, viewState.getFullName()));
        } else {
            TextViewUtil.updateTextIfChanged(textView, getString(R.string.register_names_label_unassigned));
        }
    }

    @Override
    public void updateBirthYearLinkLabel(BirthYearRegisterViewState viewState, boolean isFocused) {
        final TextView textView = mLinkTextViews.get(viewState.getRegistrationStep().ordinal());
        if (isFocused) {
            // When the user has opted out, the "rather not say" text takes the place of the year
            // in the assigned label.
            String birthYear = viewState.isOptOut() ? getString(R.string.register_rather_not_say) : viewState.getBirthYear();
            TextViewUtil.updateTextIfChanged(textView,
                getString(R.string.register_birth_year_label_assigned, birthYear));
        } else {
            TextViewUtil.updateTextIfChanged(textView, getString(R.string.register_birth_year_label_unassigned));
        }
    }

    @Override
    public void updateGenderLinkLabel(GenderRegisterViewState viewState, boolean isFocused) {
        final TextView textView = mLinkTextViews.get(viewState.getRegistrationStep().ordinal());
        if (isFocused) {
            // The label starts as "rather not say" and keeps it for any gender value the switch
            // does not list, such as the opt-out choice.
            int genderLabelResId = R.string.register_rather_not_say;
            switch (viewState.getGender()) {
                case MALE:
                    genderLabelResId = R.string.gender_male;
                    break;
                case FEMALE:
                    genderLabelResId = R.string.gender_female;
                    break;
                case NON_BINARY:
                    genderLabelResId = R.string.gender_non_binary;
                    break;
            }
            String genderLabel = getString(genderLabelResId);
            TextViewUtil.updateTextIfChanged(textView,
                getString(R.string.register_gender_label_assigned, genderLabel));
        } else {
            TextViewUtil.updateTextIfChanged(textView, getString(R.string.register_gender_label_unassigned));
        }
    }

    @Override
    public void setActionButtonLabel(String label) {
        mActionButton.setText(label);
    }

    @Override
    public void toggleActionButtonVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mActionButton, visible);
    }

    @Override
    public void toggleSocialSignInVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mSocialSignInContainer, visible);
        // With the social sign-in block visible, the keyboard is kept hidden and the window is not
        // resized. Otherwise the window resizes for the keyboard so the step inputs stay visible
        // above it.
        if (visible) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void toggleConditionalTextVisibility(boolean visible) {
        ViewUtil.toggleVisibility(mTermsOfUseTextContainer, visible);
    }

    @Override
    public void openTermsOfUsePage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.TERMS_OF_USE));
    }

    @Override
    public void openPrivacyStatementPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.PRIVACY_STATEMENT));
    }

    @Override
    public void showProgressDialog() {
        // Any earlier dialog is dismissed first so only one is ever shown, and since it cannot be
        // cancelled only hideProgressDialog removes it.
        hideProgressDialog();
        mProgressDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.register_progress_dialog_title)
            .setMessage(R.string.register_progress_dialog_message)
            .setCancelable(false)
            .create();
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            // Resetting to null makes a second call a no-op and lets showProgressDialog tell that
            // no dialog is open.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showClosePageDialog() {
        // Only the positive button reaches the presenter; the negative button has no listener and
        // just closes the dialog, so the page stays open.
        new AlertDialog.Builder(this)
            .setTitle(R.string.register_close_dialog_title)
            .setMessage(R.string.register_close_dialog_message)
            .setPositiveButton(R.string.register_close_dialog_positive_label, (dialog, which) ->
                mPresenter.onCloseDialogConfirmed())
            .setNegativeButton(R.string.register_close_dialog_negative_label, null)
            .show();
    }

    @Override
    public Observable<RxBindingUtil.TextChangedEvent<RegisterSevenAccountView.TextViewType>> getTextViewTypeTextChangedObservable() {
        // All five inputs are merged into one stream, and each event carries the TextViewType of
        // the field that changed, so the presenter can tell which step's value to update.
        return RxBindingUtil.<RegisterSevenAccountView.TextViewType>newTextChangedBuilder(this)
            .add(R.id.register_email_input, RegisterSevenAccountView.TextViewType.EMAIL)
            .add(R.id.register_password_input, RegisterSevenAccountView.TextViewType.PASSWORD)
            .add(R.id.register_names_first_name_input, RegisterSevenAccountView.TextViewType.FIRST_NAME)
            .add(R.id.register_names_last_name_input, RegisterSevenAccountView.TextViewType.LAST_NAME)
            .add(R.id.register_birth_year_input, RegisterSevenAccountView.TextViewType.BIRTH_YEAR)
            .create();
    }

    @Override
    public Observable<RegisterSevenAccountView.ClickableType> getViewTypeClickedObservable() {
        // Every clickable id is mapped to a ClickableType in one stream. Both the privacy
        // statement text and the social legal text container map to PRIVACY_STATEMENT, so a tap on
        // either is reported the same way.
        return RxBindingUtil.<RegisterSevenAccountView.ClickableType>newClicksBuilder(this)
            .add(R.id.register_back_button, RegisterSevenAccountView.ClickableType.BACK)
            .add(R.id.register_action_button, RegisterSevenAccountView.ClickableType.ACTION)
            .add(R.id.register_email_link, RegisterSevenAccountView.ClickableType.EMAIL_LINK)
            .add(R.id.register_password_link, RegisterSevenAccountView.ClickableType.PASSWORD_LINK)
            .add(R.id.register_names_link, RegisterSevenAccountView.ClickableType.NAMES_LINK)
            .add(R.id.register_birth_year_link, RegisterSevenAccountView.ClickableType.BIRTH_YEAR_LINK)
            .add(R.id.register_gender_link, RegisterSevenAccountView.ClickableType.GENDER_LINK)
            .add(R.id.register_birth_year_opt_out, RegisterSevenAccountView.ClickableType.BIRTH_YEAR_OPT_OUT)
            .add(R.id.register_gender_male_button, RegisterSevenAccountView.ClickableType.GENDER_MALE)
            .add(R.id.register_gender_female_button, RegisterSevenAccountView.ClickableType.GENDER_FEMALE)
            .add(R.id.register_gender_non_binary_button, RegisterSevenAccountView.ClickableType.GENDER_NON_BINARY)
            .add(R.id.register_gender_opt_out, RegisterSevenAccountView.ClickableType.GENDER_OPT_OUT)
            .add(R.id.continue_with_facebook_button, RegisterSevenAccountView.ClickableType.CONTINUE_WITH_FACEBOOK)
            .add(R.id.continue_with_google_button, RegisterSevenAccountView.ClickableType.CONTINUE_WITH_GOOGLE)
            .add(R.id.register_terms_of_use_text, RegisterSevenAccountView.ClickableType.TERMS_OF_USE)
            .add(R.id.register_privacy_statement_text, RegisterSevenAccountView.ClickableType.PRIVACY_STATEMENT)
            .add(R.id.continue_with_social_legal_text_container, RegisterSevenAccountView.ClickableType.PRIVACY_STATEMENT)
            .create();
    }

    @Override
    protected void initPresenter() {
        // The Dagger component built with a module holding this activity injects the fields of
        // this class, including mPresenter.
        DaggerUtils.getAppBaseComponent(this)
            .plus(new RegisterSevenAccountModule(this))
            .inject(this);
    }

    @Override
    protected View getRootContainer() {
        return mRootContainer;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so the presenter alone decides whether to go
        // back a step or ask to close the page.
        mPresenter.onBackPressed();
    }

    @OnEditorAction({R.id.register_email_input, R.id.register_password_input,
        R.id.register_names_first_name_input, R.id.register_names_last_name_input,
        R.id.register_birth_year_input})
    boolean onStepActionNext(int actionId) {
        // Only the keyboard's Next action is consumed and handled like the action button. Any
        // other action returns false so the system's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            mPresenter.onActionButtonClicked();
            return true;
        }
        return false;
    }

    @OnClick(R.id.register_birth_year_opt_out)
    void onBirthYearOptOut() {
        // The checkbox is toggled before it is read, so isChecked is the new state, and the
        // presenter is told before focus and keyboard change.
        mBirthYearOptOutView.toggle();
        boolean isChecked = mBirthYearOptOutView.isChecked();
        mPresenter.onBirthYearOptOut(isChecked);

        if (isChecked) {
            // Hide keyboard when opt out is checked
            hideKeyboard();
            // Clear focus from the birth year input after hiding the keyboard.
            mBirthYearTextView.clearFocus();
        } else {
            // Refocus the birth year input and show the keyboard when opt out is unchecked
            mBirthYearTextView.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mBirthYearTextView, 0);
        }
    }

    private void showStepContainer(@NonNull RegisterViewState viewState) {
        // Focus is requested only when a container turns visible, so rendering the same step again
        // does not pull focus back from a field the user has moved to.
        final RegistrationStep step = viewState.getRegistrationStep();
        for (RegistrationStep step1 : RegistrationStep.values()) {
            final View stepView = mStepContainers.get(step1.ordinal());
            if (step == step1) {
                if (stepView.getVisibility() != View.VISIBLE) {
                    stepView.setVisibility(View.VISIBLE);
                    // FOCUS_DOWN gives the search a direction, so the container can pass focus to
                    // one of its children when it opens.
                    stepView.requestFocus(View.FOCUS_DOWN);
                }
            } else {
                stepView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RegisterSevenAccountView getMvpView() {
        // The activity implements RegisterSevenAccountView, so it returns itself as the view the
        // presenter drives.
        return this;
    }
}
