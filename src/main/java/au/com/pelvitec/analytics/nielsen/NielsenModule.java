/*
 * Dagger module that binds the Nielsen interface to NielsenImpl and supplies the SDK event
 * notifier. NielsenSettings must be bound elsewhere in the graph.
 */
package au.com.pelvitec.analytics.nielsen;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import timber.log.Timber;

@Module
public class NielsenModule {

    @Provides
    Nielsen provideNielsen(Context context,
                           NielsenSettings settings,
                           NielsenNotifier notifier) {
        return new NielsenImpl(context, settings, notifier);
    }

    @Provides
    NielsenNotifier provideNielsenNotifier() {
        // The notifier only logs each SDK event's three arguments at debug level; no other action
        // is taken.
        return (t, c, d) -> Timber.d("onAppSdkEvent t - " + t + ", c - " + c + ", d - " + d);
    }
}
