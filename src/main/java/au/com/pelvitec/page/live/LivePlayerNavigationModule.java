/*
 * Supplies the presenter for the layout's injection, building it from the shared schedulers.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.common.BaseSchedulers;

import dagger.Module;
import dagger.Provides;

@Module
public class LivePlayerNavigationModule {

    @Provides
    LivePlayerNavigationPresenter provideLivePresenter(
            BaseSchedulers schedulers
    ) {
        return new LivePlayerNavigationPresenter(schedulers);
    }
}
