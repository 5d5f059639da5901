package au.com.pelvitec.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Drives a BasePagePresenter: created in onCreate, shown in onResumeFragments, hidden in onPause,
 * detached in onDestroy.
 */
public abstract class MvpActivity<VIEW extends BasePageView, PRESENTER extends BasePagePresenter<VIEW>> extends AppCompatActivity implements BasePageView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!shouldCreateActivity()) {
            // The activity should not be set up, so skip the further steps
            super.onCreate(null);
            return;
        }

        super.onCreate(savedInstanceState);
        onCreateImpl(savedInstanceState);
        // Either state may be null: an intent without extras, or a fresh start.
        getPresenter().attachView(getMvpView(), AndroidViewState.from(getIntent()), AndroidViewState.from(savedInstanceState));
    }

    @Override
    protected final void onResumeFragments() {
        super.onResumeFragments();
        onResumeFragmentsImpl();
        // Fragments are resumed before the presenter is told the page is shown.
        getPresenter().onViewShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onViewHidden();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState before super saves it.
        getPresenter().storeViewState(AndroidViewState.from(outState));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs only when the presenter returns false.
        if (!getPresenter().handleActivityResult(requestCode, resultCode, AndroidViewState.from(data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPresenter().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected final void onDestroy() {
        PRESENTER presenter = getPresenter();
        // getPresenter may return null here; then detach and the finishing hook are both skipped.
        if (presenter != null) {
            presenter.detachView();
            // Only when the activity is finishing, not when it is destroyed for recreation, and
            // only after detach.
            if (isFinishing()) {
                presenter.onViewFinishing();
            }
        }
        super.onDestroy();
        // Runs after super.onDestroy, with the presenter already detached.
        onDestroyImpl();
    }

    protected abstract VIEW getMvpView();
    protected abstract PRESENTER getPresenter();


    /**
     * Override this in order to dictate whether the implemented activity should construct itself
     *
     * @return A boolean as to whether the MVPActivity implementation should construct or not
     */
    protected boolean shouldCreateActivity() {
        return true;
    }

    /**
     * Fired after the instance state is restored. Also see {@link #onCreate(Bundle)}.
     *
     * Base {@link #onCreate(Bundle)} would be called before calling this method. The Presenter is
     * attached after this method returns.
     *
     * @param savedInstanceState null on a fresh start; non-null if restored
     */
    protected abstract void onCreateImpl(@Nullable Bundle savedInstanceState);

    protected void onResumeFragmentsImpl(){
        
    }

    protected void onDestroyImpl(){
        
    }

}
