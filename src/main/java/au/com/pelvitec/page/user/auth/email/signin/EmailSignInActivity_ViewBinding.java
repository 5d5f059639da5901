/*
 * Wires the bound view fields of an EmailSignInActivity and clears them again. The constructor
 * looks up each required view by id in the source view and assigns it to the matching field.
 * unbind nulls the same fields. The target reference doubles as a flag, so unbind can succeed only
 * once per binding.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmailSignInActivity_ViewBinding implements Unbinder {
  private EmailSignInActivity target;

  @UiThread
  public EmailSignInActivity_ViewBinding(EmailSignInActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so renaming an id means
    // changing it here as well as in the layout and in the @BindView annotation.
    target.mRootContainer = Utils.findRequiredView(source, R.id.email_sign_in_root_container, "field 'mRootContainer'");
    target.mBackButton = Utils.findRequiredView(source, R.id.email_signin_back_button, "field 'mBackButton'");
    // The AsType lookup also casts the view to the given class and fails if the view is of another
    // type.
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_sign_in_email_input, "field 'mEmailTextView'", TextView.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_sign_in_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.email_sign_in_password_input, "field 'mPasswordTextView'", TextView.class);
    target.mPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_sign_in_password_input_layout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'mSignInButton'", TextView.class);
    target.mSocialSignInContainer = Utils.findRequiredView(source, R.id.email_sign_in_social_alternative_container, "field 'mSocialSignInContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSignInActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled makes any later call hit the check
    // above.
    this.target = null;

    target.mRootContainer = null;
    target.mBackButton = null;
    target.mEmailTextView = null;
    target.mEmailTextInputLayout = null;
    target.mPasswordTextView = null;
    target.mPasswordTextInputLayout = null;
    target.mSignInButton = null;
    target.mSocialSignInContainer = null;
  }
}
