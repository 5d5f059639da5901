/*
 * Settings and account screen. It shows a signed-in or signed-out header, three settings switches,
 * the app version and a set of links, and forwards user input to MorePresenter as observables.
 * onCreateImpl injects dependencies before setting the switches, because their starting values
 * come from AppDataManager and the system notification state. The presenter subscribes to the
 * click and toggle observables and calls back into the show and open methods here. Several of
 * those methods reset a switch, which itself emits on the matching toggle observable. The
 * presenter instance is handed back for reuse across configuration changes.
 */
package au.com.pelvitec.page.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.common.BaseNavigationActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.report.ReportPath;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderModule;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;
import au.com.pelvitec.util.DisplayUtil;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;

public class MoreActivity extends BaseNavigationActivity<MoreView, MorePresenter> implements MoreView, ReportPath {

    /**
     * Bound by MoreActivity_ViewBinding, which assigns these package-private fields directly.
     */
    @BindView(R.id.root_container)
    View mRootContainer;

    @BindView(R.id.more_unknown_user_container)
    View mUnknownUserContainer;

    @BindView(R.id.more_known_user_container)
    View mKnownUserContainer;

    @BindView(R.id.more_known_user_image)
    ImageView mKnownUserImageView;

    @BindView(R.id.more_known_user_initials_text)
    TextView mKnownUserInitialsTextView;

    @BindView(R.id.more_sign_out_button)
    View mSignOutButton;

    @BindView(R.id.more_user_name_label)
    TextView mUserNameLabel;

    @BindView(R.id.push_notification_switch)
    SwitchCompat mPushNotificationSwitch;

    @BindView(R.id.cellular_streaming_notification_switch)
    SwitchCompat mCellularNotificationSwitch;

    @BindView(R.id.location_service_switch)
    SwitchCompat mLocationServiceSwitch;

    @BindView(R.id.more_app_version_label)
    TextView mAppVersionLabel;

    /**
     * The injected fields are filled by the injection in onCreateImpl and are null before it.
     */
    @Inject
    ImageLoader mImageLoader;

    @Inject
    AppDataManager mAppDataManager;

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    MorePresenter mPresenter;

    /**
     * Only the current notification dialog is kept, so hideNotificationDialog can dismiss it.
     */
    private AlertDialog mNotificationDialog;

    @Override
    protected void onCreateImpl(Bundle savedInstanceBundle) {
        super.onCreateImpl(savedInstanceBundle);

        // Must run before the switch setup below, which reads the injected AppDataManager and
        // DeviceInfo.
        DaggerUtils.getAppBaseComponent(this)
                .plus(new MoreModule(),
                        new GeolocationProviderModule(this))
                .inject(this);

        // Initialise the settings switches
        mPushNotificationSwitch.setChecked(areNotificationsEnabled());
        mCellularNotificationSwitch.setChecked(mAppDataManager.areCellularNotificationAllowed());
        mLocationServiceSwitch.setChecked(mAppDataManager.didLocationService());

        mAppVersionLabel.setText(mDeviceInfo.getDisplayAppVersion());

        DisplayUtil.setStatusBarColor(this);
    }

