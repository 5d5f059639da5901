/*
 * A Dagger module that gives the highlights navigation screen its shared tab selector and a new
 * presenter built on the injected schedulers.
 */
package au.com.pelvitec.page.highlights;

import android.support.annotation.NonNull;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.Module;
import dagger.Provides;

@Module
public class HighlightsPlayerNavigationModule {

    @Provides
    HighlightsPlayerNavigationTabSelector provideHighlightsTabSelector() {
        // Returns the singleton for the whole process, so every injection shares one current tab
        // position and one deep link.
        return HighlightsPlayerNavigationTabSelector.getInstance();
    }

    @Provides
    HighlightsPlayerNavigationPresenter provideHighlightsPlayerNavigationPresenter(
            @NonNull final BaseSchedulers schedulers) {
        return new HighlightsPlayerNavigationPresenter(schedulers);
    }
}
