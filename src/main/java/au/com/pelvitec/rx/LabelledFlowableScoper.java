/*
 * AutoDispose Flowable scoper that attaches an error callback built from its label, then passes
 * the stream to FlowableScoper for lifecycle scoping. doOnError only observes errors, so
 * subscribers still receive them.
 */
package au.com.pelvitec.rx;

import au.com.pelvitec.utils.RxUtil;

import com.uber.autodispose.FlowableScoper;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.LifecycleScopeProvider;

import io.reactivex.Flowable;

public class LabelledFlowableScoper<T> extends FlowableScoper<T> {

    private final String mLabel;

    public LabelledFlowableScoper(String label, LifecycleScopeProvider<?> scopeProvider) {
        super(scopeProvider);
        mLabel = label;
    }

    @Override
    public FlowableSubscribeProxy<T> apply(Flowable<? extends T> upstream) throws Exception {
        // The callback comes from RxUtil, and mLabel fills the %s in the format string.
        Flowable<? extends T> upstreamLabelled = upstream.doOnError(RxUtil.createLogErrorConsumer("Flowable failure. Label: %s", mLabel));
        return super.apply(upstreamLabelled);
    }
}
