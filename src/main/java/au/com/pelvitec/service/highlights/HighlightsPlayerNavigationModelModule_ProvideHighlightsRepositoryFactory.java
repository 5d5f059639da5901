/*
 * Adapts the module's facade-repository method to Dagger's Factory interface. The facade's three
 * child repositories come from Providers that get() resolves on each call, before it hands them to
 * the module and rejects a null result. Instances come from either the constructor or the static
 * create method. The static proxy method calls the module directly, without providers or a null
 * check.
 */
package au.com.pelvitec.service.highlights;

import au.com.pelvitec.service.videoservice.VideoServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory
        implements Factory<HighlightsRepository> {

    /**
     * The module and providers are set once in the constructor; get() reads them but never
     * replaces them.
     */
    private HighlightsPlayerNavigationModelModule module;

    private Provider<HighlightsCategoriesRepository> highlightsCategoriesRepositoryProvider;

    private Provider<HighlightsContentRepository> highlightsContentRepositoryProvider;

    private Provider<VideoServiceRepository> videoServiceRepositoryProvider;

    public HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory(
            HighlightsPlayerNavigationModelModule module,
            Provider<HighlightsCategoriesRepository> highlightsCategoriesRepositoryProvider,
            Provider<HighlightsContentRepository> highlightsContentRepositoryProvider,
            Provider<VideoServiceRepository> videoServiceRepositoryProvider) {
        this.module = module;
        this.highlightsCategoriesRepositoryProvider = highlightsCategoriesRepositoryProvider;
        this.highlightsContentRepositoryProvider = highlightsContentRepositoryProvider;
        this.videoServiceRepositoryProvider = videoServiceRepositoryProvider;
    }

    /**
     * This is equivalent to calling the constructor with the same arguments and adds no checks on
     * them.
     */
    public static HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory create(
            HighlightsPlayerNavigationModelModule module,
            Provider<HighlightsCategoriesRepository> highlightsCategoriesRepositoryProvider,
            Provider<HighlightsContentRepository> highlightsContentRepositoryProvider,
            Provider<VideoServiceRepository> videoServiceRepositoryProvider) {
        return new HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory(
                module,
                highlightsCategoriesRepositoryProvider,
                highlightsContentRepositoryProvider,
                videoServiceRepositoryProvider);
    }

    /**
     * The three children are resolved in the order categories, content, then video service,
     * matching the module's parameter order. A fresh HighlightsRepository is built on every call.
     * Preconditions.checkNotNull throws a NullPointerException with the message if the module
     * returns null.
     */
    @Override
    public HighlightsRepository get() {
        return Preconditions
                .checkNotNull(
                        module.provideHighlightsRepository(
                                highlightsCategoriesRepositoryProvider.get(),
                                highlightsContentRepositoryProvider.get(),
                                videoServiceRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The categories repository is taken as Object and cast before the module is called. Passing
     * anything other than a HighlightsCategoriesRepository therefore fails with a
     * ClassCastException, while null passes the cast unchanged.
     */
    public static HighlightsRepository proxyProvideHighlightsRepository(
            HighlightsPlayerNavigationModelModule instance,
            Object highlightsCategoriesRepository,
            HighlightsContentRepository highlightsContentRepository,
            VideoServiceRepository videoServiceRepository) {
        return instance.provideHighlightsRepository(
                (HighlightsCategoriesRepository) highlightsCategoriesRepository, highlightsContentRepository, videoServiceRepository);
    }
}
