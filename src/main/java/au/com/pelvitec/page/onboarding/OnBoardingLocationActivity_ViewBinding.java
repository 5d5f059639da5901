/*
 * Fills the activity's progress bar field from the given view root on binding and clears it on
 * unbind; unbind works once per binding.
 */
package au.com.pelvitec.page.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnBoardingLocationActivity_ViewBinding implements Unbinder {
  private OnBoardingLocationActivity target;

  @UiThread
  public OnBoardingLocationActivity_ViewBinding(OnBoardingLocationActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id, rather than leaving the field
    // null.
    target.mProgressView = Utils.findRequiredView(source, R.id.view_progress_bar, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingLocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
