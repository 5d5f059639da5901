/*
 * Builds the app-wide Dagger object graph from AppModule and default-constructed modules, injects
 * SportApplication, and creates one subcomponent per screen or layout. The Builder collects
 * modules, the constructor wires every binding into Provider fields in dependency order, and each
 * subcomponent is an inner class that reads those fields and the stored modules directly. Bindings
 * wrapped in DoubleCheck are built on their first get() and then shared by the application and
 * every subcomponent. All other bindings rerun their module method on each request. Build the
 * component before calling inject or any plus method, since both read fields that only initialize
 * sets.
 */
package au.com.pelvitec.sport1.inject;

import android.content.Context;

import au.com.pelvitec.ads.AdvertisementClient;
import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdSettings;
import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.analytics.firebase.PushNotificationsModule;
import au.com.pelvitec.analytics.firebase.PushNotificationsModule_ProvidePushNotificationsFactory;
import au.com.pelvitec.analytics.firebase.PushNotificationsSettings;
import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.analytics.lotame.LotameModule;
import au.com.pelvitec.analytics.lotame.LotameModule_ProvideLotameFactory;
import au.com.pelvitec.analytics.lotame.LotameSettings;
import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.analytics.nielsen.NielsenModule;
import au.com.pelvitec.analytics.nielsen.NielsenModule_ProvideNielsenFactory;
import au.com.pelvitec.analytics.nielsen.NielsenModule_ProvideNielsenNotifierFactory;
import au.com.pelvitec.analytics.nielsen.NielsenNotifier;
import au.com.pelvitec.analytics.nielsen.NielsenSettings;
import au.com.pelvitec.cast.ChromecastModule;
import au.com.pelvitec.cast.ChromecastModule_ProvideChromecastManagerFactory;
import au.com.pelvitec.cast.ChromecastModule_ProvideChromecastRepositoryFactory;
import au.com.pelvitec.cast.ChromecastModule_ProvideChromecastSessionManagerListenerFactory;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;
import au.com.pelvitec.device.OrientationChangeInspector;
import au.com.pelvitec.inject.CommonModule;
import au.com.pelvitec.inject.CommonModule_ProvideAdvertisementClientFactory;
import au.com.pelvitec.inject.CommonModule_ProvideAdvertisementRepositoryFactory;
import au.com.pelvitec.inject.CommonModule_ProvideBaseSchedulersFactory;
import au.com.pelvitec.inject.CommonModule_ProvideDiskCacheFactory;
import au.com.pelvitec.inject.CommonModule_ProvideDisplayAdFactoryFactory;
import au.com.pelvitec.inject.CommonModule_ProvideDisplayAdUnitSettingsFactory;
import au.com.pelvitec.inject.CommonModule_ProvideImageLoaderFactory;
import au.com.pelvitec.inject.CommonModule_ProvideLiveUtilFactory;
import au.com.pelvitec.inject.CommonModule_ProvideLocationApiFactory;
import au.com.pelvitec.inject.CommonModule_ProvideLocationServiceFactory;
import au.com.pelvitec.inject.CommonModule_ProvideLocationSettingsServiceFactory;
import au.com.pelvitec.inject.CommonModule_ProvideNetworkInspectorFactory;
import au.com.pelvitec.inject.CommonModule_ProvideOrientationChangeInspectorFactory;
import au.com.pelvitec.inject.CommonModule_ProvidePreferencesBuilderFactory;
import au.com.pelvitec.inject.CommonModule_ProvideRxPreferencesBuilderFactory;
import au.com.pelvitec.inject.SessionSettingsModule;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideGigyaSessionHandlerFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideHighlightsAdSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideHighlightsApiSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideLiveApiSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideWeltaZoSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideSessionApiSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideTokenManagerFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideTvApiSettingsFactory;
import au.com.pelvitec.inject.SessionSettingsModule_ProvideUserDetailsManagerFactory;
import au.com.pelvitec.inject.VideoPlayerModule;
import au.com.pelvitec.inject.VideoPlayerModule_ProvideWeltaZoDelegateFactory;
import au.com.pelvitec.inject.VideoPlayerModule_ProvideWeltaZoSessionFactory;
import au.com.pelvitec.inject.VideoPlayerModule_ProvidePrerollRepositoryFactory;
import au.com.pelvitec.inject.VideoPlayerModule_ProvideVideoPlayerDependenciesFactory;
import au.com.pelvitec.inject.VideoPlayerModule_ProvideVideoPlayerPresenterFactory;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserActivity_MembersInjector;
import au.com.pelvitec.page.browser.BrowserComponent;
import au.com.pelvitec.page.browser.BrowserModule;
import au.com.pelvitec.page.browser.BrowserModule_ProvideBrowserPresenterFactory;
import au.com.pelvitec.page.common.BaseNavigationActivity_MembersInjector;
import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.competition.CompetitionActivity_MembersInjector;
import au.com.pelvitec.page.competition.CompetitionComponent;
import au.com.pelvitec.page.competition.CompetitionModule;
import au.com.pelvitec.page.competition.CompetitionModule_ProvideCompetitionPresenterFactory;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationComponent;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationLayout;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationLayout_MembersInjector;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationModule;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationModule_ProvideHighlightsPlayerNavigationPresenterFactory;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationModule_ProvideHighlightsTabSelectorFactory;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabLayout_MembersInjector;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabComponent;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabLayout;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabLayout_MembersInjector;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabModule;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabModule_ProvideFeaturedTabPresenterFactory;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabModule_ProvideHighlightsFeaturedTabSelectorFactory;
import au.com.pelvitec.page.live.LivePlayerNavigationComponent;
import au.com.pelvitec.page.live.LivePlayerNavigationLayout;
import au.com.pelvitec.page.live.LivePlayerNavigationLayout_MembersInjector;
import au.com.pelvitec.page.live.LivePlayerNavigationModule;
import au.com.pelvitec.page.live.LivePlayerNavigationModule_ProvideLivePresenterFactory;
import au.com.pelvitec.page.live.tab.next.NextContentTabComponent;
import au.com.pelvitec.page.live.tab.next.NextContentTabLayout;
import au.com.pelvitec.page.live.tab.next.NextContentTabLayout_MembersInjector;
import au.com.pelvitec.page.live.tab.next.NextContentTabModule;
import au.com.pelvitec.page.live.tab.next.NextContentTabModule_ProvideNextContentTabPresenterFactory;
import au.com.pelvitec.page.live.tab.now.NowContentTabComponent;
import au.com.pelvitec.page.live.tab.now.NowContentTabLayout;
import au.com.pelvitec.page.live.tab.now.NowContentTabLayout_MembersInjector;
import au.com.pelvitec.page.live.tab.now.NowContentTabModule;
import au.com.pelvitec.page.live.tab.now.NowContentTabModule_ProvideNowContentTabPresenterFactory;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.more.MoreActivity_MembersInjector;
import au.com.pelvitec.page.more.MoreComponent;
import au.com.pelvitec.page.more.MoreModule;
import au.com.pelvitec.page.more.MoreModule_ProvideMorePresenterFactory;
import au.com.pelvitec.page.notification.AlertNotificationsActivity;
import au.com.pelvitec.page.notification.AlertNotificationsComponent;
import au.com.pelvitec.page.notification.AlertNotificationsModule;
import au.com.pelvitec.page.notification.AlertNotificationsModule_ProvideAlertNotificationsPresenterFactory;
import au.com.pelvitec.page.notification.BaseNotificationsActivity_MembersInjector;
import au.com.pelvitec.page.notification.ManageNotificationsActivity;
import au.com.pelvitec.page.notification.ManageNotificationsComponent;
import au.com.pelvitec.page.notification.ManageNotificationsModule;
import au.com.pelvitec.page.notification.ManageNotificationsModule_ProvideManageNotificationsPresenterFactory;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity_MembersInjector;
import au.com.pelvitec.page.onboarding.OnBoardingLocationComponent;
import au.com.pelvitec.page.onboarding.OnBoardingLocationModule;
import au.com.pelvitec.page.onboarding.OnBoardingLocationModule_ProvideOnBoardingLocationPresenterFactory;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity_MembersInjector;
import au.com.pelvitec.page.player.PersistentPlayerComponent;
import au.com.pelvitec.page.player.PersistentPlayerModule;
import au.com.pelvitec.page.player.PersistentPlayerModule_ProvideVideoPlayerPresenterFactory;
import au.com.pelvitec.page.player.summary.LiveVideoSummaryLayout;
import au.com.pelvitec.page.player.summary.LiveVideoSummaryLayout_MembersInjector;
import au.com.pelvitec.page.player.summary.PlayerSummaryComponent;
import au.com.pelvitec.page.scores.ScoresActivity;
import au.com.pelvitec.page.scores.ScoresActivity_MembersInjector;
import au.com.pelvitec.page.scores.ScoresComponent;
import au.com.pelvitec.page.scores.ScoresModule;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity_MembersInjector;
import au.com.pelvitec.page.splash.SplashScreenComponent;
import au.com.pelvitec.page.splash.SplashScreenModule;
import au.com.pelvitec.page.splash.SplashScreenModule_ProvideAppMetadataSettingsFactory;
import au.com.pelvitec.page.splash.SplashScreenModule_ProvideSplashScreenPresenterFactory;
import au.com.pelvitec.page.user.auth.BaseSocialSignInActivity_MembersInjector;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictActivity;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictComponent;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictModule;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictModule_ProvideAccountSignInActivityFactory;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictModule_ProvideAccountSignInPresenterFactory;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictModule_ProvideGigyaSocialServiceFactory;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInActivity;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInComponent;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInModule;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInModule_ProvideEmailSignInActivityFactory;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInModule_ProvideEmailSignInPresenterFactory;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInModule_ProvideGigyaSocialServiceFactory;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountActivity;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountComponent;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountModule;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountModule_ProvideGigyaSocialServiceFactory;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountModule_ProvideRegisterSevenAccountActivityFactory;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountModule_ProvideRegisterSevenAccountPresenterFactory;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity_MembersInjector;
import au.com.pelvitec.page.user.auth.signin.AccountSignInComponent;
import au.com.pelvitec.page.user.auth.signin.AccountSignInModule;
import au.com.pelvitec.page.user.auth.signin.AccountSignInModule_ProvideAccountSignInActivityFactory;
import au.com.pelvitec.page.user.auth.signin.AccountSignInModule_ProvideAccountSignInPresenterFactory;
import au.com.pelvitec.page.user.auth.signin.AccountSignInModule_ProvideGigyaSocialServiceFactory;
import au.com.pelvitec.player.PlayerSettings;
import au.com.pelvitec.player.VideoPlayerDependenciesFactory;
import au.com.pelvitec.player.VideoPlayerPresenter;
import au.com.pelvitec.player.ads.PrerollRepository;
import au.com.pelvitec.player.cast.ChromecastManager;
import au.com.pelvitec.player.cast.ChromecastSessionManagerListener;
import au.com.pelvitec.player.cast.ChromecastSettings;
import au.com.pelvitec.player.tracking.WeltaZoDelegateFactory;
import au.com.pelvitec.player.tracking.WeltaZoSession;
import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSessionHandler;
import au.com.pelvitec.service.gigya.GigyaSettings;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.highlights.HighlightsPlayerNavigationModelModule;
import au.com.pelvitec.service.highlights.HighlightsPlayerNavigationModelModule_ProvideHighlightsCategoriesRepositoryFactory;
import au.com.pelvitec.service.highlights.HighlightsPlayerNavigationModelModule_ProvideHighlightsContentRepositoryFactory;
import au.com.pelvitec.service.highlights.HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory;
import au.com.pelvitec.service.live.LiveModule;
import au.com.pelvitec.service.live.LiveModule_ProvideLiveOnNextRepositoryFactory;
import au.com.pelvitec.service.live.LiveModule_ProvideLiveOnNowRepositoryFactory;
import au.com.pelvitec.service.live.LiveModule_ProvideLiveRepositoryFactory;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.location.GeolocationProviderModule;
import au.com.pelvitec.service.location.GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory;
import au.com.pelvitec.service.location.LocationApi;
import au.com.pelvitec.service.location.LocationService;
import au.com.pelvitec.service.location.LocationSettingsService;
import au.com.pelvitec.service.market.MarketModule;
import au.com.pelvitec.service.market.MarketModule_ProvideMarketByLatLongRepositoryFactory;
import au.com.pelvitec.service.market.MarketModule_ProvideMarketRepositoryFactory;
import au.com.pelvitec.service.session.GigyaPreference;
import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.SessionModule;
import au.com.pelvitec.service.session.SessionModule_ProvideAccountInfoRepositoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideAppDataManagerFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideGigyaPreferenceFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideGigyaServiceFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideJwtFactoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideJwtManagerFactory;
import au.com.pelvitec.service.session.SessionModule_ProvidePremiumPurchaseRepositoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideSessionApiAvailabilityRepositoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideSessionCreateTokenRepositoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideSessionRenewTokenRepositoryFactory;
import au.com.pelvitec.service.session.SessionModule_ProvideSessionRepositoryFactory;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.SessionSettings;
import au.com.pelvitec.service.session.UserDetailsManager;
import au.com.pelvitec.service.session.availability.SessionApiAvailabilityRepository;
import au.com.pelvitec.service.session.create.SessionCreateTokenRepository;
import au.com.pelvitec.service.session.jwt.JwtFactory;
import au.com.pelvitec.service.session.premium.PremiumPurchaseRepository;
import au.com.pelvitec.service.session.renew.SessionRenewTokenRepository;
import au.com.pelvitec.service.session.update.ForceUpdateSettings;
import au.com.pelvitec.service.sport.SportsRepository;
import au.com.pelvitec.service.tv.TvModule;
import au.com.pelvitec.service.tv.TvModule_ProvideLookupRepositoryFactory;
import au.com.pelvitec.service.videoservice.VideoServiceModule;
import au.com.pelvitec.service.videoservice.VideoServiceModule_ProvideVideoServiceRepositoryFactory;
import au.com.pelvitec.service.videoservice.VideoServiceSettings;
import au.com.pelvitec.sport1.SportApplication;
import au.com.pelvitec.sport1.SportApplication_MembersInjector;
import au.com.pelvitec.utils.AppLifecycleListener;
import au.com.pelvitec.utils.ImageLoader;
import au.com.pelvitec.utils.LiveUtil;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component: all memoized state lives in its Provider fields, and the subcomponent classes
 * below reach those fields through the enclosing instance. Two components built from two Builders
 * share no memoized objects, so each would hold its own SessionRepository, JwtManager,
 * OkHttpClient and so on.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized, so SessionRepository, ReportingTree and the SportApplication field all receive one
   * listener object.
   */
  private Provider<AppLifecycleListener> provideAppLifecycleListenerProvider;

  /**
   * Memoized and read only by the SessionSettings factory below.
   */
  private Provider<EventSettings> provideEventSettingsProvider;

  /**
   * Unscoped: each get() calls the AppModule method again with the shared EventSettings. Its
   * consumers in this component (JwtManager, SessionRepository and AppDataManager) are memoized,
   * so each of them pulls its own SessionSettings once, on its own first get().
   */
  private Provider<SessionSettings> provideSessionSettingsProvider;

  /**
   * Memoized application Context. It is the most widely read provider: preference builders, disk
   * caches, the HTTP client, location, ads, LiveUtil and every inline DeviceInfo call in the
   * subcomponents take it.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Memoized Gson shared by every repository, JwtFactory and RxPreferencesBuilder, so all JSON
   * parsing in the graph uses one instance.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Unscoped: GigyaPreference, UserDetailsManager and PushNotificationsSettings each trigger their
   * own CommonModule call. MoreComponentImpl also builds one inline for its UserDetailsManager,
   * bypassing this field.
   */
  private Provider<RxPreferencesBuilder> provideRxPreferencesBuilderProvider;

  private Provider<GigyaPreference> provideGigyaPreferenceProvider;

  /**
   * Unscoped; GigyaService, SessionRepository and the three social sign-in services per sign-in
   * subcomponent each receive the result of a separate module call.
   */
  private Provider<UserDetailsManager> provideUserDetailsManagerProvider;

  /**
   * Memoized; read by the OkHttpClient, LotameSettings and NielsenSettings factories, so all three
   * see the same BuildType value.
   */
  private Provider<BuildType> provideBuildTypeProvider;

  /**
   * Memoized: every repository factory here and every repository built inline in a subcomponent
   * receives this one client, so all HTTP traffic from the repositories shares one OkHttpClient
   * instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unscoped; each repository gets its own CommonModule call, and subcomponents call
   * proxyProvideDiskCache directly for the same effect.
   */
  private Provider<DiskCache> provideDiskCacheProvider;

  /**
   * Unscoped; the availability, create-token, renew-token and premium repositories each pull a
   * separate SessionApiSettings.
   */
  private Provider<SessionApiSettings> provideSessionApiSettingsProvider;

  private Provider<SessionApiAvailabilityRepository> provideSessionApiAvailabilityRepositoryProvider;

  private Provider<SessionCreateTokenRepository> provideSessionCreateTokenRepositoryProvider;

  private Provider<SessionRenewTokenRepository> provideSessionRenewTokenRepositoryProvider;

  /**
   * Unscoped and only JwtManager consumes it, so it is built once, when JwtManager is first
   * requested.
   */
  private Provider<JwtFactory> provideJwtFactoryProvider;

  /**
   * Unscoped. Subcomponents do not go through this field; they call appModule.provideDeviceInfo
   * directly, which also builds a new result per call.
   */
  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped: each get() calls the CommonModule method again, and the subcomponents call
   * proxyProvideBaseSchedulers directly with the same effect.
   */
  private Provider<BaseSchedulers> provideBaseSchedulersProvider;

  /**
   * Memoized JwtManager shared by SessionRepository, SportApplication and every TokenManager,
   * whether built through this component's TokenManager field or inline in a subcomponent.
   */
  private Provider<JwtManager> provideJwtManagerProvider;

  /**
   * Unscoped: each get() wraps the single memoized JwtManager in a fresh SessionSettingsModule
   * call.
   */
  private Provider<TokenManager> provideTokenManagerProvider;

  private Provider<PremiumPurchaseRepository> providePremiumPurchaseRepositoryProvider;

  private Provider<NetworkInspector> provideNetworkInspectorProvider;

  /**
   * Memoized; the most depended-upon singleton. ChromecastSettings, PlayerSettings, ReportingTree,
   * Lotame, DisplayAdSettings and GigyaSessionHandler are built from it, and many presenters take
   * it.
   */
  private Provider<SessionRepository> provideSessionRepositoryProvider;

  private Provider<ReportingTree> provideReportingTreeProvider;

  private Provider<SportsRepository> provideSportsRepositoryProvider;

  /**
   * Memoized; built from SportsRepository and an RxPreferencesBuilder and read only by
   * PushNotifications.
   */
  private Provider<PushNotificationsSettings> provideFirebasePushNotificationsSettingsProvider;

  private Provider<PushNotifications> providePushNotificationsProvider;

  private Provider<ChromecastSettings> provideChromecastSettingsProvider;

  private Provider<AdvertisementClient> provideAdvertisementClientProvider;

  private Provider<AdvertisementRepository> provideAdvertisementRepositoryProvider;

  private Provider<ChromecastSessionManagerListener> provideChromecastSessionManagerListenerProvider;

  private Provider<ChromecastManager> provideChromecastManagerProvider;

  private Provider<WeltaZoSession> provideWeltaZoSessionProvider;

  private Provider<PreferencesBuilder> providePreferencesBuilderProvider;

  private Provider<AppDataManager> provideAppDataManagerProvider;

  /**
   * Memoized; shared by the WeltaZo delegate chain, video presenters and
   * VideoPlayerDependenciesFactory.
   */
  private Provider<PlayerSettings> providePlayerSettingsProvider;

  private Provider<WeltaZoDelegateFactory> provideWeltaZoDelegateProvider;

  private Provider<OrientationChangeInspector> provideOrientationChangeInspectorProvider;

  private Provider<VideoPlayerPresenter> provideVideoPlayerPresenterProvider;

  private Provider<PrerollRepository> providePrerollRepositoryProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<LiveUtil> provideLiveUtilProvider;

  private Provider<VideoPlayerDependenciesFactory> provideVideoPlayerDependenciesProvider;

  private Provider<ForceUpdateSettings> provideForcedUpdateSettingsProvider;

  private Provider<LotameSettings> provideLotameSettingsProvider;

  private Provider<Lotame> provideLotameProvider;

  private Provider<LocationApi> provideLocationApiProvider;

  private Provider<LocationSettingsService> provideLocationSettingsServiceProvider;

  /**
   * Unscoped; each subcomponent's memoized GeolocationProviderDelegate pulls its own
   * LocationService and LocationSettingsService.
   */
  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<GigyaSettings> provideGigyaSettingsProvider;

  private Provider<GigyaSessionHandler> provideGigyaSessionHandlerProvider;

  /**
   * Memoized; the same GigyaService goes to all four social sign-in presenters.
   */
  private Provider<GigyaService> provideGigyaServiceProvider;

  private Provider<NielsenSettings> provideNielsenSettingsProvider;

  private Provider<NielsenNotifier> provideNielsenNotifierProvider;

  /**
   * Memoized; read by the persistent player, More, Scores and Browser screens.
   */
  private Provider<Nielsen> provideNielsenProvider;

  /**
   * Memoized; read by the persistent player, highlights navigation, featured tab and both live
   * content tabs.
   */
  private Provider<DisplayAdSettings> provideDisplayAdSettingsProvider;

  /**
   * Memoized and read only by subcomponents, for the video service repositories of the featured,
   * now and next tabs.
   */
  private Provider<VideoServiceSettings> provideVideoServiceSettingsProvider;

  /**
   * Stored so that subcomponents can call provideDeviceInfo on it directly instead of through a
   * Provider. It is assigned partway through initialize; factories created earlier take
   * builder.appModule.
   */
  private AppModule appModule;

  /**
   * Stored for the subcomponents' inline calls, such as proxyProvideDiskCache,
   * proxyProvideBaseSchedulers and proxyProvideImageLoader, which run the CommonModule method once
   * per call.
   */
  private CommonModule commonModule;

  /**
   * Used inline by subcomponents for TokenManager, UserDetailsManager and the live, TV,
   * highlights, ad and WeltaZo settings.
   */
  private SessionSettingsModule sessionSettingsModule;

  /**
   * Used inline by the featured, now and next tabs to build their video service repositories.
   */
  private VideoServiceModule videoServiceModule;

  /**
   * Used inline by the featured and now tabs to build a ChromecastRepository for each injection.
   */
  private ChromecastModule chromecastModule;

  /**
   * Used inline by the now and next tabs to build their live repositories.
   */
  private LiveModule liveModule;

  /**
   * Used inline only by MoreComponentImpl, for its AccountInfoRepository.
   */
  private SessionModule sessionModule;

  /**
   * Private, so Builder.build is the only entry point. By then appModule is non-null and every
   * other module has a default, so initialize never reads a null module from the builder.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; appModule must be set on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the Provider references passed to it at creation time, so a provider must
   * be assigned before any line that passes it on. Moving a line above one of its inputs would
   * store null and throw on the first get(). For example, provideJwtManagerProvider is created
   * only after all seven providers it takes. Creating the factories calls no module method;
   * objects are built on the first get().
   */
  private void initialize(final Builder builder) {

    // AppModule factories take builder.appModule rather than this.appModule, which is only
    // assigned further down, so the field being null at this point does not matter.
    this.provideAppLifecycleListenerProvider = DoubleCheck.provider(AppModule_ProvideAppLifecycleListenerFactory.create(builder.appModule));

    this.provideEventSettingsProvider =
        DoubleCheck.provider(AppModule_ProvideEventSettingsFactory.create(builder.appModule));

    // Not wrapped in DoubleCheck, so EventSettings is the only shared part. For example,
    // JwtManager and SessionRepository each trigger a separate provideSessionSettings call with
    // the same EventSettings instance.
    this.provideSessionSettingsProvider =
        AppModule_ProvideSessionSettingsFactory.create(
            builder.appModule, provideEventSettingsProvider);

    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    // Needs the Context and Gson providers above it. Because this provider is unscoped, each
    // consumer below gets its own builder.
    this.provideRxPreferencesBuilderProvider =
        CommonModule_ProvideRxPreferencesBuilderFactory.create(
            builder.commonModule, provideApplicationContextProvider, provideGsonProvider);

    // Memoized, so JwtManager and SessionRepository share one GigyaPreference built from a single
    // RxPreferencesBuilder get().
    this.provideGigyaPreferenceProvider =
        DoubleCheck.provider(
            SessionModule_ProvideGigyaPreferenceFactory.create(
                builder.sessionModule, provideRxPreferencesBuilderProvider));

    this.provideUserDetailsManagerProvider =
        SessionSettingsModule_ProvideUserDetailsManagerFactory.create(
            builder.sessionSettingsModule, provideRxPreferencesBuilderProvider);

    // Memoized; read by the OkHttpClient factory right below and later by the Lotame and Nielsen
    // settings.
    this.provideBuildTypeProvider =
        DoubleCheck.provider(AppModule_ProvideBuildTypeFactory.create(builder.appModule));

    // Needs BuildType and Context; both must be assigned before this line because the factory
    // stores those references.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(
                builder.appModule, provideBuildTypeProvider, provideApplicationContextProvider));

    this.provideDiskCacheProvider =
        CommonModule_ProvideDiskCacheFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    this.provideSessionApiSettingsProvider =
        SessionSettingsModule_ProvideSessionApiSettingsFactory.create(
            builder.sessionSettingsModule);

    // The availability, create-token and renew-token repositories take the same five inputs and
    // differ only in factory. The availability repository is consumed only by SessionRepository,
    // and the token repositories only by JwtManager. All those consumers are memoized, so each
    // repository is built once in this component.
    this.provideSessionApiAvailabilityRepositoryProvider =
        SessionModule_ProvideSessionApiAvailabilityRepositoryFactory.create(
            builder.sessionModule,
            provideOkHttpClientProvider,
            provideGsonProvider,
            provideDiskCacheProvider,
            provideSessionApiSettingsProvider);

    this.provideSessionCreateTokenRepositoryProvider =
        SessionModule_ProvideSessionCreateTokenRepositoryFactory.create(
            builder.sessionModule,
            provideOkHttpClientProvider,
            provideGsonProvider,
            provideDiskCacheProvider,
            provideSessionApiSettingsProvider);

    this.provideSessionRenewTokenRepositoryProvider =
        SessionModule_ProvideSessionRenewTokenRepositoryFactory.create(
            builder.sessionModule,
            provideOkHttpClientProvider,
            provideGsonProvider,
            provideDiskCacheProvider,
            provideSessionApiSettingsProvider);

    // Needs only Gson; its single consumer, JwtManager, is defined further down.
    this.provideJwtFactoryProvider =
        SessionModule_ProvideJwtFactoryFactory.create(builder.sessionModule, provideGsonProvider);

    // Unscoped, so JwtManager, SessionRepository, ForcedUpdateSettings and the video presenter
    // chain each receive a separate DeviceInfo from the AppModule method.
    this.provideDeviceInfoProvider =
        AppModule_ProvideDeviceInfoFactory.create(
            builder.appModule, provideApplicationContextProvider);

    this.provideBaseSchedulersProvider =
        CommonModule_ProvideBaseSchedulersFactory.create(builder.commonModule);

    // Memoized, so the token repositories, JwtFactory and SessionSettings pulled here are each
    // built once, on the first JwtManager get(). That first get() can come from SportApplication
    // injection, SessionRepository, or a TokenManager in a subcomponent, whichever runs first.
    this.provideJwtManagerProvider =
        DoubleCheck.provider(
            SessionModule_ProvideJwtManagerFactory.create(
                builder.sessionModule,
                provideSessionCreateTokenRepositoryProvider,
                provideSessionRenewTokenRepositoryProvider,
                provideJwtFactoryProvider,
                provideSessionSettingsProvider,
                provideGigyaPreferenceProvider,
                provideDeviceInfoProvider,
                provideBaseSchedulersProvider));

    // Placed after JwtManager because the factory stores that provider; each TokenManager get()
    // calls the module method with the one memoized JwtManager.
    this.provideTokenManagerProvider =
        SessionSettingsModule_ProvideTokenManagerFactory.create(
            builder.sessionSettingsModule, provideJwtManagerProvider);

    // Needs TokenManager as well as the usual HTTP inputs, which is why it follows the token
    // chain. Only SessionRepository consumes it.
    this.providePremiumPurchaseRepositoryProvider =
        SessionModule_ProvidePremiumPurchaseRepositoryFactory.create(
            builder.sessionModule,
            provideOkHttpClientProvider,
            provideGsonProvider,
            provideDiskCacheProvider,
            provideTokenManagerProvider,
            provideSessionApiSettingsProvider);

    // Unscoped: the video chain and several subcomponents each get a new NetworkInspector from a
    // fresh CommonModule call.
    this.provideNetworkInspectorProvider =
        CommonModule_ProvideNetworkInspectorFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // Memoized; it must follow all nine of its input providers. Its first get() also builds
    // JwtManager, GigyaPreference, the premium and availability repositories and a
    // UserDetailsManager, unless those memoized ones already exist.
    this.provideSessionRepositoryProvider =
        DoubleCheck.provider(
            SessionModule_ProvideSessionRepositoryFactory.create(
                builder.sessionModule,
                provideSessionSettingsProvider,
                provideGigyaPreferenceProvider,
                provideUserDetailsManagerProvider,
                provideSessionApiAvailabilityRepositoryProvider,
                providePremiumPurchaseRepositoryProvider,
                provideDeviceInfoProvider,
                provideNetworkInspectorProvider,
                provideJwtManagerProvider,
                provideAppLifecycleListenerProvider));

    // Its first get() builds SessionRepository too, if that does not exist yet; SportApplication
    // injection requests it before SessionRepository for this reason.
    this.provideReportingTreeProvider =
        DoubleCheck.provider(
            AppModule_ProvideReportingTreeFactory.create(
                builder.appModule, provideSessionRepositoryProvider, provideAppLifecycleListenerProvider));

    // Memoized with no inputs besides AppModule; read by the push settings and both notification
    // presenters.
    this.provideSportsRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideSportsRepositoryFactory.create(builder.appModule));

    // Memoized, so the SportsRepository and RxPreferencesBuilder passed here are pulled once, on
    // the first PushNotifications get().
    this.provideFirebasePushNotificationsSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebasePushNotificationsSettingsFactory.create(
                builder.appModule,
                provideSportsRepositoryProvider,
                provideRxPreferencesBuilderProvider));

    // pushNotificationsModule is read only from the builder; the component keeps no field for it.
    // The same holds for the video player, Lotame and Nielsen modules further down.
    this.providePushNotificationsProvider =
        DoubleCheck.provider(
            PushNotificationsModule_ProvidePushNotificationsFactory.create(
                builder.pushNotificationsModule,
                provideFirebasePushNotificationsSettingsProvider,
                provideRxPreferencesBuilderProvider,
                provideBaseSchedulersProvider));

    // Memoized but built from SessionRepository, so its first get() can build the whole session
    // chain. The Chromecast listener and manager, PlayerSettings, the video service repositories
    // and the Chromecast repositories all read this one instance.
    this.provideChromecastSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideChromecastSettingsFactory.create(
                builder.appModule, provideSessionRepositoryProvider));

    this.provideAdvertisementClientProvider =
        CommonModule_ProvideAdvertisementClientFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // AdvertisementRepository is memoized and shared by the Chromecast listener, WeltaZo delegate,
    // splash presenter and video service repositories. AdvertisementClient is unscoped and is
    // pulled once, on this singleton's first get().
    this.provideAdvertisementRepositoryProvider =
        DoubleCheck.provider(
            CommonModule_ProvideAdvertisementRepositoryFactory.create(
                builder.commonModule,
                provideAdvertisementClientProvider,
                provideBaseSchedulersProvider));

    // Unscoped, but its only consumer here is the memoized ChromecastManager, so in practice one
    // listener is built, together with the manager.
    this.provideChromecastSessionManagerListenerProvider =
        ChromecastModule_ProvideChromecastSessionManagerListenerFactory.create(
            builder.chromecastModule,
            provideChromecastSettingsProvider,
            provideAdvertisementRepositoryProvider);

    // Memoized; SportApplication, VideoPlayerDependenciesFactory and PersistentPlayerComponentImpl
    // all receive this manager.
    this.provideChromecastManagerProvider =
        DoubleCheck.provider(
            ChromecastModule_ProvideChromecastManagerFactory.create(
                builder.chromecastModule,
                provideApplicationContextProvider,
                provideChromecastSettingsProvider,
                provideChromecastSessionManagerListenerProvider,
                provideBaseSchedulersProvider));

    // One WeltaZoSession for the app, shared by every WeltaZoDelegate the unscoped delegate provider
    // creates.
    this.provideWeltaZoSessionProvider =
        DoubleCheck.provider(VideoPlayerModule_ProvideWeltaZoSessionFactory.create(builder.videoPlayerModule));

    // Unscoped; its only consumer is the memoized AppDataManager below, so it is built once, on
    // that manager's first get().
    this.providePreferencesBuilderProvider =
        CommonModule_ProvidePreferencesBuilderFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // Memoized; PlayerSettings, the splash, sign-in, player, More, onboarding and alert screens
    // and both live tabs share this one AppDataManager.
    this.provideAppDataManagerProvider =
        DoubleCheck.provider(
            SessionModule_ProvideAppDataManagerFactory.create(
                builder.sessionModule, providePreferencesBuilderProvider, provideSessionSettingsProvider));

    // Memoized; built from SessionRepository, AppDataManager, ChromecastSettings and Context, so
    // its first get() can pull all four into existence.
    this.providePlayerSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePlayerSettingsFactory.create(
                builder.appModule,
                provideSessionRepositoryProvider,
                provideAppDataManagerProvider,
                provideChromecastSettingsProvider,
                provideApplicationContextProvider));

    // Unscoped; takes the memoized WeltaZoSession, AdvertisementRepository and PlayerSettings plus
    // a fresh Context-based NetworkInspector per call.
    this.provideWeltaZoDelegateProvider =
        VideoPlayerModule_ProvideWeltaZoDelegateFactory.create(
            builder.videoPlayerModule,
            provideApplicationContextProvider,
            provideWeltaZoSessionProvider,
            provideAdvertisementRepositoryProvider,
            providePlayerSettingsProvider,
            provideNetworkInspectorProvider);

    // Unscoped; only the video player presenter consumes it, so each presenter gets its own
    // inspector.
    this.provideOrientationChangeInspectorProvider =
        CommonModule_ProvideOrientationChangeInspectorFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // Unscoped presenter. Each get() builds a new WeltaZoDelegate through
    // provideWeltaZoDelegateProvider, but all delegates share the one memoized WeltaZoSession.
    // DeviceInfo, NetworkInspector, OrientationChangeInspector and BaseSchedulers come from
    // unscoped providers, so their module methods run again for each presenter.
    this.provideVideoPlayerPresenterProvider =
        VideoPlayerModule_ProvideVideoPlayerPresenterFactory.create(
            builder.videoPlayerModule,
            provideWeltaZoDelegateProvider,
            provideNetworkInspectorProvider,
            providePlayerSettingsProvider,
            provideDeviceInfoProvider,
            provideOrientationChangeInspectorProvider,
            provideBaseSchedulersProvider);

    // Memoized; the splash presenter and every VideoPlayerDependenciesFactory share this
    // PrerollRepository.
    this.providePrerollRepositoryProvider =
        DoubleCheck.provider(VideoPlayerModule_ProvidePrerollRepositoryFactory.create(builder.videoPlayerModule));

    // Unscoped; its only consumer here is VideoPlayerDependenciesFactory, while subcomponents call
    // proxyProvideImageLoader directly.
    this.provideImageLoaderProvider =
        CommonModule_ProvideImageLoaderFactory.create(builder.commonModule);

    // Unscoped; VideoPlayerDependenciesFactory takes it here, and the player summary and live tabs
    // build their own inline.
    this.provideLiveUtilProvider =
        CommonModule_ProvideLiveUtilFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // Must come last in the video chain, because it stores the presenter, preroll, player
    // settings, ImageLoader, LiveUtil and Chromecast providers assigned above. Of its ten inputs,
    // the presenter, DeviceInfo, LiveUtil, NetworkInspector, ImageLoader and BaseSchedulers are
    // rebuilt per get().
    this.provideVideoPlayerDependenciesProvider =
        VideoPlayerModule_ProvideVideoPlayerDependenciesFactory.create(
            builder.videoPlayerModule,
            provideVideoPlayerPresenterProvider,
            providePrerollRepositoryProvider,
            providePlayerSettingsProvider,
            provideImageLoaderProvider,
            provideDeviceInfoProvider,
            provideLiveUtilProvider,
            provideNetworkInspectorProvider,
            provideBaseSchedulersProvider,
            provideChromecastManagerProvider,
            provideChromecastSettingsProvider);
    // From here on subcomponents can call appModule.provideDeviceInfo directly; nothing in
    // initialize reads this field.
    this.appModule = builder.appModule;

    // Memoized; built from a DeviceInfo and read only by the splash presenter.
    this.provideForcedUpdateSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideForcedUpdateSettingsFactory.create(
                builder.appModule, provideDeviceInfoProvider));
    this.commonModule = builder.commonModule;

    // Memoized; built from the memoized BuildType.
    this.provideLotameSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideLotameSettingsFactory.create(
                builder.appModule, provideBuildTypeProvider));

    // Memoized; the splash and four social sign-in presenters share one Lotame built from Context,
    // LotameSettings, SessionRepository and a BaseSchedulers.
    this.provideLotameProvider =
        DoubleCheck.provider(
            LotameModule_ProvideLotameFactory.create(
                builder.lotameModule,
                provideApplicationContextProvider,
                provideLotameSettingsProvider,
                provideSessionRepositoryProvider,
                provideBaseSchedulersProvider));
    // Stored for the subcomponents' inline SessionSettingsModule calls.
    this.sessionSettingsModule = builder.sessionSettingsModule;

    // Unscoped: each LocationSettingsService and LocationService get() triggers its own
    // LocationApi call.
    this.provideLocationApiProvider =
        CommonModule_ProvideLocationApiFactory.create(
            builder.commonModule, provideApplicationContextProvider);

    // Unscoped; a new service per GeolocationProviderDelegate, and those delegates are memoized
    // per subcomponent instance.
    this.provideLocationSettingsServiceProvider =
        CommonModule_ProvideLocationSettingsServiceFactory.create(
            builder.commonModule, provideLocationApiProvider);

    this.provideLocationServiceProvider =
        CommonModule_ProvideLocationServiceFactory.create(
            builder.commonModule, provideLocationApiProvider, provideBaseSchedulersProvider);

    // Memoized; GigyaService and every per-screen GigyaSocialService read it.
    this.provideGigyaSettingsProvider =
        DoubleCheck.provider(AppModule_ProvideGigyaSettingsFactory.create(builder.appModule));

    // Unscoped wrapper around the memoized SessionRepository; GigyaService and each social service
    // pull their own.
    this.provideGigyaSessionHandlerProvider =
        SessionSettingsModule_ProvideGigyaSessionHandlerFactory.create(
            builder.sessionSettingsModule, provideSessionRepositoryProvider);

    // Memoized, so the Context, GigyaSettings, session handler, UserDetailsManager and
    // BaseSchedulers it takes are pulled once.
    this.provideGigyaServiceProvider =
        DoubleCheck.provider(
            SessionModule_ProvideGigyaServiceFactory.create(
                builder.sessionModule,
                provideApplicationContextProvider,
                provideGigyaSettingsProvider,
                provideGigyaSessionHandlerProvider,
                provideUserDetailsManagerProvider,
                provideBaseSchedulersProvider));

    // Memoized; built from BuildType and read only by the Nielsen provider.
    this.provideNielsenSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideNielsenSettingsFactory.create(
                builder.appModule, provideBuildTypeProvider));

    // Memoized separately from Nielsen; its only consumer here is the Nielsen factory.
    this.provideNielsenNotifierProvider =
        DoubleCheck.provider(
            NielsenModule_ProvideNielsenNotifierFactory.create(builder.nielsenModule));

    // Memoized; its first get() pulls Context, NielsenSettings and the notifier.
    this.provideNielsenProvider =
        DoubleCheck.provider(
            NielsenModule_ProvideNielsenFactory.create(
                builder.nielsenModule,
                provideApplicationContextProvider,
                provideNielsenSettingsProvider,
                provideNielsenNotifierProvider));

    // Memoized but built from SessionRepository, so a screen that first asks for it can build the
    // session chain.
    this.provideDisplayAdSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDisplayAdSettingsFactory.create(
                builder.appModule, provideSessionRepositoryProvider));
    // Stored for the featured and live tabs' inline video service repositories.
    this.videoServiceModule = builder.videoServiceModule;

    // Memoized with no inputs besides AppModule.
    this.provideVideoServiceSettingsProvider =
        DoubleCheck.provider(AppModule_ProvideVideoServiceSettingsFactory.create(builder.appModule));
    // These three modules are stored last; subcomponents only read them during injection, after
    // construction has finished.
    this.chromecastModule = builder.chromecastModule;
    this.liveModule = builder.liveModule;
    this.sessionModule = builder.sessionModule;
  }

  /**
   * Each call re-reads the providers, so calling it again sets the same memoized objects and a new
   * Provider-based video dependencies field reference on the application.
   */
  @Override
  public void inject(SportApplication sportApplication) {
    injectSportApplication(sportApplication);
  }

  /**
   * Each call creates a fresh subcomponent with its own MarketModule, TvModule and memoized
   * GeolocationProviderDelegate; nothing is cached between calls. A null module throws
   * NullPointerException in the subcomponent constructor.
   */
  @Override
  public SplashScreenComponent plus(
      SplashScreenModule module, GeolocationProviderModule geolocationProviderModule) {
    return new SplashScreenComponentImpl(module, geolocationProviderModule);
  }

  /**
   * Each call creates a fresh sign-in subcomponent whose activity and GigyaSocialService are
   * memoized for that subcomponent only.
   */
  @Override
  public AccountSignInComponent plus(AccountSignInModule module) {
    return new AccountSignInComponentImpl(module);
  }

  @Override
  public EmailSignInComponent plus(EmailSignInModule module) {
    return new EmailSignInComponentImpl(module);
  }

  @Override
  public RegisterSevenAccountComponent plus(RegisterSevenAccountModule module) {
    return new RegisterSevenAccountComponentImpl(module);
  }

  @Override
  public AccountConflictComponent plus(AccountConflictModule module) {
    return new AccountConflictComponentImpl(module);
  }

  /**
   * No providers are set up here; everything the player activity gets is either a root singleton
   * or built inline during inject.
   */
  @Override
  public PersistentPlayerComponent plus(PersistentPlayerModule module) {
    return new PersistentPlayerComponentImpl(module);
  }

  /**
   * The only subcomponent factory without a module: its injection uses only root modules and
   * providers.
   */
  @Override
  public PlayerSummaryComponent plusPlayerSummary() {
    return new PlayerSummaryComponentImpl();
  }

  /**
   * The highlights, live, scores, browser, notification and competition subcomponents below keep
   * their module and build all bindings inline during inject.
   */
  @Override
  public HighlightsPlayerNavigationComponent plus(HighlightsPlayerNavigationModule module) {
    return new HighlightsPlayerNavigationComponentImpl(module);
  }

  @Override
  public HighlightsFeaturedTabComponent plus(HighlightsFeaturedTabModule module) {
    return new HighlightsFeaturedTabComponentImpl(module);
  }

  @Override
  public LivePlayerNavigationComponent plus(LivePlayerNavigationModule module) {
    return new LivePlayerNavigationComponentImpl(module);
  }

  @Override
  public NowContentTabComponent plus(NowContentTabModule module) {
    return new NowContentTabComponentImpl(module);
  }

  @Override
  public NextContentTabComponent plus(NextContentTabModule module) {
    return new NextContentTabComponentImpl(module);
  }

  /**
   * Like the splash factory, it pairs the screen module with a GeolocationProviderModule and
   * builds a new MarketModule and TvModule.
   */
  @Override
  public MoreComponent plus(MoreModule module, GeolocationProviderModule geolocationProviderModule) {
    return new MoreComponentImpl(module, geolocationProviderModule);
  }

  @Override
  public ScoresComponent plus(ScoresModule module) {
    return new ScoresComponentImpl(module);
  }

  @Override
  public BrowserComponent plus(BrowserModule module) {
    return new BrowserComponentImpl(module);
  }

  /**
   * Same shape as the splash and More factories; the geolocation delegate is memoized per returned
   * component.
   */
  @Override
  public OnBoardingLocationComponent plus(
      OnBoardingLocationModule module, GeolocationProviderModule geolocationProviderModule) {
    return new OnBoardingLocationComponentImpl(module, geolocationProviderModule);
  }

  @Override
  public AlertNotificationsComponent plus(AlertNotificationsModule module) {
    return new AlertNotificationsComponentImpl(module);
  }

  @Override
  public ManageNotificationsComponent plus(ManageNotificationsModule module) {
    return new ManageNotificationsComponentImpl(module);
  }

  @Override
  public CompetitionComponent plus(CompetitionModule module) {
    return new CompetitionComponentImpl(module);
  }

  /**
   * Each get() may build its object on the spot. The ReportingTree line builds SessionRepository
   * and with it JwtManager, so the repository and JwtManager lines that follow return objects that
   * already exist. A null from any module method throws and leaves earlier fields set.
   */
  private SportApplication injectSportApplication(SportApplication instance) {
    SportApplication_MembersInjector.injectMAppLifecycleListener(instance, provideAppLifecycleListenerProvider.get());
    SportApplication_MembersInjector.injectMReportingTree(instance, provideReportingTreeProvider.get());
    SportApplication_MembersInjector.injectMSessionRepository(instance, provideSessionRepositoryProvider.get());
    // Builds PushNotificationsSettings and SportsRepository on first use; both are memoized.
    SportApplication_MembersInjector.injectMPushNotifications(instance, providePushNotificationsProvider.get());
    SportApplication_MembersInjector.injectMJwtManager(instance, provideJwtManagerProvider.get());
    // The ChromecastManager's first get() also builds the listener and AdvertisementRepository;
    // ChromecastSettings already exists because ReportingTree built SessionRepository.
    SportApplication_MembersInjector.injectMChromecastManager(instance, provideChromecastManagerProvider.get());
    // The Provider itself is injected, not an instance. VideoPlayerDependenciesFactory is
    // unscoped, so each get() the application makes returns a new factory. That factory carries a
    // new VideoPlayerPresenter and WeltaZoDelegate but shares the scoped PrerollRepository,
    // PlayerSettings and ChromecastManager.
    SportApplication_MembersInjector.injectMVideoPlayerDependenciesFactory(instance, provideVideoPlayerDependenciesProvider);
    return instance;
  }

  /**
   * Collects modules before build. Only AppModule has a setter, so every other module is always
   * the default-constructed one.
   */
  public static final class Builder {
    private AppModule appModule;

    private CommonModule commonModule;

    private SessionModule sessionModule;

    private SessionSettingsModule sessionSettingsModule;

    private PushNotificationsModule pushNotificationsModule;

    private ChromecastModule chromecastModule;

    private VideoPlayerModule videoPlayerModule;

    private LotameModule lotameModule;

    private NielsenModule nielsenModule;

    private VideoServiceModule videoServiceModule;

    private LiveModule liveModule;

    private Builder() {}

    /**
     * Fills defaults, then constructs the component; calling it twice builds two independent
     * components sharing the same module objects but no memoized bindings.
     */
    public AppComponent build() {
      // AppModule has no default because it is the only module the caller must supply; missing it
      // fails with IllegalStateException naming the class.
      if (appModule == null) {
        throw new IllegalStateException(
            AppModule.class.getCanonicalName() + " must be set");
      }
      // Each remaining module gets its no-argument constructor when unset, which is always the
      // case since this Builder exposes no setter for them.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (sessionSettingsModule == null) {
        this.sessionSettingsModule = new SessionSettingsModule();
      }
      if (pushNotificationsModule == null) {
        this.pushNotificationsModule = new PushNotificationsModule();
      }
      if (chromecastModule == null) {
        this.chromecastModule = new ChromecastModule();
      }
      if (videoPlayerModule == null) {
        this.videoPlayerModule = new VideoPlayerModule();
      }
      if (lotameModule == null) {
        this.lotameModule = new LotameModule();
      }
      if (nielsenModule == null) {
        this.nielsenModule = new NielsenModule();
      }
      if (videoServiceModule == null) {
        this.videoServiceModule = new VideoServiceModule();
      }
      if (liveModule == null) {
        this.liveModule = new LiveModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null throws NullPointerException right away, not at build(); a second call replaces the
     * earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Splash subcomponent; its state is one memoized GeolocationProviderDelegate plus the
   * MarketModule and TvModule used to build the market repository inline.
   */
  private final class SplashScreenComponentImpl implements SplashScreenComponent {
    private Provider<GeolocationProviderDelegate> provideGeolocationProviderDelegateProvider;

    private final SplashScreenModule splashScreenModule;

    private final GeolocationProviderModule geolocationProviderModule;

    private final MarketModule marketModule;

    private final TvModule tvModule;

    /**
     * Both modules are null-checked before initialize runs; MarketModule and TvModule are not
     * passed in, so each splash component builds its own.
     */
    private SplashScreenComponentImpl(SplashScreenModule splashScreenModuleParam,GeolocationProviderModule geolocationProviderModuleParam) {
      this.splashScreenModule = Preconditions.checkNotNull(splashScreenModuleParam);
      this.geolocationProviderModule = Preconditions.checkNotNull(geolocationProviderModuleParam);
      this.marketModule = new MarketModule();
      this.tvModule = new TvModule();
      initialize(splashScreenModuleParam,geolocationProviderModuleParam);
    }

    private void initialize(final SplashScreenModule splashScreenModuleParam,final GeolocationProviderModule geolocationProviderModuleParam) {

      // Memoized per subcomponent instance: repeated injections through one SplashScreenComponent
      // share a delegate, while a new plus() call yields a new one. It reads the root's location
      // and scheduler providers.
      this.provideGeolocationProviderDelegateProvider =
        DoubleCheck.provider(GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory.create(
            geolocationProviderModuleParam, provideLocationSettingsServiceProvider, 
            provideLocationServiceProvider, provideBaseSchedulersProvider));
    }

    /**
     * Returns the same activity it was given, after its fields are set.
     */
    @Override
    public SplashScreenActivity inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
      return splashScreenActivity;
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // AppMetadataSettings comes straight from the splash module; a null result throws
      // NullPointerException before the presenter is built.
      SplashScreenActivity_MembersInjector.injectMAppMetadataSettings(instance, 
      Preconditions.checkNotNull(SplashScreenModule_ProvideAppMetadataSettingsFactory.proxyProvideAppMetadataSettings(
      splashScreenModule), "Cannot return null from a non-@Nullable @Provides method"));
      // The presenter takes eleven dependencies, evaluated left to right. A fresh DeviceInfo,
      // NetworkInspector and BaseSchedulers come from direct module calls; the MarketRepository is
      // built inline from a MarketByLatLongRepository, a LookupRepository and AppDataManager,
      // creating two fresh DiskCaches. AppDataManager is read twice but is memoized, so both reads
      // return one object. The first splash injection can build Lotame, PrerollRepository,
      // ForcedUpdateSettings and the geolocation delegate.
      SplashScreenActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          SplashScreenModule_ProvideSplashScreenPresenterFactory.proxyProvideSplashScreenPresenter(
          splashScreenModule, 
          Preconditions.checkNotNull(
            appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method"), 
          provideAdvertisementRepositoryProvider.get(), 
          provideForcedUpdateSettingsProvider.get(), 
          provideSessionRepositoryProvider.get(), 
          Preconditions.checkNotNull(
            CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(
            commonModule, 
            provideApplicationContextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method"), 
            provideAppDataManagerProvider.get(), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideLotameProvider.get(), 
            Preconditions.checkNotNull(
              MarketModule_ProvideMarketRepositoryFactory.proxyProvideMarketRepository(
              marketModule, 
            Preconditions.checkNotNull(
              MarketModule_ProvideMarketByLatLongRepositoryFactory.proxyProvideMarketByLatLongRepository(
              marketModule, 
              provideApplicationContextProvider.get(), 
              provideGsonProvider.get(), 
              provideOkHttpClientProvider.get(), 
                Preconditions.checkNotNull(
                  CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                    commonModule, 
                    provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"),
                      Preconditions.checkNotNull(
                        SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(
                          sessionSettingsModule), "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              TvModule_ProvideLookupRepositoryFactory.proxyProvideLookupRepository(
              tvModule, 
              provideOkHttpClientProvider.get(), 
              provideGsonProvider.get(), 
              Preconditions.checkNotNull(
                CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                  commonModule, 
                  provideApplicationContextProvider.get()), 
                    "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideTvApiSettingsFactory.proxyProvideTvApiSettings(
                        sessionSettingsModule), 
                          "Cannot return null from a non-@Nullable @Provides method")),
             "Cannot return null from a non-@Nullable @Provides method"), 
              provideAppDataManagerProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method"), 
                providePrerollRepositoryProvider.get(), 
                provideGeolocationProviderDelegateProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"));
     return instance;
    }
  }

  /**
   * Sign-in subcomponent; memoizes the activity and a GigyaSocialService built for it, per
   * subcomponent instance.
   */
  private final class AccountSignInComponentImpl implements AccountSignInComponent {
    private Provider<AccountSignInActivity> provideAccountSignInActivityProvider;

    private Provider<GigyaSocialService> provideGigyaSocialServiceProvider;

    private final AccountSignInModule accountSignInModule;

    private AccountSignInComponentImpl(AccountSignInModule accountSignInModuleParam) {

      this.accountSignInModule = Preconditions.checkNotNull(accountSignInModuleParam);
      initialize(accountSignInModuleParam);
    }

    private void initialize(final AccountSignInModule accountSignInModuleParam) {

      // Memoized so the GigyaSocialService below always receives the same activity object from the
      // module.
      this.provideAccountSignInActivityProvider =
        DoubleCheck.provider(AccountSignInModule_ProvideAccountSignInActivityFactory.create(
        accountSignInModuleParam));

      // Memoized per subcomponent; built from the activity plus the root's Gigya settings, session
      // handler, UserDetailsManager and BaseSchedulers.
      this.provideGigyaSocialServiceProvider =
        DoubleCheck.provider(AccountSignInModule_ProvideGigyaSocialServiceFactory.create(
        accountSignInModuleParam, 
        provideAccountSignInActivityProvider, 
        provideGigyaSettingsProvider, 
        provideGigyaSessionHandlerProvider, 
        provideUserDetailsManagerProvider, 
        provideBaseSchedulersProvider));
    }

    @Override
    public AccountSignInActivity inject(AccountSignInActivity accountSignInActivity) {
      injectAccountSignInActivity(accountSignInActivity);
      return accountSignInActivity;
    }

    private AccountSignInActivity injectAccountSignInActivity(AccountSignInActivity instance) {
      // Eight presenter dependencies: a fresh DeviceInfo, NetworkInspector and BaseSchedulers from
      // direct calls, and the memoized GigyaService, SessionRepository, AppDataManager and Lotame,
      // plus this subcomponent's GigyaSocialService.
      BaseSocialSignInActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          AccountSignInModule_ProvideAccountSignInPresenterFactory.proxyProvideAccountSignInPresenter(
            accountSignInModule, 
            Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method"), 
            provideGigyaServiceProvider.get(), 
            provideGigyaSocialServiceProvider.get(), 
            provideSessionRepositoryProvider.get(), 
          Preconditions.checkNotNull(
            CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(
            commonModule, 
            provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"), 
          provideAppDataManagerProvider.get(), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(
                commonModule), 
                "Cannot return null from a non-@Nullable @Provides method"), 
                provideLotameProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"));
      
      // A separate DeviceInfo call from the presenter's, so the activity and its presenter hold
      // different DeviceInfo results.
      AccountSignInActivity_MembersInjector.injectMDeviceInfo(
          instance, 
          Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Email sign-in subcomponent with the same shape as AccountSignInComponentImpl.
   */
  private final class EmailSignInComponentImpl implements EmailSignInComponent {
    private Provider<EmailSignInActivity> provideEmailSignInActivityProvider;

    private Provider<GigyaSocialService> provideGigyaSocialServiceProvider;

    private final EmailSignInModule emailSignInModule;

    private EmailSignInComponentImpl(EmailSignInModule emailSignInModuleParam) {

      this.emailSignInModule = Preconditions.checkNotNull(emailSignInModuleParam);
      initialize(emailSignInModuleParam);
    }

    private void initialize(final EmailSignInModule emailSignInModuleParam) {

      // Memoized activity from EmailSignInModule; only the GigyaSocialService below consumes it.
      this.provideEmailSignInActivityProvider =
        DoubleCheck.provider(EmailSignInModule_ProvideEmailSignInActivityFactory.create(emailSignInModuleParam));

      // Memoized per subcomponent; every email sign-in injection through this component shares
      // this service.
      this.provideGigyaSocialServiceProvider =
          DoubleCheck.provider(EmailSignInModule_ProvideGigyaSocialServiceFactory.create(
        emailSignInModuleParam, 
        provideEmailSignInActivityProvider, 
        provideGigyaSettingsProvider, 
        provideGigyaSessionHandlerProvider, 
        provideUserDetailsManagerProvider, 
        provideBaseSchedulersProvider));
    }

    @Override
    public EmailSignInActivity inject(EmailSignInActivity emailSignInActivity) {
      injectEmailSignInActivity(emailSignInActivity);
      return emailSignInActivity;
    }

    private EmailSignInActivity injectEmailSignInActivity(EmailSignInActivity instance) {
      // Same eight dependencies as the account sign-in presenter, built from EmailSignInModule;
      // unlike that screen, no extra DeviceInfo field is set on the activity.
      BaseSocialSignInActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          EmailSignInModule_ProvideEmailSignInPresenterFactory.proxyProvideEmailSignInPresenter(
            emailSignInModule, 
          Preconditions.checkNotNull(
            appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"), 
          provideGigyaServiceProvider.get(), 
          provideGigyaSocialServiceProvider.get(), 
          provideSessionRepositoryProvider.get(), 
          Preconditions.checkNotNull(
            CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(
              commonModule, 
              provideApplicationContextProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method"), 
            provideAppDataManagerProvider.get(), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(
                  commonModule), "Cannot return null from a non-@Nullable @Provides method"), 
                  provideLotameProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Registration subcomponent with the same activity and social service memoization as the other
   * sign-in screens.
   */
  private final class RegisterSevenAccountComponentImpl implements RegisterSevenAccountComponent {
    private Provider<RegisterSevenAccountActivity> provideRegisterSevenAccountActivityProvider;

    private Provider<GigyaSocialService> provideGigyaSocialServiceProvider;

    private final RegisterSevenAccountModule registerSevenAccountModule;

    private RegisterSevenAccountComponentImpl(RegisterSevenAccountModule registerSevenAccountModuleParam) {

      this.registerSevenAccountModule = Preconditions.checkNotNull(registerSevenAccountModuleParam);
      initialize(registerSevenAccountModuleParam);
    }

    private void initialize(final RegisterSevenAccountModule registerSevenAccountModuleParam) {

      // Memoized activity from RegisterSevenAccountModule, consumed by the social service below.
      this.provideRegisterSevenAccountActivityProvider =
          DoubleCheck.provider(
        RegisterSevenAccountModule_ProvideRegisterSevenAccountActivityFactory.create(
            registerSevenAccountModuleParam));

      // Memoized per subcomponent; built from the activity provider and the root Gigya and
      // scheduler providers.
      this.provideGigyaSocialServiceProvider =
          DoubleCheck.provider(RegisterSevenAccountModule_ProvideGigyaSocialServiceFactory.create(
        registerSevenAccountModuleParam, 
        provideRegisterSevenAccountActivityProvider, 
        provideGigyaSettingsProvider, 
        provideGigyaSessionHandlerProvider, 
        provideUserDetailsManagerProvider, 
        provideBaseSchedulersProvider));
    }

    @Override
    public RegisterSevenAccountActivity inject(RegisterSevenAccountActivity registerSevenAccountActivity) {
      injectRegisterSevenAccountActivity(registerSevenAccountActivity);
      return registerSevenAccountActivity;
    }

    private RegisterSevenAccountActivity injectRegisterSevenAccountActivity(RegisterSevenAccountActivity instance) {
      // Presenter takes the same eight dependencies as the other social sign-in presenters; the
      // activity receives only this presenter.
      BaseSocialSignInActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          RegisterSevenAccountModule_ProvideRegisterSevenAccountPresenterFactory.proxyProvideRegisterSevenAccountPresenter(
            registerSevenAccountModule, 
          Preconditions.checkNotNull(
            appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"), 
          provideGigyaServiceProvider.get(), 
          provideGigyaSocialServiceProvider.get(), 
          provideSessionRepositoryProvider.get(), 
          Preconditions.checkNotNull(
            CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(
                commonModule, 
                provideApplicationContextProvider.get()), 
                    "Cannot return null from a non-@Nullable @Provides method"), 
                provideAppDataManagerProvider.get(), 
                Preconditions.checkNotNull(
                    CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(
                      commonModule), "Cannot return null from a non-@Nullable @Provides method"), 
            provideLotameProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
    }
  }

  /**
   * Conflict subcomponent; the activity field keeps the provideAccountSignInActivityProvider name
   * but holds the AccountConflictActivity from this module.
   */
  private final class AccountConflictComponentImpl implements AccountConflictComponent {
    private Provider<AccountConflictActivity> provideAccountSignInActivityProvider;

    private Provider<GigyaSocialService> provideGigyaSocialServiceProvider;

    private final AccountConflictModule accountConflictModule;

    private AccountConflictComponentImpl(AccountConflictModule accountConflictModuleParam) {

      this.accountConflictModule = Preconditions.checkNotNull(accountConflictModuleParam);
      initialize(accountConflictModuleParam);
    }

    private void initialize(final AccountConflictModule accountConflictModuleParam) {

      // Memoized activity from AccountConflictModule, consumed by the social service below.
      this.provideAccountSignInActivityProvider =
          DoubleCheck.provider(AccountConflictModule_ProvideAccountSignInActivityFactory.create(
        accountConflictModuleParam));

      // Memoized per subcomponent, built from this screen's activity and the shared Gigya
      // settings, session handler and UserDetailsManager.
      this.provideGigyaSocialServiceProvider =
          DoubleCheck.provider(AccountConflictModule_ProvideGigyaSocialServiceFactory.create(
        accountConflictModuleParam, 
        provideAccountSignInActivityProvider, 
        provideGigyaSettingsProvider, 
        provideGigyaSessionHandlerProvider, 
        provideUserDetailsManagerProvider, 
        provideBaseSchedulersProvider));
    }

    @Override
    public AccountConflictActivity inject(AccountConflictActivity accountConflictActivity) {
      injectAccountConflictActivity(accountConflictActivity);
      return accountConflictActivity;
    }

    private AccountConflictActivity injectAccountConflictActivity(AccountConflictActivity instance) {
      // The conflict module's presenter takes the same eight dependencies as the other social
      // sign-in presenters.
      BaseSocialSignInActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          AccountConflictModule_ProvideAccountSignInPresenterFactory.proxyProvideAccountSignInPresenter(
            accountConflictModule, 
          Preconditions.checkNotNull(
            appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method"), 
          provideGigyaServiceProvider.get(), 
          provideGigyaSocialServiceProvider.get(), 
          provideSessionRepositoryProvider.get(), 
        Preconditions.checkNotNull(
          CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(
            commonModule, 
            provideApplicationContextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method"), 
        provideAppDataManagerProvider.get(), 
        Preconditions.checkNotNull(CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(commonModule), "Cannot return null from a non-@Nullable @Provides method"), 
            provideLotameProvider.get()), 
        	"Cannot return null from a non-@Nullable @Provides method"));
      
      return instance;
    }
  }

  /**
   * Player activity subcomponent; it keeps only its module and builds everything inline on each
   * injection.
   */
  private final class PersistentPlayerComponentImpl implements PersistentPlayerComponent {
    private final PersistentPlayerModule persistentPlayerModule;

    private PersistentPlayerComponentImpl(PersistentPlayerModule persistentPlayerModuleParam) {

      this.persistentPlayerModule = Preconditions.checkNotNull(persistentPlayerModuleParam);
    }

    @Override
    public void inject(PersistentPlayerActivity mPersistentPlayerActivity) {
      injectPersistentPlayerActivity(mPersistentPlayerActivity);
    }

    private PersistentPlayerActivity injectPersistentPlayerActivity(PersistentPlayerActivity instance) {
      // The base class fields are set first, so if the presenter call below throws on a null
      // result, the DeviceInfo and DisplayAdUnitSettings fields stay set.
      BaseNavigationActivity_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method"));
      BaseNavigationActivity_MembersInjector.injectMDisplayAdUnitSettings(
        instance, 
        Preconditions.checkNotNull(
        CommonModule_ProvideDisplayAdUnitSettingsFactory.proxyProvideDisplayAdUnitSettings(commonModule), 
        "Cannot return null from a non-@Nullable @Provides method"));
      // Built by PersistentPlayerModule, not through provideVideoPlayerPresenterProvider, so it
      // skips the WeltaZo delegate chain. It takes a fresh DeviceInfo and BaseSchedulers plus the
      // memoized AppDataManager, Nielsen, DisplayAdSettings, SessionRepository and
      // ChromecastManager.
      PersistentPlayerActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          PersistentPlayerModule_ProvideVideoPlayerPresenterFactory.proxyProvideVideoPlayerPresenter(
            persistentPlayerModule, 
            Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers
              (commonModule), "Cannot return null from a non-@Nullable @Provides method"), 
            provideAppDataManagerProvider.get(), 
            provideNielsenProvider.get(), 
            provideDisplayAdSettingsProvider.get(), 
              provideSessionRepositoryProvider.get(), 
            provideChromecastManagerProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // A third provideDeviceInfo call in this injection: the base class field, the presenter and
      // this field each hold a separate result.
      PersistentPlayerActivity_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method"));
      // Again a separate BaseSchedulers call from the one given to the presenter.
      PersistentPlayerActivity_MembersInjector.injectMSchedulers(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideBaseSchedulersFactory
          .proxyProvideBaseSchedulers
          (commonModule), 
          "Cannot return null from a non-@Nullable @Provides method"));
      
      return instance;
    }
  }

  /**
   * Layout subcomponent with no module or state; each injection builds fresh DeviceInfo, LiveUtil
   * and ImageLoader from root modules.
   */
  private final class PlayerSummaryComponentImpl implements PlayerSummaryComponent {
    @Override
    public void inject(LiveVideoSummaryLayout liveVideoSummaryLayout) {
      injectLiveVideoSummaryLayout(liveVideoSummaryLayout);
    }

    private LiveVideoSummaryLayout injectLiveVideoSummaryLayout(LiveVideoSummaryLayout instance) {
      LiveVideoSummaryLayout_MembersInjector.injectMDeviceInfo(
        instance, Preconditions.checkNotNull(
          appModule.provideDeviceInfo(provideApplicationContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      LiveVideoSummaryLayout_MembersInjector.injectMLiveUtil(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideLiveUtilFactory
          .proxyProvideLiveUtil(commonModule, 
            provideApplicationContextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method"));
      LiveVideoSummaryLayout_MembersInjector.injectMImageLoader(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideImageLoaderFactory
          .proxyProvideImageLoader(commonModule), 
          "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Highlights navigation subcomponent; its module supplies the tab selector and presenter for
   * each injection.
   */
  private final class HighlightsPlayerNavigationComponentImpl implements HighlightsPlayerNavigationComponent {
    private final HighlightsPlayerNavigationModule highlightsPlayerNavigationModule;

    private HighlightsPlayerNavigationComponentImpl(HighlightsPlayerNavigationModule highlightsPlayerNavigationModuleParam) {

      this.highlightsPlayerNavigationModule = Preconditions.checkNotNull(highlightsPlayerNavigationModuleParam);
    }

    @Override
    public HighlightsPlayerNavigationLayout inject(
        HighlightsPlayerNavigationLayout highlightsPlayerNavigationLayout) {
      injectHighlightsPlayerNavigationLayout(highlightsPlayerNavigationLayout);
      return highlightsPlayerNavigationLayout;
    }

    private HighlightsPlayerNavigationLayout injectHighlightsPlayerNavigationLayout(
        HighlightsPlayerNavigationLayout instance) {
      // Tab selector comes straight from the module; each inject calls the module again.
      HighlightsPlayerNavigationLayout_MembersInjector.injectMHighlightsTabSelector(
        instance,
        Preconditions.checkNotNull(
          HighlightsPlayerNavigationModule_ProvideHighlightsTabSelectorFactory
          .proxyProvideHighlightsTabSelector(highlightsPlayerNavigationModule), 
          "Cannot return null from a non-@Nullable @Provides method"));
      // The presenter takes only the module and a fresh BaseSchedulers.
      HighlightsPlayerNavigationLayout_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          HighlightsPlayerNavigationModule_ProvideHighlightsPlayerNavigationPresenterFactory.proxyProvideHighlightsPlayerNavigationPresenter(
            highlightsPlayerNavigationModule, 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method")), 
            "Cannot return null from a non-@Nullable @Provides method"));
      
      HighlightsPlayerNavigationLayout_MembersInjector.injectMDeviceInfo(
          instance, 
          Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"));
      
      // The only memoized object this layout receives; it may build SessionRepository if nothing
      // has yet.
      HighlightsPlayerNavigationLayout_MembersInjector.injectMDisplayAdSettings(
          instance, 
          provideDisplayAdSettingsProvider.get());
      return instance;
    }
  }

  /**
   * Featured tab subcomponent; holds its screen module plus a
   * HighlightsPlayerNavigationModelModule used to build the highlights repositories inline.
   */
  private final class HighlightsFeaturedTabComponentImpl implements HighlightsFeaturedTabComponent {
    private final HighlightsFeaturedTabModule highlightsFeaturedTabModule;

    private final HighlightsPlayerNavigationModelModule highlightsPlayerNavigationModelModule;

    private HighlightsFeaturedTabComponentImpl(HighlightsFeaturedTabModule highlightsFeaturedTabModuleParam) {

      this.highlightsFeaturedTabModule = Preconditions.checkNotNull(highlightsFeaturedTabModuleParam);
      // Built here rather than passed in, so each featured tab component has its own model module.
      this.highlightsPlayerNavigationModelModule = new HighlightsPlayerNavigationModelModule();
    }

    @Override
    public void inject(HighlightsFeaturedTabLayout highlightsFeaturedTabLayout) {
      injectHighlightsFeaturedTabLayout(highlightsFeaturedTabLayout);
    }

    private HighlightsFeaturedTabLayout injectHighlightsFeaturedTabLayout(
        HighlightsFeaturedTabLayout instance) {
      // Base class fields first: a fresh DeviceInfo and ImageLoader from direct module calls.
      BaseHighlightsTabLayout_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      BaseHighlightsTabLayout_MembersInjector.injectMImageLoader(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideImageLoaderFactory.proxyProvideImageLoader(commonModule), 
          "Cannot return null from a non-@Nullable @Provides method"));
      
      // The presenter takes eleven dependencies. Its HighlightsRepository is built from a
      // categories repository, a content repository and a video service repository, the latter two
      // each with a fresh DiskCache. HighlightsApiSettings is requested twice, once per child
      // repository. AdvertisementRepository is read three times, for the video service repository,
      // the presenter and the ChromecastRepository, and all three reads return the one memoized
      // instance.
      HighlightsFeaturedTabLayout_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          HighlightsFeaturedTabModule_ProvideFeaturedTabPresenterFactory.proxyProvideFeaturedTabPresenter(
            highlightsFeaturedTabModule, 
            Preconditions.checkNotNull(
              HighlightsPlayerNavigationModelModule_ProvideHighlightsRepositoryFactory.proxyProvideHighlightsRepository(
                highlightsPlayerNavigationModelModule, 
                Preconditions.checkNotNull(
                  HighlightsPlayerNavigationModelModule_ProvideHighlightsCategoriesRepositoryFactory.proxyProvideHighlightsCategoriesRepository(
                    highlightsPlayerNavigationModelModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    provideApplicationContextProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideHighlightsApiSettingsFactory.proxyProvideHighlightsApiSettings(
                        sessionSettingsModule), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  HighlightsPlayerNavigationModelModule_ProvideHighlightsContentRepositoryFactory.proxyProvideHighlightsContentRepository(
                    highlightsPlayerNavigationModelModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, 
                        provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideHighlightsApiSettingsFactory.proxyProvideHighlightsApiSettings(
                        sessionSettingsModule), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  VideoServiceModule_ProvideVideoServiceRepositoryFactory.proxyProvideVideoServiceRepository(
                    videoServiceModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, 
                        provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    provideVideoServiceSettingsProvider.get(), 
                    provideAdvertisementRepositoryProvider.get(), 
                    provideChromecastSettingsProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideTokenManagerFactory.proxyProvideTokenManager(
                        sessionSettingsModule, 
                        provideJwtManagerProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method")), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideAdvertisementRepositoryProvider.get(), 
            Preconditions.checkNotNull(
              ChromecastModule_ProvideChromecastRepositoryFactory.proxyProvideChromecastRepository(
                chromecastModule, 
                provideChromecastSettingsProvider.get(), 
                provideAdvertisementRepositoryProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdFactoryFactory.proxyProvideDisplayAdFactory(
                commonModule, 
                provideDisplayAdSettingsProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdUnitSettingsFactory
              .proxyProvideDisplayAdUnitSettings(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              SessionSettingsModule_ProvideHighlightsAdSettingsFactory
              .proxyProvideHighlightsAdSettings(sessionSettingsModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              SessionSettingsModule_ProvideWeltaZoSettingsFactory
              .proxyProvideWeltaZoSettings(sessionSettingsModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers
              (commonModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              HighlightsFeaturedTabModule_ProvideHighlightsFeaturedTabSelectorFactory
              .proxyProvideHighlightsFeaturedTabSelector
              (highlightsFeaturedTabModule), 
              "Cannot return null from a non-@Nullable @Provides method")), 
          "Cannot return null from a non-@Nullable @Provides method"));
     
      return instance;
    }
  }

  /**
   * Live navigation subcomponent; only its module is kept.
   */
  private final class LivePlayerNavigationComponentImpl implements LivePlayerNavigationComponent {
    private final LivePlayerNavigationModule livePlayerNavigationModule;

    private LivePlayerNavigationComponentImpl(LivePlayerNavigationModule livePlayerNavigationModuleParam) {

      this.livePlayerNavigationModule = Preconditions.checkNotNull(livePlayerNavigationModuleParam);
    }

    @Override
    public void inject(LivePlayerNavigationLayout livePlayerNavigationLayout) {
      injectLivePlayerNavigationLayout(livePlayerNavigationLayout);
    }

    private LivePlayerNavigationLayout injectLivePlayerNavigationLayout(
        LivePlayerNavigationLayout instance) {
      // The presenter takes the module and a fresh BaseSchedulers.
      LivePlayerNavigationLayout_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(LivePlayerNavigationModule_ProvideLivePresenterFactory
            .proxyProvideLivePresenter(livePlayerNavigationModule, 
            Preconditions.checkNotNull(CommonModule_ProvideBaseSchedulersFactory
              .proxyProvideBaseSchedulers(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method")), 
              "Cannot return null from a non-@Nullable @Provides method"));
      // Set after the presenter, from a separate provideDeviceInfo call.
      LivePlayerNavigationLayout_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Now-tab subcomponent; builds its whole live repository chain inline on each injection.
   */
  private final class NowContentTabComponentImpl implements NowContentTabComponent {
    private final NowContentTabModule nowContentTabModule;

    private NowContentTabComponentImpl(NowContentTabModule nowContentTabModuleParam) {

      this.nowContentTabModule = Preconditions.checkNotNull(nowContentTabModuleParam);
    }

    @Override
    public void inject(NowContentTabLayout nowContentTabLayout) {
      injectNowContentTabLayout(nowContentTabLayout);
    }

    private NowContentTabLayout injectNowContentTabLayout(NowContentTabLayout instance) {
      // The LiveRepository combines an on-now repository (with Context), an on-next repository
      // (with a DiskCache), a video service repository (with a second DiskCache and a TokenManager
      // over the shared JwtManager) and AppDataManager. The presenter adds SessionRepository, a
      // ChromecastRepository, display ad factory and unit settings, LiveUtil, DeviceInfo and
      // BaseSchedulers. LiveApiSettings is requested twice, once per live child repository.
      NowContentTabLayout_MembersInjector.injectMPresenter(
        instance, 
        Preconditions.checkNotNull(
          NowContentTabModule_ProvideNowContentTabPresenterFactory.proxyProvideNowContentTabPresenter(
            nowContentTabModule, 
            Preconditions.checkNotNull(
              LiveModule_ProvideLiveRepositoryFactory.proxyProvideLiveRepository(
                liveModule, 
                Preconditions.checkNotNull(
                  LiveModule_ProvideLiveOnNowRepositoryFactory.proxyProvideLiveOnNowRepository(
                    liveModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    provideApplicationContextProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(
                        sessionSettingsModule), "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  LiveModule_ProvideLiveOnNextRepositoryFactory.proxyProvideLiveOnNextRepository(
                    liveModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(
                        sessionSettingsModule), "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  VideoServiceModule_ProvideVideoServiceRepositoryFactory.proxyProvideVideoServiceRepository(
                    videoServiceModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    provideVideoServiceSettingsProvider.get(), 
                    provideAdvertisementRepositoryProvider.get(), 
                    provideChromecastSettingsProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideTokenManagerFactory.proxyProvideTokenManager(
                        sessionSettingsModule, provideJwtManagerProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                provideAppDataManagerProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideSessionRepositoryProvider.get(), 
            Preconditions.checkNotNull(
              ChromecastModule_ProvideChromecastRepositoryFactory.proxyProvideChromecastRepository(
                chromecastModule, 
                provideChromecastSettingsProvider.get(), 
                provideAdvertisementRepositoryProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdFactoryFactory.proxyProvideDisplayAdFactory(
                commonModule, provideDisplayAdSettingsProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdUnitSettingsFactory.proxyProvideDisplayAdUnitSettings(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideLiveUtilFactory.proxyProvideLiveUtil(
                commonModule, provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method")), 
          "Cannot return null from a non-@Nullable @Provides method"));
      // ImageLoader, DeviceInfo and NetworkInspector below are each fresh module calls, separate
      // from any the presenter received.
      NowContentTabLayout_MembersInjector.injectMImageLoader(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideImageLoaderFactory.proxyProvideImageLoader(commonModule), 
          "Cannot return null from a non-@Nullable @Provides method"));
      NowContentTabLayout_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      NowContentTabLayout_MembersInjector.injectMNetworkInspector(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideNetworkInspectorFactory.proxyProvideNetworkInspector(commonModule, 
            provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Next-tab subcomponent; same live repository chain as the now tab.
   */
  private final class NextContentTabComponentImpl implements NextContentTabComponent {
    private final NextContentTabModule nextContentTabModule;

    private NextContentTabComponentImpl(NextContentTabModule nextContentTabModuleParam) {

      this.nextContentTabModule = Preconditions.checkNotNull(nextContentTabModuleParam);
    }

    @Override
    public void inject(NextContentTabLayout nextContentTabLayout) {
      injectNextContentTabLayout(nextContentTabLayout);
    }

    private NextContentTabLayout injectNextContentTabLayout(NextContentTabLayout instance) {
      // Same LiveRepository construction as the now tab. The presenter takes the same arguments
      // except a ChromecastRepository, so this injection builds none.
      NextContentTabLayout_MembersInjector.injectMPresenter(
        instance, 
        Preconditions.checkNotNull(
          NextContentTabModule_ProvideNextContentTabPresenterFactory.proxyProvideNextContentTabPresenter(
            nextContentTabModule, 
            Preconditions.checkNotNull(
              LiveModule_ProvideLiveRepositoryFactory.proxyProvideLiveRepository(
                liveModule, 
                Preconditions.checkNotNull(
                  LiveModule_ProvideLiveOnNowRepositoryFactory.proxyProvideLiveOnNowRepository(
                    liveModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    provideApplicationContextProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(sessionSettingsModule), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  LiveModule_ProvideLiveOnNextRepositoryFactory.proxyProvideLiveOnNextRepository(
                    liveModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(sessionSettingsModule), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  VideoServiceModule_ProvideVideoServiceRepositoryFactory.proxyProvideVideoServiceRepository(
                    videoServiceModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    provideVideoServiceSettingsProvider.get(), 
                    provideAdvertisementRepositoryProvider.get(),
                    provideChromecastSettingsProvider.get(), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideTokenManagerFactory.proxyProvideTokenManager(
                        sessionSettingsModule, provideJwtManagerProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                provideAppDataManagerProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideSessionRepositoryProvider.get(), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdFactoryFactory.proxyProvideDisplayAdFactory(
                commonModule, provideDisplayAdSettingsProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideDisplayAdUnitSettingsFactory.proxyProvideDisplayAdUnitSettings(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideLiveUtilFactory.proxyProvideLiveUtil(
                commonModule, provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(commonModule), 
              "Cannot return null from a non-@Nullable @Provides method")),
          "Cannot return null from a non-@Nullable @Provides method"));

      // The only field set besides the presenter, from its own provideDeviceInfo call.
      NextContentTabLayout_MembersInjector.injectMDeviceInfo(instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * More screen subcomponent; memoizes one GeolocationProviderDelegate and builds the account and
   * market repositories inline.
   */
  private final class MoreComponentImpl implements MoreComponent {
    private Provider<GeolocationProviderDelegate> provideGeolocationProviderDelegateProvider;

    private final MoreModule moreModule;

    private final GeolocationProviderModule geolocationProviderModule;

    private final MarketModule marketModule;

    private final TvModule tvModule;

    private MoreComponentImpl(MoreModule moreModuleParam, GeolocationProviderModule geolocationProviderModuleParam) {

      this.moreModule = Preconditions.checkNotNull(moreModuleParam);
      this.geolocationProviderModule = Preconditions.checkNotNull(geolocationProviderModuleParam);
      // Each More component gets its own MarketModule and TvModule for the market repository.
      this.marketModule = new MarketModule();
      this.tvModule = new TvModule();
      initialize(moreModuleParam, geolocationProviderModuleParam);
    }

    private void initialize(final MoreModule moreModuleParam,
        final GeolocationProviderModule geolocationProviderModuleParam) {

      // Memoized per subcomponent instance, built from the root's location services and
      // BaseSchedulers.
      this.provideGeolocationProviderDelegateProvider =
          DoubleCheck.provider(GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory.create(
          geolocationProviderModuleParam, provideLocationSettingsServiceProvider, provideLocationServiceProvider, 
          provideBaseSchedulersProvider));
    }

    @Override
    public void inject(MoreActivity moreActivity) {
      injectMoreActivity(moreActivity);
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
      // Base navigation fields are set first; a null result here throws before the screen's own
      // fields are set.
      BaseNavigationActivity_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(
          appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      BaseNavigationActivity_MembersInjector.injectMDisplayAdUnitSettings(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideDisplayAdUnitSettingsFactory.proxyProvideDisplayAdUnitSettings(
            commonModule), 
            "Cannot return null from a non-@Nullable @Provides method"));
     
      // The memoized AppDataManager, also passed to the presenter and the market repository below,
      // so all three hold one object.
      MoreActivity_MembersInjector.injectMAppDataManager(instance, 
      provideAppDataManagerProvider.get());
      
      // Nine presenter dependencies. AccountInfoRepository takes HTTP inputs, a DiskCache, a
      // TokenManager, and a UserDetailsManager built from a fresh RxPreferencesBuilder rather than
      // the root UserDetailsManager field. MarketRepository is built as on the splash screen. One
      // injection therefore makes three DiskCache calls: account info, market by lat-long, and
      // lookup.
      MoreActivity_MembersInjector.injectMPresenter(
        instance, 
        Preconditions.checkNotNull(
          MoreModule_ProvideMorePresenterFactory.proxyProvideMorePresenter(
            moreModule, 
            provideSessionRepositoryProvider.get(), 
            Preconditions.checkNotNull(
              SessionModule_ProvideAccountInfoRepositoryFactory.proxyProvideAccountInfoRepository(
                sessionModule, 
                provideOkHttpClientProvider.get(), 
                provideGsonProvider.get(), 
                Preconditions.checkNotNull(
                  CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                    commonModule, 
                    provideApplicationContextProvider.get()), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  SessionSettingsModule_ProvideTokenManagerFactory.proxyProvideTokenManager(
                    sessionSettingsModule, 
                    provideJwtManagerProvider.get()), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  SessionSettingsModule_ProvideUserDetailsManagerFactory.proxyProvideUserDetailsManager(
                    sessionSettingsModule, 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideRxPreferencesBuilderFactory.proxyProvideRxPreferencesBuilder(
                        commonModule, 
                        provideApplicationContextProvider.get(), 
                        provideGsonProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  SessionSettingsModule_ProvideSessionApiSettingsFactory.proxyProvideSessionApiSettings(
                    sessionSettingsModule), "Cannot return null from a non-@Nullable @Provides method")), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              MarketModule_ProvideMarketRepositoryFactory.proxyProvideMarketRepository(
                marketModule, 
                Preconditions.checkNotNull(
                  MarketModule_ProvideMarketByLatLongRepositoryFactory.proxyProvideMarketByLatLongRepository(
                    marketModule, 
                    provideApplicationContextProvider.get(), 
                    provideGsonProvider.get(), 
                    provideOkHttpClientProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, 
                        provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(
                        sessionSettingsModule), 
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                Preconditions.checkNotNull(
                  TvModule_ProvideLookupRepositoryFactory.proxyProvideLookupRepository(
                    tvModule, 
                    provideOkHttpClientProvider.get(), 
                    provideGsonProvider.get(), 
                    Preconditions.checkNotNull(
                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                        commonModule, 
                        provideApplicationContextProvider.get()), 
                      "Cannot return null from a non-@Nullable @Provides method"), 
                    Preconditions.checkNotNull(
                      SessionSettingsModule_ProvideTvApiSettingsFactory
                      .proxyProvideTvApiSettings
                      (sessionSettingsModule),
                      "Cannot return null from a non-@Nullable @Provides method")), 
                  "Cannot return null from a non-@Nullable @Provides method"), 
                provideAppDataManagerProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideGeolocationProviderDelegateProvider.get(), 
            provideAppDataManagerProvider.get(), 
            provideNielsenProvider.get(), 
            Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            Preconditions.checkNotNull(
              CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(
                commonModule), "Cannot return null from a non-@Nullable @Provides method")), 
          "Cannot return null from a non-@Nullable @Provides method"));

      // ImageLoader and DeviceInfo below are separate calls; this injection calls
      // provideDeviceInfo three times in all.
      MoreActivity_MembersInjector.injectMImageLoader(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideImageLoaderFactory.proxyProvideImageLoader(
            commonModule), 
            "Cannot return null from a non-@Nullable @Provides method"));
      MoreActivity_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Scores subcomponent; only its module is kept.
   */
  private final class ScoresComponentImpl implements ScoresComponent {
    private final ScoresModule scoresModule;

    private ScoresComponentImpl(ScoresModule scoresModuleParam) {

      this.scoresModule = Preconditions.checkNotNull(scoresModuleParam);
    }

    @Override
    public void inject(ScoresActivity scoresActivity) {
      injectScoresActivity(scoresActivity);
    }

    private ScoresActivity injectScoresActivity(ScoresActivity instance) {
      BaseNavigationActivity_MembersInjector.injectMDeviceInfo(
        instance, 
        Preconditions.checkNotNull(
          appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      BaseNavigationActivity_MembersInjector.injectMDisplayAdUnitSettings(
        instance, 
        Preconditions.checkNotNull(
          CommonModule_ProvideDisplayAdUnitSettingsFactory.proxyProvideDisplayAdUnitSettings(
            commonModule), 
            "Cannot return null from a non-@Nullable @Provides method"));
      // Calls provideScoresPresenter on the module directly, with a fresh DeviceInfo and the
      // memoized Nielsen; a null presenter throws NullPointerException.
      ScoresActivity_MembersInjector.injectMPresenter(
        instance,
        Preconditions.checkNotNull(
          scoresModule.provideScoresPresenter(
            Preconditions.checkNotNull(appModule.provideDeviceInfo(provideApplicationContextProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method"), 
            provideNielsenProvider.get()), 
          "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Browser subcomponent; only its module is kept.
   */
  private final class BrowserComponentImpl implements BrowserComponent {
    private final BrowserModule browserModule;

    private BrowserComponentImpl(BrowserModule browserModuleParam) {
      this.browserModule = Preconditions.checkNotNull(browserModuleParam);
    }

    @Override
    public BrowserActivity inject(BrowserActivity browserActivity) {
      injectBrowserActivity(browserActivity);
      return browserActivity;
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      // The presenter needs only a fresh DeviceInfo besides the module.
      BrowserActivity_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(
            BrowserModule_ProvideBrowserPresenterFactory.proxyProvideBrowserPresenter(
              browserModule,
              Preconditions.checkNotNull(
                appModule.provideDeviceInfo(provideApplicationContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
      // Memoized Nielsen; its first get() builds NielsenSettings and the notifier.
      BrowserActivity_MembersInjector.injectMNielsen(
          instance,
          provideNielsenProvider.get());
      return instance;
    }
  }

  /**
   * Onboarding subcomponent; same geolocation and market wiring as the splash and More screens.
   */
  private final class OnBoardingLocationComponentImpl implements OnBoardingLocationComponent {
    private Provider<GeolocationProviderDelegate> provideGeolocationProviderDelegateProvider;

    private final OnBoardingLocationModule onBoardingLocationModule;

    private final GeolocationProviderModule geolocationProviderModule;

    private final MarketModule marketModule;

    private final TvModule tvModule;

    private OnBoardingLocationComponentImpl(OnBoardingLocationModule onBoardingLocationModuleParam, GeolocationProviderModule geolocationProviderModuleParam) {

      this.onBoardingLocationModule = Preconditions.checkNotNull(onBoardingLocationModuleParam);
      this.geolocationProviderModule = Preconditions.checkNotNull(geolocationProviderModuleParam);
      this.marketModule = new MarketModule();
      this.tvModule = new TvModule();
      initialize(onBoardingLocationModuleParam, geolocationProviderModuleParam);
    }

    private void initialize(final OnBoardingLocationModule onBoardingLocationModuleParam,
        final GeolocationProviderModule geolocationProviderModuleParam) {

      // Memoized per subcomponent instance, so each plus() call gives onboarding a new delegate.
      this.provideGeolocationProviderDelegateProvider =
          DoubleCheck.provider(GeolocationProviderModule_ProvideGeolocationProviderDelegateFactory.create(
          geolocationProviderModuleParam, provideLocationSettingsServiceProvider, provideLocationServiceProvider, 
          provideBaseSchedulersProvider));
    }

    @Override
    public OnBoardingLocationActivity inject(OnBoardingLocationActivity onBoardingLocationActivity) {
      injectOnBoardingLocationActivity(onBoardingLocationActivity);
      return onBoardingLocationActivity;
    }

    private OnBoardingLocationActivity injectOnBoardingLocationActivity(OnBoardingLocationActivity instance) {
      // Six dependencies: a fresh DeviceInfo, a MarketRepository built inline with two DiskCache
      // calls, the memoized geolocation delegate, AppDataManager (read twice, one object) and a
      // fresh BaseSchedulers.
      OnBoardingLocationActivity_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(
              OnBoardingLocationModule_ProvideOnBoardingLocationPresenterFactory.proxyProvideOnBoardingLocationPresenter(
                  onBoardingLocationModule,
                  Preconditions.checkNotNull(
                      appModule.provideDeviceInfo(provideApplicationContextProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      MarketModule_ProvideMarketRepositoryFactory.proxyProvideMarketRepository(
                          marketModule,
                          Preconditions.checkNotNull(
                              MarketModule_ProvideMarketByLatLongRepositoryFactory.proxyProvideMarketByLatLongRepository(
                                  marketModule,
                                  provideApplicationContextProvider.get(),
                                  provideGsonProvider.get(),
                                  provideOkHttpClientProvider.get(),
                                  Preconditions.checkNotNull(
                                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                                          commonModule,
                                          provideApplicationContextProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method"),
                                  Preconditions.checkNotNull(
                                      SessionSettingsModule_ProvideLiveApiSettingsFactory.proxyProvideLiveApiSettings(
                                          sessionSettingsModule),
                                      "Cannot return null from a non-@Nullable @Provides method")),
                              "Cannot return null from a non-@Nullable @Provides method"),
                          Preconditions.checkNotNull(
                              TvModule_ProvideLookupRepositoryFactory.proxyProvideLookupRepository(
                                  tvModule,
                                  provideOkHttpClientProvider.get(),
                                  provideGsonProvider.get(),
                                  Preconditions.checkNotNull(
                                      CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache(
                                          commonModule,
                                          provideApplicationContextProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method"),
                                  Preconditions.checkNotNull(
                                      SessionSettingsModule_ProvideTvApiSettingsFactory.proxyProvideTvApiSettings(
                                          sessionSettingsModule),
                                      "Cannot return null from a non-@Nullable @Provides method")),
                              "Cannot return null from a non-@Nullable @Provides method"),
                          provideAppDataManagerProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  provideGeolocationProviderDelegateProvider.get(),
                  provideAppDataManagerProvider.get(),
              Preconditions.checkNotNull(
                  CommonModule_ProvideBaseSchedulersFactory.proxyProvideBaseSchedulers(
                      commonModule),
              "Cannot return null from a non-@Nullable @Provides method")),
          "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Alert notifications subcomponent; only its module is kept.
   */
  private final class AlertNotificationsComponentImpl implements AlertNotificationsComponent {
    private final AlertNotificationsModule alertNotificationsModule;

    private AlertNotificationsComponentImpl(AlertNotificationsModule alertNotificationsModuleParam) {
      this.alertNotificationsModule = Preconditions.checkNotNull(alertNotificationsModuleParam);
    }

    @Override
    public void inject(AlertNotificationsActivity alertNotificationsActivity) {
      injectAlertNotificationsActivity(alertNotificationsActivity);
    }

    private AlertNotificationsActivity injectAlertNotificationsActivity(
            AlertNotificationsActivity instance) {
      // Presenter takes a fresh DeviceInfo with the memoized SportsRepository and AppDataManager.
      BaseNotificationsActivity_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(
            AlertNotificationsModule_ProvideAlertNotificationsPresenterFactory
                .proxyProvideAlertNotificationsPresenter(
                  alertNotificationsModule,
                  Preconditions.checkNotNull(
                    appModule.provideDeviceInfo(provideApplicationContextProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method"),
                  provideSportsRepositoryProvider.get(),
                  provideAppDataManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
      // The same memoized PushNotifications that SportApplication receives.
      BaseNotificationsActivity_MembersInjector.injectMPushNotification(
              instance,
          providePushNotificationsProvider.get());
      return instance;
    }
  }

  /**
   * Manage notifications subcomponent; same shape as the alerts screen.
   */
  private final class ManageNotificationsComponentImpl implements ManageNotificationsComponent {
    private final ManageNotificationsModule manageNotificationsModule;

    private ManageNotificationsComponentImpl(ManageNotificationsModule manageNotificationsModuleParam) {
      this.manageNotificationsModule = Preconditions.checkNotNull(manageNotificationsModuleParam);
    }

    @Override
    public void inject(ManageNotificationsActivity manageNotificationsActivity) {
      injectManageNotificationsActivity(manageNotificationsActivity);
    }

    private ManageNotificationsActivity injectManageNotificationsActivity(
            ManageNotificationsActivity instance) {
      // Unlike the alerts presenter, this one takes no AppDataManager: only a fresh DeviceInfo and
      // the memoized SportsRepository.
      BaseNotificationsActivity_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(
              ManageNotificationsModule_ProvideManageNotificationsPresenterFactory
                  .proxyProvideManageNotificationsPresenter(
                      manageNotificationsModule,
                      Preconditions.checkNotNull(
                          appModule.provideDeviceInfo(provideApplicationContextProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideSportsRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method")
      );
      // The shared memoized PushNotifications, so both notification screens and the application
      // work against one instance.
      BaseNotificationsActivity_MembersInjector.injectMPushNotification(
          instance,
          providePushNotificationsProvider.get()
      );
      return instance;
    }
  }

  /**
   * Competition subcomponent; only its module is kept.
   */
  private final class CompetitionComponentImpl implements CompetitionComponent {
    private final CompetitionModule competitionModule;

    private CompetitionComponentImpl(CompetitionModule competitionModuleParam) {
      this.competitionModule = Preconditions.checkNotNull(competitionModuleParam);
    }


    @Override
    public CompetitionActivity inject(CompetitionActivity competitionActivity) {
      injectCompetitionActivity(competitionActivity);
      return competitionActivity;
    }

    private CompetitionActivity injectCompetitionActivity(CompetitionActivity instance) {
      // The presenter's only dependency besides the module is a fresh DeviceInfo; a null result
      // throws NullPointerException.
      CompetitionActivity_MembersInjector.injectMPresenter(
          instance,
          Preconditions.checkNotNull(
              CompetitionModule_ProvideCompetitionPresenterFactory.proxyProvideCompetitionPresenter(
                  competitionModule,
                  Preconditions.checkNotNull(
                      appModule.provideDeviceInfo(provideApplicationContextProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method")
      );
      return instance;
    }
  }
}
