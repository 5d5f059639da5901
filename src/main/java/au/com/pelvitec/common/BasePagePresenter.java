/*
 * Adds page-level behaviour to the base presenter: it logs each lifecycle step under the concrete
 * subclass's name and, on attach, passes the injected DeviceInfo to the view. "Shown" is logged
 * after the base state changes, while "hidden" and "destroyed" are logged before them.
 */
package au.com.pelvitec.common;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class BasePagePresenter<VIEW extends BasePageView> extends BasePresenter<VIEW> {

    /**
     * Computed from the runtime class of each instance, so subclasses log under their own name
     * without overriding anything.
     */
    private final String mLogTag = this.getClass().getSimpleName();

    private final DeviceInfo mDeviceInfo;

    public BasePagePresenter(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    @Override
    public void attachView(VIEW view, @Nullable ViewState intentState, @Nullable ViewState bundle) {
        super.attachView(view, intentState, bundle);
        Timber.tag(mLogTag).i("Page created");
        view.updateOrientation(mDeviceInfo);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        Timber.tag(mLogTag).i("Page shown");
    }

    @Override
    public void onViewHidden() {
        Timber.tag(mLogTag).i("Page hidden");
        super.onViewHidden();
    }

    @Override
    public void detachView() {
        Timber.tag(mLogTag).i("Page destroyed");
        super.detachView();
    }

    /**
     * The default reports the result as unhandled, so the activity falls back to its own handling;
     * returning true marks it consumed.
     */
    @CallSuper
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable ViewState intentState) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
