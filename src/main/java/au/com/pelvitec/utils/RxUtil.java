/*
 * Builds an RxJava error consumer that logs each throwable through Timber with a fixed message and
 * format arguments.
 */
package au.com.pelvitec.utils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class RxUtil {
    public static Consumer<? super Throwable> createLogErrorConsumer(String message, Object... args) {
        return throwable -> {
            Timber.e(throwable, message, args);
        };
    }
}
