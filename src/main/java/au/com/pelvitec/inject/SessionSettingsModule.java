/*
 * Acts as the module whose methods the SessionSettingsModule factories call to build session,
 * API-settings and ad-settings objects. Each method constructs a new implementation on every call,
 * with no caching here. The settings methods take no arguments, while the user-details, Gigya and
 * token methods wrap a dependency the factory first fetches from its provider.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.model.TokenManagerImpl;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsApiSettings;
import au.com.pelvitec.service.live.LiveApiSettings;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;
import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetailsManager;
import au.com.pelvitec.service.tv.TvApiSettings;

public class SessionSettingsModule {

    SessionApiSettings provideSessionApiSettings() {
        return new SessionApiSettingsImpl();
    }

    LiveApiSettings provideLiveApiSettings() {
        return new LiveApiSettingsImpl();
    }

    TvApiSettings provideTvApiSettings() { return new TvApiSettingsImpl(); }

    WeltaZoSettings provideWeltaZoSettings() {return new WeltaZoSettingsImpl(); }

    HighlightsApiSettings provideHighlightsApiSettings() {return new HighlightsApiSettingsImpl(); }

    HighlightsAdSettings provideHighlightsAdSettings() {
        return new HighlightsAdSettingsImpl();
    }

    /**
     * The builder is consumed in the UserDetailsManagerImpl constructor, which binds that manager
     * to its stored preference at construction time.
     */
    UserDetailsManager provideUserDetailsManager(RxPreferencesBuilder preferencesBuilder) {
        return new UserDetailsManagerImpl(preferencesBuilder);
    }

    GigyaSessionHandler provideGigyaSessionHandler(SessionRepository sessionRepository) {
        return new GigyaSessionHandlerImpl(sessionRepository);
    }

    /**
     * TokenManagerImpl comes from the model package, unlike the other implementations built here,
     * which live in this package.
     */
    TokenManager provideTokenManager(JwtManager jwtManager) {
        return new TokenManagerImpl(jwtManager);
    }
}
