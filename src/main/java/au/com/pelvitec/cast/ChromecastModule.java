/*
 * Dagger module for the Chromecast components. The manager is built around the shared CastContext
 * when one can be obtained. The settings object records whether casting is supported, and the
 * session listener and repository share the same settings and advertisement repository.
 */
package au.com.pelvitec.cast;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.player.cast.ChromecastContextImpl;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.player.cast.ChromecastSessionManagerListener;
import au.com.pelvitec.player.cast.ChromecastSettings;

import com.google.android.gms.cast.framework.CastContext;

import dagger.Module;
import dagger.Provides;

import timber.log.Timber;

@Module
public class ChromecastModule {

    @Provides
    ChromecastManager provideChromecastManager(Context context,
                                               ChromecastSettings settings,
                                               ChromecastSessionManagerListener listener,
                                               BaseSchedulers schedulers) {

        // Stays null when getSharedInstance throws; the manager is still built, wrapping a null
        // context.
        CastContext castContext = null;

        try {
            castContext = CastContext.getSharedInstance(context);

            // Casting support is only set to true after the shared instance is obtained. On
            // failure the flag is left untouched, not set to false.
            settings.setSupportChromeCast(true);
        } catch (Exception e) {
            // Any exception is logged and swallowed so that dependency injection goes on.
            Timber.e(e);
        }

        return new ChromecastManager(new ChromecastContextImpl(castContext, settings), settings, listener, schedulers);
    }

    @Provides
    ChromecastSessionManagerListener provideChromecastSessionManagerListener(ChromecastSettings settings,
                                                                             AdvertisementRepository repository) {
        // The listener receives the same settings and ad repository instances that the graph
        // injects here.
        return new ChromecastSessionManagerListener(settings, repository);
    }

    @Provides
    ChromecastRepository provideChromecastRepository(ChromecastSettings chromecastSettings, AdvertisementRepository advertisementRepository) {
        return new ChromecastRepository(chromecastSettings, advertisementRepository);
    }
}
