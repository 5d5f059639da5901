/*
 * Dagger factory for the featured tab selector. get asks the stored module for the selector and
 * throws if the result is null, while the static proxy calls the module without that check.
 * Because the module returns the shared singleton, every call yields the same selector object.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HighlightsFeaturedTabModule_ProvideHighlightsFeaturedTabSelectorFactory implements Factory<HighlightsFeaturedTabSelector> {
    private HighlightsFeaturedTabModule module;
    
    public HighlightsFeaturedTabModule_ProvideHighlightsFeaturedTabSelectorFactory(
            HighlightsFeaturedTabModule module) {
        this.module = module;
    }

    @Override
    public HighlightsFeaturedTabSelector get() {  
        return Preconditions.checkNotNull(
          module.provideHighlightsFeaturedTabSelector(), 
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HighlightsFeaturedTabSelector proxyProvideHighlightsFeaturedTabSelector(
            HighlightsFeaturedTabModule instance) {
        return instance.provideHighlightsFeaturedTabSelector();
    }

}
