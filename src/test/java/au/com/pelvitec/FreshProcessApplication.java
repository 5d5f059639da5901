package au.com.pelvitec;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;

import org.apache.commons.lang3.reflect.FieldUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import au.com.pelvitec.sport1.SportApplication;
import timber.log.Timber;

/**
 * The app's Application (named in src/test/resources/robolectric.properties) as a new process starts it. Robolectric
 * runs all tests in one JVM and creates a new Application per test, but the process-wide statics of the app and its
 * libraries carry over from the test before; they are reset here, before the app's own onCreate, to the state a fresh
 * process has.
 */
public class FreshProcessApplication extends SportApplication {

    @Override
    public void onCreate() {
        try {
            // lifecycle: a new process owner; the dispatcher that injects the ReportFragment has not been started yet
            Object owner = ProcessLifecycleOwner.get();
            FieldUtils.writeField(owner, "mRegistry", new LifecycleRegistry((ProcessLifecycleOwner) owner), true);
            FieldUtils.writeField(owner, "mStartedCounter", 0, true);
            FieldUtils.writeField(owner, "mResumedCounter", 0, true);
            FieldUtils.writeField(owner, "mPauseSent", true, true);
            FieldUtils.writeField(owner, "mStopSent", true, true);
            FieldUtils.writeStaticField(Class.forName("android.arch.lifecycle.LifecycleDispatcher"), "sInitialized",
                    new AtomicBoolean(false), true);
            // the app's own singletons (tab selections, deep links, cast queue)
            for (String name : new String[]{"au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabSelector",
                    "au.com.pelvitec.page.highlights.HighlightsPlayerNavigationTabSelector",
                    "au.com.pelvitec.page.live.LivePlayerNavigationTabSelector"}) {
                FieldUtils.writeStaticField(Class.forName(name), "mInstance", null, true);
            }
            FieldUtils.writeStaticField(Class.forName("au.com.pelvitec.player.cast.QueueDataProvider"), "sInstance", null, true);
            // ButterKnife takes clicks again once a click's runnable ran on the main looper; an earlier test's looper ends before
            FieldUtils.writeStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the trees planted by earlier apps
        Timber.uprootAll();
        super.onCreate();
    }
}
