/*
 * Serves as the process-wide entry point. onCreate initialises Firebase, builds the Dagger
 * AppComponent, injects this object's fields and then starts the injected services. Activities
 * reach the component through AppBaseContract, and player views reach a dependencies factory
 * through VideoPlayerContract. Both of these need onCreate to have run first.
 */
package au.com.pelvitec.sport1;

import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwner;

import au.com.pelvitec.AppBaseContract;
import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.page.AppBaseComponent;
import au.com.pelvitec.player.VideoPlayerContract;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.sport1.inject.AppComponent;
import au.com.pelvitec.sport1.inject.AppModule;
import au.com.pelvitec.sport1.inject.DaggerAppComponent;
import au.com.pelvitec.utils.AppLifecycleListener;

import com.google.firebase.FirebaseApp;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Builds the app-wide component, then starts reporting, foreground tracking, the session's token
 * cycling, push topic subscriptions and Chromecast.
 */
public class SportApplication extends Application implements AppBaseContract, VideoPlayerContract {

    // Package-visible: SportApplication_MembersInjector writes them.
    @Inject AppLifecycleListener mAppLifecycleListener;
    @Inject ReportingTree mReportingTree;
    @Inject SessionRepository mSessionRepository;
    @Inject PushNotifications mPushNotifications;
    @Inject JwtManager mJwtManager;
    @Inject ChromecastManager mChromecastManager;
    @Inject Provider<VideoPlayerDependenciesFactory> mVideoPlayerDependenciesFactory;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Remote config and messaging need the default Firebase app before any settings are read.
        FirebaseApp.initializeApp(this);

        // AppModule receives this Application, and the module's provideApplicationContext()
        // supplies the Context binding.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Injection has to come before the lines below, which use the injected fields; until then
        // those fields are all null.
        mAppComponent.inject(this);

        // The reporting tree is planted first so that Timber logs from the start-up calls after it
        // reach the tree.
        Timber.plant(mReportingTree);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleListener);
        mSessionRepository.onAppStart();
        mPushNotifications.init();
        mChromecastManager.init();
    }

    @Override
    public AppBaseComponent getAppBaseComponent() {
        // Returns null when called before onCreate has built the component.
        return mAppComponent;
    }

    @Override
    public VideoPlayerDependenciesFactory getVideoPlayerDependenciesFactory() {
        // The Provider is asked on every request, so whether callers share one factory depends on
        // how that binding is scoped.
        return mVideoPlayerDependenciesFactory.get();
    }
}
