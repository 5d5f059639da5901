/*
 * CompletableObserver that ignores subscription and completion and logs any error through Timber,
 * tagged with the label given at construction. Because it keeps no Disposable, a subscription
 * cannot be cancelled through it.
 */
package au.com.pelvitec.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class EmptyCompletableObserver implements CompletableObserver {

    private final String mLabel;

    public EmptyCompletableObserver(String label) {
        mLabel = label;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Do nothing
    }

    @Override
    public void onComplete() {
        // Do nothing
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Observable failure. Label: %s", mLabel);
    }
}
