/*
 * AutoDispose Single scoper that attaches an error callback built from its label, then passes the
 * stream to SingleScoper for lifecycle scoping. doOnError only observes errors, so subscribers
 * still receive them.
 */
package au.com.pelvitec.rx;

import au.com.pelvitec.utils.RxUtil;

import com.uber.autodispose.LifecycleScopeProvider;
import com.uber.autodispose.SingleScoper;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.Single;

public class LabelledSingleScoper<T> extends SingleScoper<T> {

    private final String mLabel;

    public LabelledSingleScoper(String label, LifecycleScopeProvider<?> scopeProvider) {
        super(scopeProvider);
        mLabel = label;
    }

    @Override
    public SingleSubscribeProxy<T> apply(Single<? extends T> upstream) throws Exception {
        // The callback comes from RxUtil, and mLabel fills the %s in the format string.
        Single<? extends T> upstreamLabelled = upstream.doOnError(RxUtil.createLogErrorConsumer("Single failure. Label: %s", mLabel));
        return super.apply(upstreamLabelled);
    }
}
