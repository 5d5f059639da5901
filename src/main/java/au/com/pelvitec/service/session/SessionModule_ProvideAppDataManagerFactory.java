/*
 * Dagger Factory producing AppDataManager from a PreferencesBuilder and SessionSettings through
 * SessionModule. Each get() reads both providers again and makes a new module call, failing on a
 * null result. The static create method only wraps the arguments in a new factory.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;
import au.com.pelvitec.service.app.AppDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideAppDataManagerFactory implements Factory<AppDataManager> {

    private final SessionModule module;

    private final Provider<PreferencesBuilder> preferencesBuilderProvider;

    private final Provider<SessionSettings> sessionSettingsProvider;

    public SessionModule_ProvideAppDataManagerFactory(
            final SessionModule module,
            final Provider<PreferencesBuilder> preferencesBuilderProvider,
            final Provider<SessionSettings> sessionSettingsProvider) {
        this.module = module;
        this.preferencesBuilderProvider = preferencesBuilderProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
    }

    @Override
    public AppDataManager get() {
        // The preferences builder is read before the settings, matching provideAppDataManager's
        // parameter order.
        return Preconditions.checkNotNull(
                module.provideAppDataManager(preferencesBuilderProvider.get(), sessionSettingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * No provider is read here; resolution is deferred until get().
     */
    public static Factory<AppDataManager> create(
            final SessionModule module,
            final Provider<PreferencesBuilder> preferencesBuilderProvider,
            final Provider<SessionSettings> sessionSettingsProvider) {
        return new SessionModule_ProvideAppDataManagerFactory(
                module,
                preferencesBuilderProvider,
                sessionSettingsProvider);
    }
}
