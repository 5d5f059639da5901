package au.com.pelvitec.player.cast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide cast queue. It is emptied before a new video is cast.
 */
public class QueueDataProvider {

    private static QueueDataProvider sInstance;

    private final List<Object> mQueue = new ArrayList<>();

    private QueueDataProvider() {
    }

    public static synchronized QueueDataProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QueueDataProvider();
        }
        return sInstance;
    }

    public synchronized void removeAll() {
        mQueue.clear();
    }
}
