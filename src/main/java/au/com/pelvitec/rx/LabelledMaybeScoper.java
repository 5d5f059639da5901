/*
 * AutoDispose Maybe scoper that attaches an error callback built from its label, then passes the
 * stream to MaybeScoper for lifecycle scoping. doOnError only observes errors, so subscribers
 * still receive them.
 */
package au.com.pelvitec.rx;

import au.com.pelvitec.utils.RxUtil;

import com.uber.autodispose.LifecycleScopeProvider;
import com.uber.autodispose.MaybeScoper;
import com.uber.autodispose.MaybeSubscribeProxy;

import io.reactivex.Maybe;

public class LabelledMaybeScoper<T> extends MaybeScoper<T> {

    private final String mLabel;

    public LabelledMaybeScoper(String label, LifecycleScopeProvider<?> scopeProvider) {
        super(scopeProvider);
        mLabel = label;
    }

    @Override
    public MaybeSubscribeProxy<T> apply(Maybe<? extends T> upstream) throws Exception {
        // The callback comes from RxUtil, and mLabel fills the %s in the format string.
        Maybe<? extends T> upstreamLabelled = upstream.doOnError(RxUtil.createLogErrorConsumer("Maybe failure. Label: %s", mLabel));
        return super.apply(upstreamLabelled);
    }
}
