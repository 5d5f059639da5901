/*
 * Binds MoreActivity's view fields by looking up each id in the source view, after the base class
 * binds its own. findRequiredView and findRequiredViewAsType throw when an id is missing or the
 * view has the wrong type, and name the field in the message. A layout change to these ids
 * therefore fails when the screen is created, not later with a null view.
 */
package au.com.pelvitec.page.more;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.common.BaseNavigationActivity_ViewBinding;

import butterknife.internal.Utils;

public class MoreActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // Plain View fields need no cast, while the typed lookups below check the class of each view.
    target.mRootContainer = Utils.findRequiredView(source, R.id.root_container, "field 'mRootContainer'");
    target.mUnknownUserContainer = Utils.findRequiredView(source, R.id.more_unknown_user_container, "field 'mUnknownUserContainer'");
    target.mKnownUserContainer = Utils.findRequiredView(source, R.id.more_known_user_container, "field 'mKnownUserContainer'");
    target.mKnownUserImageView = Utils.findRequiredViewAsType(source, R.id.more_known_user_image, "field 'mKnownUserImageView'", ImageView.class);
    target.mKnownUserInitialsTextView = Utils.findRequiredViewAsType(source, R.id.more_known_user_initials_text, "field 'mKnownUserInitialsTextView'", TextView.class);
    target.mSignOutButton = Utils.findRequiredView(source, R.id.more_sign_out_button, "field 'mSignOutButton'");
    target.mUserNameLabel = Utils.findRequiredViewAsType(source, R.id.more_user_name_label, "field 'mUserNameLabel'", TextView.class);
    target.mPushNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.push_notification_switch, "field 'mPushNotificationSwitch'", SwitchCompat.class);
    target.mCellularNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.cellular_streaming_notification_switch, "field 'mCellularNotificationSwitch'", SwitchCompat.class);
    target.mLocationServiceSwitch = Utils.findRequiredViewAsType(source, R.id.location_service_switch, "field 'mLocationServiceSwitch'", SwitchCompat.class);
    target.mAppVersionLabel = Utils.findRequiredViewAsType(source, R.id.more_app_version_label, "field 'mAppVersionLabel'", TextView.class);
  }
}
