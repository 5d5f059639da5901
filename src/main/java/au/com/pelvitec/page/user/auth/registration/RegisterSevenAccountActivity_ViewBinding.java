/*
 * Connects RegisterSevenAccountActivity to its layout with Butterknife. The constructor looks up
 * each view by id under a source view and stores it in the activity's fields. It also attaches
 * listeners that forward keyboard actions and one click back to the activity: the email, password,
 * last name and birth year inputs all route their editor action to onStepActionNext, and the
 * birth-year opt-out click goes to onBirthYearOptOut. The views that carry listeners are also kept
 * in this object so that unbind can detach those listeners. unbind may run only once after
 * construction.
 */
package au.com.pelvitec.page.user.auth.registration;

import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.view.NumberedStepView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSevenAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. unbind treats a null here as proof that the
   * bindings were already cleared.
   */
  private RegisterSevenAccountActivity target;

  /**
   * Kept only so unbind can remove the editor listener from the email input. The next three view
   * fields do the same for the password, last name and birth year inputs.
   */
  private View view7f0b01fb;

  private View view7f0b0215;

  private View view7f0b020e;

  private View view7f0b01f4;

  /**
   * Birth-year opt-out view, kept so unbind can detach it. Unlike the other four held views, it
   * carries a click listener rather than an editor listener.
   */
  private View view7f0b01f8;

  /**
   * Binds every field in one pass. findRequiredView throws, naming the description passed with it,
   * when an id is missing under source, so a layout without one of these ids fails here rather
   * than later with a null field.
   */
  public RegisterSevenAccountActivity_ViewBinding(final RegisterSevenAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootContainer = Utils.findRequiredView(source, R.id.register_root_container, "field 'mRootContainer'");
    // The description names both the field and the method, so a failed lookup reports which
    // bindings needed this view.
    view = Utils.findRequiredView(source, R.id.register_email_input, "field 'mEmailTextView' and method 'onStepActionNext'");
    // castView checks that the found view is a TextView before assigning it. The same object is
    // then stored for unbind and given the listener.
    target.mEmailTextView = Utils.castView(view, R.id.register_email_input, "field 'mEmailTextView'", TextView.class);
    view7f0b01fb = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The TextView and KeyEvent are ignored and only actionId is passed on, so
        // onStepActionNext cannot tell from its argument which of the four inputs fired.
        return target.onStepActionNext(actionId);
      }
    });
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.register_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPasswordHelpTextView = Utils.findRequiredViewAsType(source, R.id.register_password_help_text, "field 'mPasswordHelpTextView'", TextView.class);
    // Password input follows the email pattern: required lookup, typed cast, kept for unbind, and
    // editor action forwarded to onStepActionNext.
    view = Utils.findRequiredView(source, R.id.register_password_input, "field 'mPasswordTextView' and method 'onStepActionNext'");
    target.mPasswordTextView = Utils.castView(view, R.id.register_password_input, "field 'mPasswordTextView'", TextView.class);
    view7f0b0215 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onStepActionNext(actionId);
      }
    });
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.register_password_input_layout, "field 'mPasswordInputLayout'", TextInputLayout.class);
    // First name is bound without an editor listener, unlike last name, so its keyboard action
    // gets the TextView's default handling.
    target.mNamesFirstNameTextView = Utils.findRequiredViewAsType(source, R.id.register_names_first_name_input, "field 'mNamesFirstNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_names_last_name_input, "field 'mNamesLastNameTextView' and method 'onStepActionNext'");
    target.mNamesLastNameTextView = Utils.castView(view, R.id.register_names_last_name_input, "field 'mNamesLastNameTextView'", TextView.class);
    view7f0b020e = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onStepActionNext(actionId);
      }
    });
    target.mNamesFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.register_names_first_name_layout, "field 'mNamesFirstNameLayout'", TextInputLayout.class);
    target.mNamesLastNameLayout = Utils.findRequiredViewAsType(source, R.id.register_names_last_name_layout, "field 'mNamesLastNameLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_birth_year_input, "field 'mBirthYearTextView' and method 'onStepActionNext'");
    target.mBirthYearTextView = Utils.castView(view, R.id.register_birth_year_input, "field 'mBirthYearTextView'", TextView.class);
    view7f0b01f4 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onStepActionNext(actionId);
      }
    });
    // The opt-out binds both a field and the onBirthYearOptOut method, so a failed lookup names
    // both.
    view = Utils.findRequiredView(source, R.id.register_birth_year_opt_out, "field 'mBirthYearOptOutView' and method 'onBirthYearOptOut'");
    // The activity sees this view as Checkable. The click listener below is set on the plain View
    // because Checkable declares no listener methods.
    target.mBirthYearOptOutView = Utils.castView(view, R.id.register_birth_year_opt_out, "field 'mBirthYearOptOutView'", Checkable.class);
    view7f0b01f8 = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being debounced, so a fast double tap calls onBirthYearOptOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBirthYearOptOut();
      }
    });
    target.mBirthYearInputLayout = Utils.findRequiredViewAsType(source, R.id.register_birth_year_input_layout, "field 'mBirthYearInputLayout'", TextInputLayout.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.register_action_button, "field 'mActionButton'", TextView.class);
    target.mSocialSignInContainer = Utils.findRequiredView(source, R.id.register_social_alternative_container, "field 'mSocialSignInContainer'");
    target.mTermsOfUseTextContainer = Utils.findRequiredView(source, R.id.register_terms_text_container, "field 'mTermsOfUseTextContainer'");
    // The three per-step lists share one order: email, password, names, birth year, gender. For
    // example, index 2 picks the names container here, the names step icon and the names link
    // text. listFilteringNull drops null entries, but required lookups throw instead of returning
    // null, so each list holds five views.
    target.mStepContainers = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.register_email_container, "field 'mStepContainers'"),
        Utils.findRequiredView(source, R.id.register_password_container, "field 'mStepContainers'"),
        Utils.findRequiredView(source, R.id.register_names_container, "field 'mStepContainers'"),
        Utils.findRequiredView(source, R.id.register_birth_year_container, "field 'mStepContainers'"),
        Utils.findRequiredView(source, R.id.register_gender_container, "field 'mStepContainers'")
    );
    target.mNumberedStepViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.register_email_step_icon, "field 'mNumberedStepViews'", NumberedStepView.class),
        Utils.findRequiredViewAsType(source, R.id.register_password_step_icon, "field 'mNumberedStepViews'", NumberedStepView.class),
        Utils.findRequiredViewAsType(source, R.id.register_names_step_icon, "field 'mNumberedStepViews'", NumberedStepView.class),
        Utils.findRequiredViewAsType(source, R.id.register_birth_year_step_icon, "field 'mNumberedStepViews'", NumberedStepView.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_step_icon, "field 'mNumberedStepViews'", NumberedStepView.class)
    );
    target.mLinkTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.register_email_link_text, "field 'mLinkTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.register_password_link_text, "field 'mLinkTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.register_names_link_text, "field 'mLinkTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.register_birth_year_link_text, "field 'mLinkTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_link_text, "field 'mLinkTextViews'", TextView.class)
    );
    // Four gender buttons are matched against only three images. Indices 0 to 2 (male, female,
    // non-binary) line up with mGenderImageViews, while the opt-out at index 3 has no image.
    target.mGenderButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.register_gender_male_button, "field 'mGenderButtons'", Checkable.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_female_button, "field 'mGenderButtons'", Checkable.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_non_binary_button, "field 'mGenderButtons'", Checkable.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_opt_out, "field 'mGenderButtons'", Checkable.class)
    );
    target.mGenderImageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.register_gender_male_button_image, "field 'mGenderImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_female_button_image, "field 'mGenderImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.register_gender_non_binary_button_image, "field 'mGenderImageViews'", ImageView.class)
    );
  }

  @Override
  public void unbind() {
    RegisterSevenAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor placed on the activity, including the five lists.
    target.mRootContainer = null;
    target.mEmailTextView = null;
    target.mEmailTextInputLayout = null;
    target.mPasswordHelpTextView = null;
    target.mPasswordTextView = null;
    target.mPasswordInputLayout = null;
    target.mNamesFirstNameTextView = null;
    target.mNamesLastNameTextView = null;
    target.mNamesFirstNameLayout = null;
    target.mNamesLastNameLayout = null;
    target.mBirthYearTextView = null;
    target.mBirthYearOptOutView = null;
    target.mBirthYearInputLayout = null;
    target.mActionButton = null;
    target.mSocialSignInContainer = null;
    target.mTermsOfUseTextContainer = null;
    target.mStepContainers = null;
    target.mNumberedStepViews = null;
    target.mLinkTextViews = null;
    target.mGenderButtons = null;
    target.mGenderImageViews = null;

    ((TextView) view7f0b01fb).setOnEditorActionListener(null);
    view7f0b01fb = null;
    ((TextView) view7f0b0215).setOnEditorActionListener(null);
    view7f0b0215 = null;
    ((TextView) view7f0b020e).setOnEditorActionListener(null);
    view7f0b020e = null;
    ((TextView) view7f0b01f4).setOnEditorActionListener(null);
    view7f0b01f4 = null;
    // Removing the listeners matters because each anonymous listener captured the activity as
    // target. Left in place, they would keep the activity reachable from its own views. Each held
    // view is nulled after its listener is removed.
    view7f0b01f8.setOnClickListener(null);
    view7f0b01f8 = null;
  }
}
