/*
 * Supplies concrete objects for the abstract types the shared code asks for, mostly by
 * constructing an Impl class from the dependencies passed in. The methods feed each other through
 * their parameters. The build type decides HTTP logging and configures the Nielsen and Lotame
 * settings. SessionRepository flows into the reporting tree and the Chromecast, ad and player
 * settings, and EventSettings flows into SessionSettings. Each method builds a new object per
 * call; the module keeps only the application context.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;

import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.analytics.firebase.PushNotificationsSettings;
import au.com.pelvitec.analytics.lotame.LotameSettings;
import au.com.pelvitec.analytics.nielsen.NielsenSettings;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.model.AppCoreGsonTypeAdapterFactory;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.SessionSettings;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;
import au.com.pelvitec.service.sport.SportsRepository;
import au.com.pelvitec.service.videoservice.VideoServiceSettings;
import au.com.pelvitec.sport1.report.CrashlyticsReportingTree;
import au.com.pelvitec.sport1.service.UserAgentInterceptor;
import au.com.pelvitec.sport1.util.SportAppLifecycleListener;
import au.com.pelvitec.utils.AppLifecycleListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gsonpath.GsonPath;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AppModule {

   // Always the application context, never the one passed in, so the module does not hold an
   // activity or service past its life.
   private final Context mContext;

   public AppModule(Context context) {
      // A null context throws NullPointerException here.
      mContext = context.getApplicationContext();
   }

   Context provideApplicationContext() {
      return mContext;
   }

   BuildType provideBuildType() {
      // build type of this build
      String buildType = "release";
      switch (buildType) {
         case "debug":
            return BuildType.DEBUG;
         case "qa":
            return BuildType.QA;
         case "release":
            return BuildType.RELEASE;
      }
      return BuildType.RELEASE;
   }

   DeviceInfo provideDeviceInfo(Context context) {
      return new AndroidDeviceInfo(context);
   }

   AppLifecycleListener provideAppLifecycleListener() {
      return new SportAppLifecycleListener();
   }

   ReportingTree provideReportingTree(SessionRepository sessionRepository,
                                      AppLifecycleListener appLifecycleListener
   ) {
      // The constructor takes the lifecycle listener first and the session repository second, the
      // reverse of this method's parameter order.
      return new CrashlyticsReportingTree(appLifecycleListener,sessionRepository);
   }

   EventSettings provideEventSettings() {
      return new EventSettingsImpl();
   }

   SessionSettings provideSessionSettings(EventSettings eventSettings) {
      return new SessionSettingsImpl(eventSettings);
   }

   Gson provideGson() {
      // Registers the GsonPath type adapter factory built from AppCoreGsonTypeAdapterFactory, so
      // the model types it covers are parsed through those adapters. Every other type uses Gson's
      // default handling.
      return new GsonBuilder().
         registerTypeAdapterFactory(GsonPath.createTypeAdapterFactory(AppCoreGsonTypeAdapterFactory.class)).
         create();
   }

   OkHttpClient provideOkHttpClient(BuildType buildType, Context context) {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      // Body-level logging writes full request and response bodies to Timber under the OkHttp tag,
      // and only for DEBUG builds. Because provideBuildType returns RELEASE, this block is
      // skipped.
      if (buildType == BuildType.DEBUG) {
         HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            message -> Timber.tag("OkHttp").d(message));
         loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

         clientBuilder.addInterceptor(loggingInterceptor);
      }

      // Application interceptors run in the order they are added. Anything UserAgentInterceptor
      // changes in the request is therefore not seen by the debug logger, which runs first.
      clientBuilder.addInterceptor(new UserAgentInterceptor(context));

      return clientBuilder.
         connectTimeout(20000, TimeUnit.MILLISECONDS).
         readTimeout(20000, TimeUnit.MILLISECONDS).
         writeTimeout(20000, TimeUnit.MILLISECONDS).
         build();
   }

   ChromecastSettings provideChromecastSettings(SessionRepository sessionRepository) {
      return new ChromecastSettingsImpl(sessionRepository);
   }

   PlayerSettings providePlayerSettings(SessionRepository sessionRepository,
                                        AppDataManager appDataProvider,
                                        ChromecastSettings chromecastSettings,
                                        Context context) {
      return new PlayerSettingsImpl(sessionRepository,
         appDataProvider,
         chromecastSettings, context);
   }

   GigyaSettings provideGigyaSettings() {
      return new GigyaSettingsImpl();
   }

   NielsenSettings provideNielsenSettings(BuildType buildType) {
      return new NielsenSettingsImpl(buildType);
   }

   LotameSettings provideLotameSettings(BuildType buildType) {
      return new LotameSettingsImpl(buildType);
   }

   DisplayAdSettings provideDisplayAdSettings(SessionRepository sessionRepository) {
      return new DisplayAdSettingsImpl(sessionRepository);
   }

   PushNotificationsSettings provideFirebasePushNotificationsSettings(SportsRepository sportsRepository, RxPreferencesBuilder mRxPreferencesBuilder) {
      return new PushNotificationsSettingsImpl(sportsRepository, mRxPreferencesBuilder);
   }

   SportsRepository provideSportsRepository() {
      return new Sport1SportsRepository();
   }

   ForceUpdateSettings provideForcedUpdateSettings(DeviceInfo deviceInfo) {
      return new ForceUpdateSettingsImpl(deviceInfo);
   }

   VideoServiceSettings provideVideoServiceSettings() {
      return new VideoServiceSettingsImpl();
   }
}
