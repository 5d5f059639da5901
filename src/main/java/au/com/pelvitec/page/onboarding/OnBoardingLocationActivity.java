/*
 * An onboarding screen that asks whether to use the device location and then moves on to the
 * player page. On first creation Dagger injects a fresh presenter. After a configuration change
 * the presenter retained by the previous instance is reused instead, so a location or market
 * request already in flight survives rotation. The activity is the presenter's view: it turns the
 * two button taps into one stream, shows or hides the progress bar, and on request ends the
 * onboarding task by launching the default player page.
 */
package au.com.pelvitec.page.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.service.location.GeolocationProviderModule;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;
import au.com.pelvitec.utils.RxBindingUtil;
import au.com.pelvitec.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import javax.inject.Inject;

public class OnBoardingLocationActivity extends MvpActivity<OnBoardingLocationView, OnBoardingLocationPresenter>
        implements OnBoardingLocationView {

    @BindView(R.id.view_progress_bar)
    View mProgressView;

    @Inject
    OnBoardingLocationPresenter mPresenter;

    /**
     * Builds a plain explicit intent with no extras, so callers need only a context.
     */
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, OnBoardingLocationActivity.class);
    }

    @Override
    public void updateOrientation(DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Override
    public void toggleProgressBarVisibility(boolean isInProgress) {
        ViewUtil.toggleVisibility(mProgressView, isInProgress);
    }

    @Override
    protected void onCreateImpl(@Nullable Bundle savedInstanceState) {
        // Non-null only when the activity is recreated after a configuration change; it is
        // whatever onRetainCustomNonConfigurationInstance returned, which here is always the
        // presenter.
        Object object = getLastCustomNonConfigurationInstance();
        if (object != null) {
            mPresenter = (OnBoardingLocationPresenter) object;
        } else {
            // Only a fresh start builds the subcomponent. The geolocation module is given this
            // activity, so the retained path above reuses a presenter whose delegate was built
            // against the earlier instance.
            DaggerUtils.getAppBaseComponent(this)
                    .plus(new OnBoardingLocationModule(), new GeolocationProviderModule(this))
                    .inject(this);
        }
        // The layout must be inflated before binding, because binding looks up the progress bar by
        // id in the content view.
        setContentView(R.layout.activity_onboarding_location);
        ButterKnife.bind(this);
    }

    @Nullable
    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Handing the presenter to the framework is what lets onCreateImpl pick it up again after
        // rotation.
        return mPresenter;
    }

    @Override
    protected OnBoardingLocationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<ButtonType> getButtonTypeClickObservable() {
        // Maps each button id to its enum value so the presenter sees one stream of ButtonType and
        // never deals with view ids.
        return RxBindingUtil.<ButtonType>newClicksBuilder(this)
                .add(R.id.enable_button, ButtonType.ENABLE_LOCATION)
                .add(R.id.not_now_button, ButtonType.NOT_NOW)
                .create();
    }

    @Override
    public void showDefaultPage() {
        startActivity(PersistentPlayerActivity.createDefaultIntent(this));
        // Finishing the affinity closes the onboarding activities beneath this one too, so Back
        // from the player does not return here.
        finishAffinity();
    }

    @Override
    protected OnBoardingLocationView getMvpView() {
        return this;
    }
}
