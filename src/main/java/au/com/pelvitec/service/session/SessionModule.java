/*
 * Provider methods that build the session layer's objects, each forwarding its arguments straight
 * to one constructor. SessionApiSettings, OkHttpClient, Gson and DiskCache are handed to every
 * HTTP repository here, and JwtManager is built from the create and renew token repositories and
 * then passed into SessionRepository. GigyaPreference is taken by both JwtManager and
 * SessionRepository. The factory classes call these methods on a held SessionModule instance, so
 * each call returns a new object unless the caller caches it.
 */
package au.com.pelvitec.service.session;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.session.availability.SessionApiAvailabilityRepository;
import au.com.pelvitec.service.session.create.SessionCreateTokenRepository;
import au.com.pelvitec.service.session.info.AccountInfoRepository;
import au.com.pelvitec.service.session.jwt.JwtFactory;
import au.com.pelvitec.service.session.premium.PremiumPurchaseRepository;
import au.com.pelvitec.service.session.renew.SessionRenewTokenRepository;
import au.com.pelvitec.utils.AppLifecycleListener;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class SessionModule {

    /**
     * JwtManager wraps decodeToken's result in Optional.ofNullable, so a null return from the
     * factory built here counts as an undecodable token rather than an error.
     */
    JwtFactory provideJwtFactory(Gson gson) {
        return new JwtFactory(gson);
    }

    /**
     * Uses the standard PreferencesBuilder, not the Rx builder that the Gigya token preference is
     * built from.
     */
    AppDataManager provideAppDataManager(PreferencesBuilder preferencesBuilder,
                                         SessionSettings sessionSettings) {
        return new AppDataManager(preferencesBuilder, sessionSettings);
    }

    /**
     * Returns the package-private GigyaPreferenceImpl through the public interface, so code
     * outside this package only ever sees GigyaPreference.
     */
    GigyaPreference provideGigyaPreference(RxPreferencesBuilder preferencesBuilder) {
        return new GigyaPreferenceImpl(preferencesBuilder);
    }

    /**
     * Arguments go to the JwtManager constructor in its declared order. JwtManager reads the
     * GigyaPreference to decide whether its token cycler may start and to create a new JWT when
     * none is active.
     */
    JwtManager provideJwtManager(SessionCreateTokenRepository sessionCreateTokenRepository,
                                 SessionRenewTokenRepository sessionRenewTokenRepository,
                                 JwtFactory jwtFactory,
                                 SessionSettings sessionSettings,
                                 GigyaPreference gigyaPreference,
                                 DeviceInfo deviceInfo,
                                 BaseSchedulers schedulers) {
        return new JwtManager(sessionCreateTokenRepository,
                sessionRenewTokenRepository,
                jwtFactory,
                sessionSettings,
                gigyaPreference,
                deviceInfo, schedulers);
    }

    /**
     * Context and UserDetailsManager are passed through along with the Gigya settings, session
     * handler and schedulers.
     */
    GigyaService provideGigyaService(Context context,
                                     GigyaSettings gigyaSettings,
                                     GigyaSessionHandler gigyaSessionHandler,
                                     UserDetailsManager userDetailsManager,
                                     BaseSchedulers schedulers) {

        return new GigyaService(context,
                gigyaSettings,
                gigyaSessionHandler,
                userDetailsManager, schedulers);
    }

    /**
     * The parameter order here differs from the constructor's, so any edit must follow the
     * SessionRepository signature rather than this list.
     */
    SessionRepository provideSessionRepository(SessionSettings sessionSettings,
                                               GigyaPreference gigyaPreference,
                                               UserDetailsManager userDetailsManager,
                                               SessionApiAvailabilityRepository sessionApiAvailabilityRepository,
                                               PremiumPurchaseRepository premiumPurchaseRepository,
                                               DeviceInfo deviceInfo,
                                               NetworkInspector networkInspector,
                                               JwtManager jwtManager,
                                               AppLifecycleListener appLifecycleListener) {

        // The constructor takes jwtManager third and networkInspector before deviceInfo; swapping
        // positions would compile only where types happen to match, so keep this order.
        return new SessionRepository(
                sessionSettings,
                gigyaPreference,
                jwtManager,
                userDetailsManager,
                sessionApiAvailabilityRepository,
                premiumPurchaseRepository,
                networkInspector,
                deviceInfo,
                appLifecycleListener);
    }

    /**
     * Needs only the four dependencies shared by all the HTTP repositories: client, Gson, disk
     * cache and API settings.
     */
    SessionApiAvailabilityRepository provideSessionApiAvailabilityRepository(
            OkHttpClient httpClient,
            Gson gson,
            DiskCache diskCache,
            SessionApiSettings sessionApiSettings) {

        return new SessionApiAvailabilityRepository(
                httpClient,
                gson,
                diskCache,
                sessionApiSettings
        );
    }

    /**
     * Adds TokenManager to the shared four, placed before SessionApiSettings in the constructor
     * call.
     */
    PremiumPurchaseRepository providePremiumPurchaseRepository(OkHttpClient httpClient,
                                                               Gson gson,
                                                               DiskCache diskCache,
                                                               TokenManager tokenManager,
                                                               SessionApiSettings sessionApiSettings) {

        return new PremiumPurchaseRepository(
                httpClient,
                gson,
                diskCache,
                tokenManager,
                sessionApiSettings
        );
    }

    /**
     * Same four dependencies as the renew repository; JwtManager uses this one to exchange a Gigya
     * token for a session token.
     */
    SessionCreateTokenRepository provideSessionCreateTokenRepository(
            OkHttpClient httpClient,
            Gson gson,
            DiskCache diskCache,
            SessionApiSettings sessionApiSettings) {

        return new SessionCreateTokenRepository(
                httpClient,
                gson,
                diskCache,
                sessionApiSettings
        );
    }

    /**
     * JwtManager uses this repository to swap the active JWT's encoded token for a new session
     * token.
     */
    SessionRenewTokenRepository provideSessionRenewTokenRepository(
            OkHttpClient httpClient,
            Gson gson,
            DiskCache diskCache,
            SessionApiSettings sessionApiSettings) {

        return new SessionRenewTokenRepository(
                httpClient,
                gson,
                diskCache,
                sessionApiSettings
        );
    }

    /**
     * Takes both TokenManager and UserDetailsManager on top of the shared four, in the order the
     * constructor expects.
     */
    AccountInfoRepository provideAccountInfoRepository(
            OkHttpClient httpClient,
            Gson gson,
            DiskCache diskCache,
            TokenManager tokenManager,
            UserDetailsManager userDetailsManager,
            SessionApiSettings sessionApiSettings) {

        return new AccountInfoRepository(
                httpClient,
                gson,
                diskCache,
                tokenManager,
                userDetailsManager,
                sessionApiSettings
        );
    }
}
