/*
 * Hosts the launch screen. After injection and layout it hands the launch intent to
 * SplashScreenPresenter, then serves as that presenter's view, and the presenter drives it by
 * calling the methods here. The presenter asks it to fetch remote configuration, show a
 * connectivity or forced-update dialog, open settings or the store, and finally start the next
 * page and finish. Button clicks on both dialogs go back to presenter methods, so control passes
 * between the two classes until terminate or close finishes the activity. mForceUpdateDialog is
 * the only dialog kept in a field, so that terminate can dismiss it.
 */
package au.com.pelvitec.page.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.deeplink.DeepLinkData;
import au.com.pelvitec.deeplink.DeepLinkUtils;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.app.AppMetadataSettings;
import au.com.pelvitec.service.location.GeolocationProviderModule;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashScreenActivity extends MvpActivity<SplashScreenView, SplashScreenPresenter> implements SplashScreenView {

    @BindView(R.id.splash_screen_progress_bar)
    ProgressBar mProgressBar;
    @Inject
    SplashScreenPresenter mPresenter;
    @Inject
    AppMetadataSettings mAppMetadataSettings;

    private AlertDialog mForceUpdateDialog;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Injection has to come first: mPresenter and mAppMetadataSettings stay null until the
        // subcomponent built from SplashScreenModule and GeolocationProviderModule fills them, and
        // the handleDeepLink call below uses the presenter.
        DaggerUtils.getAppBaseComponent(this).plus(new SplashScreenModule(), new GeolocationProviderModule(this)).inject(this);
        setContentView(R.layout.activity_splash_screen);
        // Binds mProgressBar from the layout just set; binding before setContentView would find no
        // view.
        ButterKnife.bind(this);

        // Tints the indeterminate spinner with the splash loading colour; SRC_ATOP keeps the
        // drawable's shape and replaces its colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.splash_screen_loading), PorterDuff.Mode.SRC_ATOP);
        // The presenter reads any notification extras or link URI from the launch intent now, so
        // the link is stored before the presenter's later navigation step reads it.
        mPresenter.handleDeepLink(getIntent(), getString(R.string.deep_link_host));
    }

    @Override
    protected SplashScreenPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected SplashScreenView getMvpView() {
        return this;
    }

    @Override
    public void updateOrientation(DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Override
    public void openNetworkConnectivityErrorDialog() {
        // The positive button asks the presenter to open settings, and the negative one retries
        // the connectivity check, which may open this dialog again.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.splash_network_connectivity_dialog_title)
                .setMessage(R.string.splash_network_connectivity_dialog_message)
                .setPositiveButton(R.string.splash_network_connectivity_dialog_positive_label, (dialogInterface, i) -> mPresenter.onNetworkConnectivitySettingsRequested())
                .setNegativeButton(R.string.splash_network_connectivity_dialog_neutral_label, (dialogInterface, i) -> mPresenter.onNetworkConnectivityRetryRequested())
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public void openDefaultPage() {
        startActivity(PersistentPlayerActivity.createDefaultIntent(this));
    }

    @Override
    public void openRegistrationPage() {
        startActivity(new Intent(this, AccountSignInActivity.class));
    }

    @Override
    public void openDeepLinkPage(DeepLinkData deepLinkData, LoginStatus loginStatus) {
        DeepLinkUtils.openDeepLink(this, deepLinkData, loginStatus);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openForceUpdateDialog() {
        // Hides the spinner because the launch chain stops here until the user picks an option.
        mProgressBar.setVisibility(View.GONE);

        // Title and message come from mAppMetadataSettings; setCancelable(false) and the
        // outside-touch setting keep back presses and outside taps from closing it.
        mForceUpdateDialog = new AlertDialog.Builder(this)
                .setTitle(mAppMetadataSettings.getForceUpdateTitle())
                .setCancelable(false)
                .setMessage(mAppMetadataSettings.getForceUpdateMessage())
                .setPositiveButton(R.string.splash_force_update_dialog_positive_label, null)
                .setNegativeButton(R.string.splash_force_update_dialog_negative_label, null)
                .create();
        mForceUpdateDialog.setCanceledOnTouchOutside(false);
        // Both buttons get null listeners in the builder and real ones once the dialog is shown. A
        // listener set on the button view itself replaces the dialog's default click handling, so
        // a click no longer dismisses the dialog, and it stays up while the store opens or the
        // activity finishes.
        mForceUpdateDialog.setOnShowListener(dialogInterface -> {
            mForceUpdateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> mPresenter.onUpdateAccepted());
            mForceUpdateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> mPresenter.onUpdateDenied());
        });
        mForceUpdateDialog.show();
    }

    @Override
    public Completable fetchConfig() {
        // Deferred so the settings, defaults and fetch start only when the presenter subscribes,
        // and again on each subscription.
        return Completable.defer(() -> {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // Developer mode stays off in the settings object, which is applied before the
            // defaults are loaded from the XML resource.
            FirebaseRemoteConfigSettings developerModeEnabled = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
            remoteConfig.setConfigSettings(developerModeEnabled);
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            // fetch(0L) requests values with a zero-second cache expiry. The listener is scoped to
            // this activity and completes the emitter on both success and failure, but activates
            // fetched values only on success, so a failed fetch leaves the XML defaults or earlier
            // activated values in force. If no result arrives within 10000 ms (10 s), the timeout
            // signals an error, which the presenter turns into completion.
            return Completable.create( emitter -> remoteConfig.fetch(0L).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    Timber.d("Remote config fetch: Success");
                    remoteConfig.activateFetched();
                } else {
                    Timber.w("Remote config fetch: Failure");
                }
                emitter.onComplete();
            })).timeout(10000L, TimeUnit.MILLISECONDS);
        });
    }

    @Override
    public void update() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mAppMetadataSettings.getAppPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAppMetadataSettings.getPlayStoreListingUrl())));
        }
    }

    @Override
    public void terminate() {
        // The field is null unless openForceUpdateDialog ran; dismissing first keeps the dialog
        // window from outliving the finishing activity.
        if (mForceUpdateDialog != null) mForceUpdateDialog.dismiss();
        finish();
    }
}
