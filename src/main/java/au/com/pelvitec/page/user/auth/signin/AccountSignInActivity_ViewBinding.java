/*
 * Binds the activity's four container fields to views found in a given source view and clears them
 * on unbind. The constructor fills every field. unbind may be called once: it nulls the stored
 * target first, so a second call throws.
 */
package au.com.pelvitec.page.user.auth.signin;

import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountSignInActivity_ViewBinding implements Unbinder {
  private AccountSignInActivity target;

  public AccountSignInActivity_ViewBinding(AccountSignInActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when this id is absent from the source
    // view.
    target.mRootContainer = Utils.findRequiredView(source, R.id.sign_in_root_container, "field 'mRootContainer'");
    target.mContentContainer = Utils.findRequiredView(source, R.id.sign_in_content_container, "field 'mContentContainer'");
    target.mTermsTextLine1Container = Utils.findRequiredView(source, R.id.sign_in_terms_text_line_1, "field 'mTermsTextLine1Container'");
    target.mTermsTextLine2Container = Utils.findRequiredView(source, R.id.sign_in_terms_text_line_2, "field 'mTermsTextLine2Container'");
  }

  @Override
  public void unbind() {
    AccountSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the check above instead of
    // repeating the work.
    this.target = null;

    target.mRootContainer = null;
    target.mContentContainer = null;
    target.mTermsTextLine1Container = null;
    target.mTermsTextLine2Container = null;
  }
}
