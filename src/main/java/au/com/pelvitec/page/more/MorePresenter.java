/*
 * Presenter for the More screen that turns the view's click and switch streams into navigation,
 * settings writes and sign-out, and keeps the signed-in header in step with the session.
 * onViewShown wires the view's streams, attachView resumes a pending location request, and
 * detachView cancels it. Turning the location switch on runs a two-stage chain: a cached
 * device-location Single, then a market-id update for the returned coordinates. The progress bar
 * stays on across both stages. Each stage's Single is held in a field until it emits, and the
 * location one is resubscribed on attach while it is still set.
 */
package au.com.pelvitec.page.more;

import au.com.pelvitec.analytics.nielsen.Nielsen;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.LatLng;
import au.com.pelvitec.common.ViewState;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.common.BaseNavigationPresenter;
import au.com.pelvitec.page.common.BaseNavigationView;
import au.com.pelvitec.service.app.AppDataManager;
import au.com.pelvitec.service.location.GeolocationProviderDelegate;
import au.com.pelvitec.service.market.MarketRepository;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.service.session.UserDetails;
import au.com.pelvitec.service.session.info.AccountInfoRepository;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * More Presenter
 * <p>
 * Presenter for more section
 */

public class MorePresenter extends BaseNavigationPresenter<MoreView> {

    private final SessionRepository mSessionRepository;
    private final AccountInfoRepository mAccountInfoRepository;
    private final MarketRepository mMarketRepository;
    private final GeolocationProviderDelegate mGeolocationProviderDelegate;
    private final AppDataManager mAppDataManager;
    private final Nielsen mNielsen;
    private final BaseSchedulers mSchedulers;
    /**
     * Cached profile for the signed-in user; it is null until the first fetch succeeds and is
     * reset to null on sign-out.
     */
    private UserDetails mUserDetails;

    /**
     * Pending market-id update; set by requestUpdateMarketId and cleared by doOnEvent once it
     * succeeds or fails.
     */
    private Single<Boolean> mUpdateMarketIdSingle;
    private Disposable mRequestUpdateMarketIdDisposable;

    /**
     * Pending location request. cache() makes it replayable, so resubscribing on a later attach
     * receives the same result instead of starting a new request.
     */
    private Single<GeolocationProviderDelegate.GeolocationResponse> mGeolocationResponseSingle;
    private Disposable mRequestDeviceLocationDisposable;

    MorePresenter(SessionRepository sessionRepository, AccountInfoRepository accountInfoRepository,
                  MarketRepository marketRepository, GeolocationProviderDelegate geolocationProviderDelegate,
                  AppDataManager appDataManager, Nielsen nielsen,
                  DeviceInfo deviceInfo, BaseSchedulers baseSchedulers) {
        super(deviceInfo, nielsen);
        this.mSessionRepository = sessionRepository;
        this.mAccountInfoRepository = accountInfoRepository;
        this.mMarketRepository = marketRepository;
        this.mGeolocationProviderDelegate = geolocationProviderDelegate;
        this.mAppDataManager = appDataManager;
        this.mNielsen = nielsen;
        this.mSchedulers = baseSchedulers;
    }

    @Override
    public void attachView(MoreView view, ViewState viewState, ViewState parentViewState) {
        super.attachView(view, viewState, parentViewState);
        setPageNavigationType(BaseNavigationView.NavigationItem.MORE);
        // Resumes delivery of a location result that was still pending when the previous view
        // detached; returns at once when no request is held.
        subscribeToGeolocationProviderSingleIfApplicable();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // Every login-status emission triggers a refresh. The emitted value is ignored, and
        // updateSignInVisibility reads the current status from the repository itself.
        mSessionRepository.getLoginStatusObservable()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.mainThread())
                .to(autoDisposeObservable(0, "GigyaTokenObservable"))
                .subscribe(loginStatus -> updateSignInVisibility());

        mView.getButtonTypeClickObservable()
                .to(autoDisposeObservable(0, "ButtonTypeClickObservable"))
                .subscribe(buttonType -> {
                    // The five web-content buttons share one branch, and getBrowserContent maps
                    // each to its page.
                    switch (buttonType) {
                        case SEVEN_PLUS:
                        case HELP_N_FAQS:
                        case PRIVACY_POLICY:
                        case PRIVACY_STATEMENT:
                        case TERMS_OF_USE:
                            mView.openBrowserPage(getBrowserContent(buttonType));
                            break;
                        case SIGN_IN:
                            mView.openSignInPage();
                            break;
                        case SIGN_OUT:
                            mView.showSignOutConfirmationDialog();
                            break;
                        case NIELSEN_OPT_OUT:
                            String optOutUrl = mNielsen.getOptOutUrl();
                            // If the opt-out URL is null or empty, no page is opened and the click
                            // is dropped.
                            if (!StringUtils.isEmpty(optOutUrl)) {
                                mView.openNielsenOptOut(optOutUrl);
                            }
                            break;
                    }
                });

