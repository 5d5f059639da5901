/*
 * Binds the activity's four view fields from a root view and clears them on unbind. Each lookup is
 * required, so a missing id or wrong view type makes the binding fail instead of leaving a field
 * null.
 */
package au.com.pelvitec.page.common;

import android.view.View;

import au.com.pelvitec.advertisement.AdhesiveBanner;
import au.com.pelvitec.appcore.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class BaseNavigationActivity_ViewBinding implements Unbinder {
  private BaseNavigationActivity target;

  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target, View source) {
    this.target = target;

    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.view_progress_bar, "field 'mProgressView'");
    target.mAdhesiveBanner = Utils.findRequiredViewAsType(source, R.id.adhesive_banner, "field 'mAdhesiveBanner'", AdhesiveBanner.class);
    target.mCastMiniController = Utils.findRequiredView(source, R.id.cast_mini_controller, "field 'mCastMiniController'");
  }

  @Override
  public void unbind() {
    BaseNavigationActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mBottomNavigation = null;
    target.mProgressView = null;
    target.mAdhesiveBanner = null;
    target.mCastMiniController = null;
  }
}
