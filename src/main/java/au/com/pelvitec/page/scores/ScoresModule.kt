/*
 * Dagger module that builds a new ScoresPresenter from the device info and Nielsen instances the
 * graph supplies.
 */
package au.com.pelvitec.page.scores

import au.com.pelvitec.analytics.nielsen.Nielsen
import au.com.pelvitec.common.DeviceInfo
import dagger.Module
import dagger.Provides

@Module
class ScoresModule {
    @Provides fun provideScoresPresenter(deviceInfo: DeviceInfo, nielsen: Nielsen): ScoresPresenter {
        return ScoresPresenter(deviceInfo, nielsen)
    }
}