        mView.getPushNotificationSwitchToggleObservable()
                .to(autoDisposeObservable(0, "PushNotificationSwitchClickObservable"))
                .subscribe(newToggleState -> {
                    // Only a change from the current system setting prompts the dialog; a toggle
                    // event that matches the current state does nothing.
                    if (newToggleState != mView.areNotificationsEnabled()) {
                        // show dialog when the user tries to enable/disable push notifications
                        mView.showNotificationDialog(newToggleState);
                    }
                });
        // Explicitly call this to ensure that the toggle button state is updated
        mView.togglePushNotification();

        mView.getCellularNotificationSwitchToggleObservable()
                .to(autoDisposeObservable(0, "CellularNotificationSwitchClickObservable"))
                .subscribe(mAppDataManager::setCellularNotification);

        mView.getLocationServiceSwitchToggleObservable()
                .to(autoDisposeObservable(0, "LocationServiceSwitchClickObservable"))
                .subscribe(isLocationServiceSwitchOn -> {
                    // Switching on stores nothing here and starts a location request instead.
                    // Switching off is saved at once, with no request.
                    if (isLocationServiceSwitchOn) {
                        requestDeviceLocation();
                    } else {
                        mAppDataManager.setLocationService(false);
                    }
                });
    }

    @Override
    public void onViewHidden() {
        // Hides the notification dialog before the base class handles hiding, so the dialog does
        // not outlive the visible screen.
        mView.hideNotificationDialog();
        super.onViewHidden();
    }

    @Override
    public void detachView() {
        // clear location
        cancelRequestDeviceLocation();
        // The subscription is disposed first so no result reaches a view that is being torn down;
        // the delegate is then released before the base detach.
        mGeolocationProviderDelegate.onDestroy();

        super.detachView();
    }

    /**
     * Sign-out happens only here, after confirmation, and never directly from the SIGN_OUT click.
     */
    void onSignOutDialogConfirmed() {
        mSessionRepository.logoutUser();
    }

    /**
     * Any status other than NOT_LOGGED_IN counts as signed in. When signed in with no cached
     * details, it shows a nameless known state and fetches the details. It then calls itself again
     * to fill in the name, and a failed fetch falls back to the unknown state.
     */
    private void updateSignInVisibility() {
        if (mSessionRepository.getLoginStatus() != LoginStatus.NOT_LOGGED_IN) {
            boolean isUserPremium = mSessionRepository.isUserPremium();

            // Details are fetched once and kept while signed in, so later status changes reuse them.
            if (mUserDetails != null) {
                String firstName = mUserDetails.getFirstName();
                String lastName = mUserDetails.getLastName();

                // Builds up to two uppercase initials and skips null or empty names: "sam" and
                // "lee" give "SL", "sam" with a null last name gives "S", and two empty names give
                // "".
                String firstNameInitial = "";
                if (StringUtils.length(firstName) > 0) {
                    firstNameInitial = firstNameInitial + Character.toUpperCase(firstName.charAt(0));
                }
                if (StringUtils.length(lastName) > 0) {
                    firstNameInitial = firstNameInitial + Character.toUpperCase(lastName.charAt(0));
                }

                mView.showKnownUserState(firstName, firstNameInitial, mUserDetails.getThumbnailURL(), isUserPremium);
            } else {
                mView.showKnownUserState(null, null, null, isUserPremium);
                // get the user details so that it can be used for later
                mAccountInfoRepository.getUserDetails()
                        .subscribeOn(mSchedulers.backgroundThread())
                        .observeOn(mSchedulers.mainThread())
                        .to(autoDisposeSingle(1, "UserDetails"))
                        .subscribe(userDetails -> {
                                    mUserDetails = userDetails;
                                    // The recursive call now finds mUserDetails set and takes the
                                    // display branch, so it starts no further fetch.
                                    updateSignInVisibility();
                                },
                                e -> mView.showUnknownUserState()
                        );
            }
        } else {
            // Clearing the cache on sign-out makes the next sign-in fetch details again rather
            // than show the previous user's name.
            mUserDetails = null;
            mView.showUnknownUserState();
        }
    }

    private void requestDeviceLocation() {

        // Cancel any previous request
        cancelRequestDeviceLocation();

        // Any earlier subscription was disposed just above; cache() shares a single run of the
        // delegate's request among all later subscribers.
        mGeolocationResponseSingle = mGeolocationProviderDelegate.requestDeviceLocation()
                .subscribeOn(mSchedulers.backgroundThread())
                .cache();
        subscribeToGeolocationProviderSingleIfApplicable();
    }

    private void subscribeToGeolocationProviderSingleIfApplicable() {
        if (mGeolocationResponseSingle == null) {
            return;
        }

        // The progress bar stays visible until a terminal branch hides it. For LOCATION_AVAILABLE
        // it stays on through the market update, which hides it when done.
        mView.toggleProgressBarVisibility(true);
        // doOnEvent clears the field on success or error, so a later attach does not resubscribe
        // to a finished request.
        mRequestDeviceLocationDisposable = mGeolocationResponseSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((geolocationResponse, throwable) -> mGeolocationResponseSingle = null)
                .to(autoDisposeSingle(1, "requestDeviceLocationObserver"))
                .subscribe(geolocationResponse -> {
                    switch (geolocationResponse.geolocationResponseType) {
                        // permission denied
                        case LOCATION_PERMISSION_DENIED_PERMANENT:
                        case LOCATION_PERMISSION_DENIED:
                            mView.toggleProgressBarVisibility(false);
                            mView.openAppSettingsDialog();
                            // Drops the subscription after sending the user to settings; a new
                            // request starts only when the switch is toggled on again.
                            cancelRequestDeviceLocation();
                            break;
                        // location available
                        case LOCATION_AVAILABLE:
                            // The coordinates feed the market-id update, the second stage of the
                            // chain.
                            requestUpdateMarketId(geolocationResponse.latLng);
                            break;
                        // location not available
                        default:
                            mView.toggleProgressBarVisibility(false);
                            mView.showLocationUnavailableMessage();
                            break;
                    }
                });
    }

    /**
     * The null check makes repeated calls, or calls with no pending request, no-ops.
     */
    private void cancelRequestDeviceLocation() {
        if (mRequestDeviceLocationDisposable != null) {
            mRequestDeviceLocationDisposable.dispose();
            mRequestDeviceLocationDisposable = null;
        }
    }

    private void requestUpdateMarketId(LatLng latLng) {
        // Cancel previous request
        cancelRequestUpdateMarketId();

        // Runs on the background scheduler. Unlike the location Single it is not cached, and it is
        // subscribed only once, right below.
        mUpdateMarketIdSingle = mMarketRepository.updateMarketId(latLng, false)
                .subscribeOn(mSchedulers.backgroundThread());
        subscribeToMarketRepositorySingleIfApplicable();
    }

    private void subscribeToMarketRepositorySingleIfApplicable() {
        if (mUpdateMarketIdSingle == null) {
            return;
        }

        mView.toggleProgressBarVisibility(true);
        // Either outcome shows a message and hides the progress bar started by the location stage;
        // a failure is also logged.
        mRequestUpdateMarketIdDisposable = mUpdateMarketIdSingle
                .observeOn(mSchedulers.mainThread())
                .doOnEvent((itemList, throwable) -> mUpdateMarketIdSingle = null)
                .to(autoDisposeSingle(1, "requestUpdateMarketIdObserver"))
                .subscribe(
                        updated -> {
                            mView.showLocationAvailableMessage();
                            mView.toggleProgressBarVisibility(false);
                        },
                        e -> {
                            mView.showLocationUnavailableMessage();
                            mView.toggleProgressBarVisibility(false);
                            Timber.e("update market id failure - %s", e);
                        }
                );
    }

    private void cancelRequestUpdateMarketId() {
        if (mRequestUpdateMarketIdDisposable != null) {
            mRequestUpdateMarketIdDisposable.dispose();
            mRequestUpdateMarketIdDisposable = null;
        }
    }

    /**
     * Returns null for button types without a web page; onViewShown calls it only for the five it
     * maps.
     */
    private BrowserContent getBrowserContent(MoreView.ButtonType buttonType) {
        switch (buttonType) {
            case SEVEN_PLUS:
                return BrowserContent.SEVEN_PLUS;
            case HELP_N_FAQS:
                return BrowserContent.HELP_AND_FAQS;
            case PRIVACY_POLICY:
                return BrowserContent.PRIVACY_POLICY;
            case PRIVACY_STATEMENT:
                return BrowserContent.PRIVACY_STATEMENT;
            case TERMS_OF_USE:
                return BrowserContent.TERMS_OF_USE;
        }

        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // runtime location permission request
        if (requestCode == 20001) {
            mGeolocationProviderDelegate.handleRuntimePermissionsResult(permissions, grantResults);
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, ViewState parentViewState) {
        // location settings request
        if (requestCode == 20002) {
            mGeolocationProviderDelegate.handleLocationSettingsResult(resultCode);
            return true;
        }
        return false;
    }
}
