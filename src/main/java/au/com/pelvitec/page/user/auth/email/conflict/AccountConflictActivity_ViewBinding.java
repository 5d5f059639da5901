/*
 * Connects the activity's @BindView fields to the inflated layout. ButterKnife.bind(activity)
 * finds this class by name and constructs it with the activity and its root view. Each lookup is a
 * required one: a missing id throws IllegalStateException naming the field, and the AsType lookups
 * also fail when the view has a different class. unbind nulls every field so the views can be
 * released. It can run only once per binding.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountConflictActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already cleared.
   */
  private AccountConflictActivity target;

  public AccountConflictActivity_ViewBinding(AccountConflictActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when the id is not found
    // in source.
    target.mRootContainer = Utils.findRequiredView(source, R.id.account_conflict_root_container, "field 'mRootContainer'");
    target.mBackButton = Utils.findRequiredView(source, R.id.account_conflict_back_button, "field 'mBackButton'");
    target.mEmailContainer = Utils.findRequiredView(source, R.id.account_conflict_email_container, "field 'mEmailContainer'");
    target.mFacebookSignInButton = Utils.findRequiredView(source, R.id.continue_with_facebook_button, "field 'mFacebookSignInButton'");
    target.mGoogleSignInButton = Utils.findRequiredView(source, R.id.continue_with_google_button, "field 'mGoogleSignInButton'");
    target.mSocialDividerView = Utils.findRequiredView(source, R.id.account_conflict_social_divider, "field 'mSocialDividerView'");
    // Besides finding the view, this checks that it is a TextView. The two TextInputLayout fields
    // are checked the same way.
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_sign_in_email_input, "field 'mEmailTextView'", TextView.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_sign_in_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.email_sign_in_password_input, "field 'mPasswordTextView'", TextView.class);
    target.mPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_sign_in_password_input_layout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.account_conflict_sign_in_button, "field 'mSignInButton'", TextView.class);
    target.mSignInWithFacebookButtonText = Utils.findRequiredViewAsType(source, R.id.continue_with_facebook_button_text, "field 'mSignInWithFacebookButtonText'", TextView.class);
    target.mSignInWithGoogleButtonText = Utils.findRequiredViewAsType(source, R.id.continue_with_google_button_text, "field 'mSignInWithGoogleButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountConflictActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partly finished unbind
    // cannot be run again.
    this.target = null;

    target.mRootContainer = null;
    target.mBackButton = null;
    target.mEmailContainer = null;
    target.mFacebookSignInButton = null;
    target.mGoogleSignInButton = null;
    target.mSocialDividerView = null;
    target.mEmailTextView = null;
    target.mEmailTextInputLayout = null;
    target.mPasswordTextView = null;
    target.mPasswordTextInputLayout = null;
    target.mSignInButton = null;
    target.mSignInWithFacebookButtonText = null;
    target.mSignInWithGoogleButtonText = null;
  }
}
