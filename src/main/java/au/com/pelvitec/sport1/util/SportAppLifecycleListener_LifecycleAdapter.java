/*
 * Dispatches lifecycle events to a SportAppLifecycleListener through direct calls instead of
 * annotation lookup. ON_START maps to onMoveToForeground and ON_STOP maps to onMoveToBackground;
 * every other event does nothing. When a MethodCallsLogger is supplied, each call goes through
 * only if the logger approves it.
 */
package au.com.pelvitec.sport1.util;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class SportAppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final SportAppLifecycleListener mReceiver;

    SportAppLifecycleListener_LifecycleAdapter(SportAppLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The onAny pass returns at once because the receiver declares no ON_ANY handler; its two
        // methods run only on the pass for their specific event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a null logger the call always happens; otherwise approveCall decides whether
            // onMoveToForeground is invoked for this event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Uses the same gate as the ON_START branch, keyed on the onMoveToBackground method
            // name.
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
    }
}