    @Nullable
    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Gives the presenter to the framework so it can be kept across a configuration change
        // such as rotation instead of being rebuilt.
        return mPresenter;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_more;
    }

    @Override
    public void updateOrientation(DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Override
    protected MorePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected MoreView getMvpView() {
        return this;
    }

    @Override
    public Observable<ButtonType> getButtonTypeClickObservable() {
        // Merges clicks on the listed buttons into one stream, each mapped to its ButtonType, so
        // the presenter handles every button through one subscription.
        return RxBindingUtil.<ButtonType>newClicksBuilder(this)
                .add(R.id.more_sign_in_button, ButtonType.SIGN_IN)
                .add(R.id.more_sign_out_button, ButtonType.SIGN_OUT)
                .add(R.id.more_seven_plus_button, ButtonType.SEVEN_PLUS)
                .add(R.id.more_help_n_faqs_button, ButtonType.HELP_N_FAQS)
                .add(R.id.more_privacy_policy_button, ButtonType.PRIVACY_POLICY)
                .add(R.id.more_privacy_statement_button, ButtonType.PRIVACY_STATEMENT)
                .add(R.id.more_terms_of_use_button, ButtonType.TERMS_OF_USE)
                .add(R.id.more_nielsen_opt_out_button, ButtonType.NIELSEN_OPT_OUT)
                .create();
    }

    @Override
    public Observable<Boolean> getPushNotificationSwitchToggleObservable() {
        // checkedChanges emits the current state on subscribe; skipping that value means only
        // later changes reach the presenter.
        return RxCompoundButton.checkedChanges(mPushNotificationSwitch).skipInitialValue();
    }

    @Override
    public Observable<Boolean> getCellularNotificationSwitchToggleObservable() {
        // Unlike the other two switches, this one also emits its current state on subscribe.
        return RxCompoundButton.checkedChanges(mCellularNotificationSwitch);
    }

    @Override
    public Observable<Boolean> getLocationServiceSwitchToggleObservable() {
        return RxCompoundButton.checkedChanges(mLocationServiceSwitch).skipInitialValue();
    }

    @Override
    public boolean areNotificationsEnabled() {
        // Reads the system setting for this app's notifications, not a stored preference.
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public void togglePushNotification() {
        // Sets the switch to the real system state; if that changes it, the push toggle observable
        // emits.
        mPushNotificationSwitch.setChecked(areNotificationsEnabled());
    }

    @Override
    public void showNotificationDialog(boolean isEnabled) {

        // isEnabled picks the enable or disable message. The positive button opens the system
        // notification settings, and the negative one resets the switch to the real state. Back
        // presses and outside touches cannot cancel the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        @StringRes int message = isEnabled ? R.string.more_push_notification_dialog_message_to_enable :
                R.string.more_push_notification_dialog_message_to_disable;

        mNotificationDialog = builder.setMessage(message)
                .setPositiveButton(R.string.more_push_notification_positive_label, (dialogInterface, position) -> DeviceUtil.openAppNotificationSettingsPage(MoreActivity.this))
                .setNegativeButton(R.string.more_push_notification_negative_label, (dialogInterface, position) -> MoreActivity.this.togglePushNotification())
                .create();

        mNotificationDialog.setCanceledOnTouchOutside(false);
        mNotificationDialog.setCancelable(false);
        mNotificationDialog.show();
    }

    @Override
    public void hideNotificationDialog() {
        // Does nothing when no dialog is held; clearing the field makes a second call a no-op.
        if (mNotificationDialog != null) {
            mNotificationDialog.dismiss();
            mNotificationDialog = null;
        }
    }

    @Override
    public void showUnknownUserState() {
        mUnknownUserContainer.setVisibility(View.VISIBLE);
        mKnownUserContainer.setVisibility(View.GONE);
        mSignOutButton.setVisibility(View.GONE);
    }

    @Override
    public void showKnownUserState(String userName, String initial, String imageUrl, boolean showSignOutButton) {
        // The image loads into a circular view from imageUrl, and the initials text is set
        // alongside it.
        mKnownUserContainer.setVisibility(View.VISIBLE);
        mSignOutButton.setVisibility(View.VISIBLE);
        mUnknownUserContainer.setVisibility(View.GONE);

        ViewUtil.toggleVisibility(mUserNameLabel, true);
        mUserNameLabel.setText(userName);
        mKnownUserInitialsTextView.setText(initial);

        mImageLoader.loadCircularImage(mKnownUserImageView, imageUrl);
    }

    @Override
    public void openSignInPage() {
        startActivity(new Intent(this, AccountSignInActivity.class));
    }

    @Override
    public void showSignOutConfirmationDialog() {
        // Only the positive button acts, by calling back to the presenter; the negative one just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.more_sign_out_dialog_title)
                .setMessage(R.string.more_sign_out_dialog_message)
                .setPositiveButton(R.string.more_sign_out_dialog_positive_label, (dialogInterface, i) -> mPresenter.onSignOutDialogConfirmed())
                .setNegativeButton(R.string.more_sign_out_dialog_negative_label, null)
                .show();
    }

    @Override
    public void showLocationAvailableMessage() {
        Snackbar.make(mRootContainer, R.string.more_location_available_message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLocationUnavailableMessage() {
        // Turning the switch off emits false on the location toggle observable if it was on.
        mLocationServiceSwitch.setChecked(false);
        Snackbar.make(mRootContainer, R.string.more_location_not_available_message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void openAppSettingsDialog() {
        // Also emits false on the location toggle if it was on; the snackbar action opens this
        // app's system settings page.
        mLocationServiceSwitch.setChecked(false);

        Snackbar.make(mRootContainer, R.string.more_location_open_settings_page_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.more_location_open_settings_page_title, view -> DeviceUtil.openAppSettingsPage(this))
                .show();
    }

    @Override
    public void openBrowserPage(BrowserContent browserContent) {
        startActivity(BrowserActivity.createIntent(this, browserContent));
    }

    @Override
    public void openNielsenOptOut(String url) {
        // Opens the given URL in the in-app browser under a fixed title.
        startActivity(BrowserActivity.createIntent(this, getString(R.string.more_nielsen_opt_out), url, true));
    }

    @Override
    public String getPath() {
        // Fixed path reported for this screen.
        return "more";
    }
}
