/*
 * Assigns the supplied DeviceInfo straight into the activity's mDeviceInfo field, so that field
 * must stay visible within the package.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.common.DeviceInfo;

public final class AccountSignInActivity_MembersInjector {
  public static void injectMDeviceInfo(AccountSignInActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }
}
