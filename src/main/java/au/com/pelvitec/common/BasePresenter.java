/*
 * Base presenter that tracks its view's lifecycle as integers and lets subclasses bind Rx streams
 * that dispose automatically. attachView, onViewShown, onViewHidden and detachView each record the
 * new state in mCurrentLifecycle and emit it on mLifecycleSubject. Both inner scope providers read
 * this shared state and map it to the state that ends a subscription. The expected order is
 * attach, then alternating shown and hidden, then detach.
 */
package au.com.pelvitec.common;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.pelvitec.rx.LabelledFlowableScoper;
import au.com.pelvitec.rx.LabelledMaybeScoper;
import au.com.pelvitec.rx.LabelledObservableScoper;
import au.com.pelvitec.rx.LabelledSingleScoper;

import com.uber.autodispose.FlowableScoper;
import com.uber.autodispose.LifecycleScopeProvider;
import com.uber.autodispose.MaybeScoper;
import com.uber.autodispose.ObservableScoper;
import com.uber.autodispose.OutsideLifecycleException;
import com.uber.autodispose.SingleScoper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BasePresenter<VIEW extends BaseView> {

    // Lifecycle states: 0 created, 1 shown, 2 hidden, 3 detached
    private Integer mCurrentLifecycle = null;

    /**
     * Null before attachView and after detachView, so subclasses must check it before use.
     */
    @Nullable
    protected VIEW mView;

    /**
     * Replays the latest state to new subscribers, so scopers bound mid-lifecycle still see the
     * current state; it emits nothing before the first attachView.
     */
    private final BehaviorSubject<Integer> mLifecycleSubject = BehaviorSubject.create();
    private final UntilHiddenScopeProvider mUntilHiddenScopeProvider = new UntilHiddenScopeProvider();
    private final UntilDetachScopeProvider mUntilDetachScopeProvider = new UntilDetachScopeProvider();

    protected BasePresenter() {
    }

    @CallSuper
    public void attachView(VIEW view, @Nullable ViewState intentState, @Nullable ViewState bundle) {
        mView = view;
        // The field is set before emitting, so a subscriber reacting to the event peeks a matching
        // current state.
        mCurrentLifecycle = 0;
        mLifecycleSubject.onNext(0);
    }

    @CallSuper
    public void detachView() {
        mCurrentLifecycle = 3;
        mLifecycleSubject.onNext(3);
        // Cleared only after 3 is emitted, so subscribers reacting to the detach event still see
        // the view.
        mView = null;
    }

    @CallSuper
    public void onViewShown() {
        mCurrentLifecycle = 1;
        mLifecycleSubject.onNext(1);
    }

    @CallSuper
    public void onViewHidden() {
        mCurrentLifecycle = 2;
        mLifecycleSubject.onNext(2);
    }

    @CallSuper
    public void onViewFinishing() {
        // Hook point for view finishing
    }

    @CallSuper
    public void storeViewState(ViewState bundle) {
        // See AndroidViewState and savedInstanceState
    }

    // whenToUnsubscribe 0 disposes when the view is hidden, any other value when it is detached
    protected <T> ObservableScoper<T> autoDisposeObservable(int whenToUnsubscribe, @NonNull String logTag) {
        // With whenToUnsubscribe 0 while the state is 1, the subscription ends when 2 is emitted;
        // passing 1 instead waits for 3.
        return new LabelledObservableScoper<>(logTag, whenToUnsubscribe == 0 ? mUntilHiddenScopeProvider : mUntilDetachScopeProvider);
    }

    protected <T> SingleScoper<T> autoDisposeSingle(int whenToUnsubscribe, @NonNull String logTag) {
        return new LabelledSingleScoper<>(logTag, whenToUnsubscribe == 0 ? mUntilHiddenScopeProvider : mUntilDetachScopeProvider);
    }

    protected <T> FlowableScoper<T> autoDisposeFlowable(int whenToUnsubscribe, @NonNull String logTag) {
        return new LabelledFlowableScoper<>(logTag, whenToUnsubscribe == 0 ? mUntilHiddenScopeProvider : mUntilDetachScopeProvider);
    }

    protected <T> MaybeScoper<T> autoDisposeMaybe(int whenToUnsubscribe, @NonNull String logTag) {
        return new LabelledMaybeScoper<>(logTag, whenToUnsubscribe == 0 ? mUntilHiddenScopeProvider : mUntilDetachScopeProvider);
    }

    /**
     * Ends subscriptions at the next hidden event; binding is refused once the view is hidden or
     * detached.
     */
    private final class UntilHiddenScopeProvider implements LifecycleScopeProvider<Integer> {

        private final Function<Integer, Integer> CORRESPONDING_EVENTS = (lifecycle) -> {
            switch (lifecycle) {
                case 0:
                case 1:
                    return 2;
                case 2:
                case 3:
                    throw new OutsideLifecycleException("Cannot bind to Presenter lifecycle when outside of it.");
                default:
                    // Reachable only for values outside 0 to 3, which this class never emits.
                    throw new UnsupportedOperationException("Binding to " + lifecycle + " not yet implemented");
            }
        };

        @Override
        public Observable<Integer> lifecycle() {
            // Both providers share the presenter's subject and current state, so one lifecycle
            // drives every scoper.
            return BasePresenter.this.mLifecycleSubject;
        }

        @Override
        public Function<Integer, Integer> correspondingEvents() {
            return CORRESPONDING_EVENTS;
        }

        @Override
        public Integer peekLifecycle() {
            return BasePresenter.this.mCurrentLifecycle;
        }
    }

    /**
     * Ends subscriptions only at detach, so they survive hide and show cycles; for example, a
     * stream bound while hidden (2) still ends at 3.
     */
    private final class UntilDetachScopeProvider implements LifecycleScopeProvider<Integer> {

        private final Function<Integer, Integer> CORRESPONDING_EVENTS = new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer lifecycle) {
                switch (lifecycle) {
                    case 0:
                    case 1:
                    case 2:
                        return 3;
                    case 3:
                        // Binding is refused only after detach; hidden views can still bind.
                        throw new OutsideLifecycleException("Cannot bind to Presenter lifecycle when outside of it.");
                    default:
                        throw new UnsupportedOperationException("Binding to " + lifecycle + " not yet implemented");
                }
            }
        };

        @Override
        public Observable<Integer> lifecycle() {
            return BasePresenter.this.mLifecycleSubject;
        }

        @Override
        public Function<Integer, Integer> correspondingEvents() {
            return CORRESPONDING_EVENTS;
        }

        @Override
        public Integer peekLifecycle() {
            return BasePresenter.this.mCurrentLifecycle;
        }
    }
}
