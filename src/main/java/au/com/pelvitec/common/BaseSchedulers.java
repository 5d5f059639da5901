/*
 * Abstracts the three RxJava Schedulers used for background, computation and main-thread work.
 */
package au.com.pelvitec.common;

import io.reactivex.Scheduler;

public interface BaseSchedulers {
    Scheduler backgroundThread();
    Scheduler computation();
    Scheduler mainThread();
}
