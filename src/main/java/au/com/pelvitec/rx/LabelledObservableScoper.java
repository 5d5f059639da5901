/*
 * AutoDispose Observable scoper that attaches an error callback built from its label, then passes
 * the stream to ObservableScoper for lifecycle scoping. doOnError only observes errors, so
 * subscribers still receive them.
 */
package au.com.pelvitec.rx;

import au.com.pelvitec.utils.RxUtil;

import com.uber.autodispose.LifecycleScopeProvider;
import com.uber.autodispose.ObservableScoper;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

public class LabelledObservableScoper<T> extends ObservableScoper<T> {

    private final String mLabel;

    public LabelledObservableScoper(String label, LifecycleScopeProvider<?> scopeProvider) {
        super(scopeProvider);
        mLabel = label;
    }

    @Override
    public ObservableSubscribeProxy<T> apply(Observable<? extends T> upstream) throws Exception {
        // The callback comes from RxUtil, and mLabel fills the %s in the format string, which here
        // names an Observable.
        Observable<? extends T> upstreamLabelled = upstream.doOnError(RxUtil.createLogErrorConsumer("Observable failure. Label: %s", mLabel));
        return super.apply(upstreamLabelled);
    }
}
