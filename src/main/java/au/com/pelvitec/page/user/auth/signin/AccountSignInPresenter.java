/*
 * Presenter for the sign-in screen, built on the social sign-in base presenter. Attaching a view
 * advances the stored onboarding progress by one step. Once the view is shown, it subscribes to
 * the view's click stream and maps each ViewType to an action: navigation on the view, or starting
 * a Facebook or Google sign-in.
 */
package au.com.pelvitec.page.user.auth.signin;

import au.com.pelvitec.analytics.lotame.Lotame;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.user.auth.BaseSocialSignInPresenter;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.gigya.GigyaService;
import au.com.pelvitec.service.gigya.GigyaSocialService;
import au.com.pelvitec.service.session.SessionRepository;

public class AccountSignInPresenter extends BaseSocialSignInPresenter<AccountSignInView> {

    /**
     * The same manager is also passed to the base class; this reference is kept for reading and
     * writing onboarding progress.
     */
    private final AppDataManager mAppDataManager;

    AccountSignInPresenter(DeviceInfo deviceInfo, GigyaService gigyaService, GigyaSocialService socialService
            , SessionRepository sessionRepository, NetworkInspector networkInspector, AppDataManager appDataManager, BaseSchedulers schedulers, Lotame lotame) {
        super(deviceInfo, gigyaService, socialService, sessionRepository, networkInspector, appDataManager, schedulers, lotame);
        mAppDataManager = appDataManager;
    }

    @Override
    public void attachView(AccountSignInView view, ViewState savedViewState, ViewState defaultState) {
        super.attachView(view, savedViewState, defaultState);
        // Runs after the base attach, on every attach. The first attach moves FIRST_LAUNCH to
        // IN_PROGRESS, and a later attach moves IN_PROGRESS to DONE.
        updateOnBoardingProgress();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Subscribing here, and not in attachView, means clicks are handled only once the view has
        // been shown; the subscription is wrapped by the base presenter's autoDisposeObservable.
        mView.getViewTypeClickObservable().to(autoDisposeObservable(0, "ViewTypeClickObservable"))
                .subscribe(viewType -> {
                    switch (viewType) {
                        case SKIP_SIGN_IN:
                            // Skip passes the current progress, already advanced by attachView, so
                            // the view can pick the next page, and then this screen closes.
                            mView.showLiveOrLocationPage(mAppDataManager.getOnBoardingProgress());
                            mView.close();
                            break;
                        case LEARN_MORE:
                            mView.openLearnMorePage();
                            break;
                        case FACEBOOK_SIGN_IN:
                            startFacebookSignIn();
                            break;
                        case GOOGLE_SIGN_IN:
                            startGoogleSignIn();
                            break;
                        case TERMS_OF_USE:
                            mView.openTermsOfUsePage();
                            break;
                        case PRIVACY_STATEMENT:
                            mView.openPrivacyStatementPage();
                            break;
                        case COMPETITION_TERMS:
                            mView.openCompetitionTermsPage();
                            break;
                    }
                });
    }

    /**
     * Advances at most one step per call. DONE, or any other value, is left unchanged.
     */
    private void updateOnBoardingProgress() {
        OnBoardingProgress onBoardingProgress = mAppDataManager.getOnBoardingProgress();
        if (OnBoardingProgress.FIRST_LAUNCH.equals(onBoardingProgress)) {
            mAppDataManager.setOnBoardingProgress(OnBoardingProgress.IN_PROGRESS);
        } else if (OnBoardingProgress.IN_PROGRESS.equals(onBoardingProgress)) {
            mAppDataManager.setOnBoardingProgress(OnBoardingProgress.DONE);
        }
    }
}
