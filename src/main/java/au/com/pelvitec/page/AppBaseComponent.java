/*
 * Declares the factory methods that create page-level Dagger subcomponents from a shared parent
 * graph. Each plus method takes the page's module and returns a subcomponent that inherits the
 * parent's bindings. Callers such as BrowserActivity obtain the implementing instance through
 * DaggerUtils.getAppBaseComponent, call plus, and then call inject on the result. Adding a page
 * means adding a method here that lists its module parameters.
 */
package au.com.pelvitec.page;

import au.com.pelvitec.page.browser.BrowserComponent;
import au.com.pelvitec.page.browser.BrowserModule;
import au.com.pelvitec.page.competition.CompetitionComponent;
import au.com.pelvitec.page.competition.CompetitionModule;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationComponent;
import au.com.pelvitec.page.highlights.HighlightsPlayerNavigationModule;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabComponent;
import au.com.pelvitec.page.highlights.tab.featured.HighlightsFeaturedTabModule;
import au.com.pelvitec.page.live.LivePlayerNavigationComponent;
import au.com.pelvitec.page.live.LivePlayerNavigationModule;
import au.com.pelvitec.page.live.tab.next.NextContentTabComponent;
import au.com.pelvitec.page.live.tab.next.NextContentTabModule;
import au.com.pelvitec.page.live.tab.now.NowContentTabComponent;
import au.com.pelvitec.page.live.tab.now.NowContentTabModule;
import au.com.pelvitec.page.more.MoreComponent;
import au.com.pelvitec.page.more.MoreModule;
import au.com.pelvitec.page.notification.AlertNotificationsComponent;
import au.com.pelvitec.page.notification.AlertNotificationsModule;
import au.com.pelvitec.page.notification.ManageNotificationsComponent;
import au.com.pelvitec.page.notification.ManageNotificationsModule;
import au.com.pelvitec.page.onboarding.OnBoardingLocationComponent;
import au.com.pelvitec.page.onboarding.OnBoardingLocationModule;
import au.com.pelvitec.page.player.PersistentPlayerComponent;
import au.com.pelvitec.page.player.PersistentPlayerModule;
import au.com.pelvitec.page.player.summary.PlayerSummaryComponent;
import au.com.pelvitec.page.scores.ScoresComponent;
import au.com.pelvitec.page.scores.ScoresModule;
import au.com.pelvitec.page.splash.SplashScreenComponent;
import au.com.pelvitec.page.splash.SplashScreenModule;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictComponent;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictModule;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInComponent;
import au.com.pelvitec.page.user.auth.email.signin.EmailSignInModule;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountComponent;
import au.com.pelvitec.page.user.auth.registration.RegisterSevenAccountModule;
import au.com.pelvitec.page.user.auth.signin.AccountSignInComponent;
import au.com.pelvitec.page.user.auth.signin.AccountSignInModule;
import au.com.pelvitec.service.location.GeolocationProviderModule;

/**
 * The interface carries no Dagger annotation, so these methods are implemented only where a
 * component type extends it.
 */
public interface AppBaseComponent {

    /**
     * Splash, More and on-boarding location are the only factories that also accept a
     * GeolocationProviderModule. Those subcomponents get its bindings in addition to their own
     * module's.
     */
    SplashScreenComponent plus(SplashScreenModule module, GeolocationProviderModule geolocationProviderModule);
    /**
     * The plus overloads are told apart only by parameter types. Two subcomponents therefore
     * cannot share an identical module-parameter list.
     */
    PersistentPlayerComponent plus(PersistentPlayerModule persistentPlayerModule);
    /**
     * This factory takes no arguments, so PlayerSummaryComponent can only use modules that Dagger
     * can construct on its own.
     */
    PlayerSummaryComponent plusPlayerSummary();
    LivePlayerNavigationComponent plus(LivePlayerNavigationModule module);
    NextContentTabComponent plus(NextContentTabModule nextContentTabModule);
    NowContentTabComponent plus(NowContentTabModule nowContentTabModule);
    HighlightsPlayerNavigationComponent plus(HighlightsPlayerNavigationModule module);
    HighlightsFeaturedTabComponent plus(HighlightsFeaturedTabModule highlightsFeaturedTabModule);
    ScoresComponent plus(ScoresModule scoresModule);
    CompetitionComponent plus(CompetitionModule competitionModule);
    AlertNotificationsComponent plus(AlertNotificationsModule alertNotificationsModule);
    ManageNotificationsComponent plus(ManageNotificationsModule manageNotificationsModule);
    MoreComponent plus(MoreModule module, GeolocationProviderModule geolocationProviderModule);
    BrowserComponent plus(BrowserModule browserModule);
    RegisterSevenAccountComponent plus(RegisterSevenAccountModule registerSevenAccountModule);
    AccountConflictComponent plus(AccountConflictModule accountConflictModule);
    OnBoardingLocationComponent plus(OnBoardingLocationModule onBoardingLocationModule, GeolocationProviderModule geolocationProviderModule);
    EmailSignInComponent plus(EmailSignInModule emailSignInModule);
    AccountSignInComponent plus(AccountSignInModule accountSignInModule);
}
