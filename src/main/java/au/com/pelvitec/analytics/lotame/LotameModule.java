/*
 * Dagger module that builds a new LotameImpl on every request from the injected context, settings,
 * session repository and schedulers.
 */
package au.com.pelvitec.analytics.lotame;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.service.session.SessionRepository;

import dagger.Module;
import dagger.Provides;

@Module
public
class LotameModule {
    @Provides
    Lotame provideLotame(Context context, LotameSettings lotameSettings, SessionRepository sessionRepository, BaseSchedulers schedulers) {
        return new LotameImpl(context, lotameSettings, sessionRepository, schedulers);
    }
}
