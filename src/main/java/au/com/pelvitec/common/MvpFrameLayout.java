/*
 * FrameLayout base that relays lifecycle calls from its host to a presenter. onCreate runs the
 * subclass hook, then attaches with no intent or saved state. onResume marks the view shown and
 * onPause marks it hidden. onDestroy detaches the presenter before the subclass teardown hook
 * runs.
 */
package au.com.pelvitec.common;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class MvpFrameLayout<VIEW extends BaseView, PRESENTER extends BasePresenter<VIEW>> extends FrameLayout implements BaseView {

    private boolean mResumed;

    public MvpFrameLayout(Context context) {
        super(context);
    }

    public final void onCreate() {
        mResumed = false;
        onCreateImpl();
        getPresenter().attachView(getMvpView(), null, null);
    }

    public final void onResume() {
        // The flag skips repeated resumes, so the presenter gets one shown event per pause and
        // resume cycle; onPause has no such guard.
        if (!mResumed) {
            mResumed = true;
            getPresenter().onViewShown();
        }
    }

    public final void onPause() {
        mResumed = false;
        getPresenter().onViewHidden();
    }

    public final void onDestroy() {
        mResumed = false;
        getPresenter().detachView();
        onDestroyImpl();
    }

    protected abstract VIEW getMvpView();
    protected abstract PRESENTER getPresenter();

    /**
     * Called from {@link #onCreate()} before the Presenter is attached.
     */
    protected void onCreateImpl(){

    }

    /**
     * Called from {@link #onDestroy()}. The Presenter has been detached at the moment.
     */
    protected void onDestroyImpl(){

    }
}
