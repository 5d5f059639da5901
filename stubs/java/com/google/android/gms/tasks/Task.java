/* Stand-in for the Play-services Tasks API (not served by any registry): a task that is already complete when it
 * is handed out, so a listener added to it runs at once. */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final boolean mSuccessful;

    public Task(boolean successful) {
        mSuccessful = successful;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
