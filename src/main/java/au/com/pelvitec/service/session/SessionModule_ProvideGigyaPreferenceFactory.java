/*
 * Dagger Factory that yields a GigyaPreference by passing the provided RxPreferencesBuilder to
 * SessionModule, rejecting a null result. Each get() call builds a new GigyaPreferenceImpl.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideGigyaPreferenceFactory implements Factory<GigyaPreference> {

    private final SessionModule module;

    private final Provider<RxPreferencesBuilder> preferencesBuilderProvider;

    public SessionModule_ProvideGigyaPreferenceFactory(
            final SessionModule module,
            final Provider<RxPreferencesBuilder> preferencesBuilderProvider) {
        this.module = module;
        this.preferencesBuilderProvider = preferencesBuilderProvider;
    }

    @Override
    public GigyaPreference get() {
        // A fresh builder is pulled from the provider on every call.
        return Preconditions.checkNotNull(
                module.provideGigyaPreference(preferencesBuilderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Builds the factory only; the builder provider is not read here.
     */
    public static Factory<GigyaPreference> create(
            final SessionModule module,
            final Provider<RxPreferencesBuilder> preferencesBuilderProvider) {
        return new SessionModule_ProvideGigyaPreferenceFactory(module, preferencesBuilderProvider);
    }
}
