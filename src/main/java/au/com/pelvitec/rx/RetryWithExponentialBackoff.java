package au.com.pelvitec.rx;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Retry controller that automatically retries after exponential backoff. Controls max number of retries.
 */
public class RetryWithExponentialBackoff implements Function<Flowable<Throwable>, Publisher<Object>> {

    private final int mMaxRetries;
    private final long mRetryDelaySeedSeconds;
    private final Scheduler mComputationScheduler;

    public RetryWithExponentialBackoff(int maxRetries, long retryDelaySeedSeconds, Scheduler computationScheduler) {
        mMaxRetries = maxRetries;
        mRetryDelaySeedSeconds = retryDelaySeedSeconds;
        mComputationScheduler = computationScheduler;
    }

    @Override
    public Publisher<Object> apply(Flowable<Throwable> throwableFlowable) throws Exception {
        // Each error is paired with an attempt number from 1 to maxRetries. The error after the last
        // one is passed on, which ends the retried source with that error. The delay is
        // seed^attempt seconds: with seed 2 it is 2, 4, then 8 seconds, and seed 1 gives 1 second
        // each time.
        return throwableFlowable.zipWith(Flowable.range(1, mMaxRetries + 1), (err, retry) -> retry > mMaxRetries
                        ? Flowable.<Long>error(err)
                        : Flowable.timer((long) Math.pow(mRetryDelaySeedSeconds, retry), TimeUnit.SECONDS, mComputationScheduler))
                .flatMap(delay -> delay);
    }
}
