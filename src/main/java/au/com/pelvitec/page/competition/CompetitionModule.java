/*
 * Builds a new CompetitionPresenter on each request from the parent graph's DeviceInfo.
 */
package au.com.pelvitec.page.competition;

import au.com.pelvitec.common.DeviceInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class CompetitionModule {

  @Provides
  CompetitionPresenter provideCompetitionPresenter(DeviceInfo deviceInfo) {
    return new CompetitionPresenter(deviceInfo);
  }
}
