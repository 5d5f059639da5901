/*
 * Builds a new BrowserPresenter on each request, from the DeviceInfo supplied by the enclosing
 * graph.
 */
package au.com.pelvitec.page.browser;

import au.com.pelvitec.common.DeviceInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class BrowserModule {

    @Provides
    BrowserPresenter provideBrowserPresenter(DeviceInfo info) {
        return new BrowserPresenter(info);
    }
}
