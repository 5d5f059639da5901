/*
 * Builds the presenter for injection by calling the module each time, with schedulers taken from
 * their provider on every call.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePlayerNavigationModule_ProvideLivePresenterFactory implements
        Factory<LivePlayerNavigationPresenter> {

    private LivePlayerNavigationModule module;

    private Provider<BaseSchedulers> schedulersProvider;

    public LivePlayerNavigationModule_ProvideLivePresenterFactory(
            LivePlayerNavigationModule module,
            Provider<BaseSchedulers> schedulersProvider
    ) {
        this.module = module;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public LivePlayerNavigationPresenter get() {
        // A null result from the module throws with this message instead of being injected.
        return Preconditions.checkNotNull(
                module.provideLivePresenter(schedulersProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls the module directly, without the null check that get applies.
     */
    public static LivePlayerNavigationPresenter proxyProvideLivePresenter(
            LivePlayerNavigationModule instance,
            BaseSchedulers schedulers
    ) {
        return instance.provideLivePresenter(schedulers);
    }
}
