/* Stand-in for the Google Cast framework (not served by any registry): starts a session when the stand-in receiver route is selected and ends it,
 * returning the router to the phone. Ending releases the route first: the cast state leaves CONNECTED while the ending session and
 * its media client (with the receiver's last position) can still be read, then the session goes. */
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {

    private final MediaRouter mRouter;
    private final Runnable mOnStateChanged;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> mListeners = new CopyOnWriteArrayList<>();
    private CastSession mSession;
    private boolean mEnding;

    SessionManager(MediaRouter router, Runnable onStateChanged) {
        mRouter = router;
        mOnStateChanged = onStateChanged;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener,
                                          Class<CastSession> sessionClass) {
        mListeners.add(listener);
    }

    /**
     * The session being started or running, null when casting is off.
     */
    public CastSession getCurrentCastSession() {
        return mSession;
    }

    boolean isEnding() {
        return mEnding;
    }

    void startSession(MediaRouter.RouteInfo route) {
        CastSession session = new CastSession(new CastDevice(route.getName()), UUID.randomUUID().toString());
        mSession = session;
        for (SessionManagerListener<CastSession> listener : mListeners) {
            listener.onSessionStarting(session);
        }
        mOnStateChanged.run();
        // The device answers on a later main-thread turn.
        mHandler.post(() -> {
            if (mSession != session) {
                return;
            }
            session.setConnected(true);
            for (SessionManagerListener<CastSession> listener : mListeners) {
                listener.onSessionStarted(session, session.getSessionId());
            }
            mOnStateChanged.run();
        });
    }

    /**
     * Stopping the receiver and leaving it are the same for the stand-in device: its media client goes with the session.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = mSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : mListeners) {
            listener.onSessionEnding(session);
        }
        mEnding = true;
        mOnStateChanged.run();
        mEnding = false;
        mSession = null;
        session.setConnected(false);
        for (SessionManagerListener<CastSession> listener : mListeners) {
            listener.onSessionEnded(session, 0);
        }
        mOnStateChanged.run();
        mRouter.selectRoute(mRouter.getDefaultRoute());
    }
}
