/*
 * Answers session questions by combining a stored Gigya token, the JWT manager and configured
 * premium settings. Logging in stores the Gigya token and hands it to the JWT manager. Login
 * status is recomputed on each call from whether an active JWT or a stored token exists, and the
 * status observable recomputes it whenever either source signals a change. Premium access needs a
 * JWT login, a device time inside the configured purchase window, and a matching role.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.net.NetworkInspector;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.availability.SessionApiAvailabilityRepository;
import au.com.pelvitec.service.session.jwt.Jwt;
import au.com.pelvitec.service.session.premium.PremiumPurchaseRepository;
import au.com.pelvitec.utils.AppLifecycleListener;
import au.com.pelvitec.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SessionRepository {

    /**
     * Collaborators are set once in the constructor; mDeviceInfo supplies the clock for the
     * premium window check.
     */
    private final SessionSettings mSessionSettings;
    private final GigyaPreference mGigyaPreference;
    private final JwtManager mJwtManager;
    private final UserDetailsManager mUserDetailsManager;
    private final SessionApiAvailabilityRepository mSessionApiAvailabilityRepository;
    private final PremiumPurchaseRepository mPremiumPurchaseRepository;
    private final NetworkInspector mNetworkInspector;
    private final DeviceInfo mDeviceInfo;
    private final AppLifecycleListener mAppLifecycleListener;

    public SessionRepository(
        SessionSettings sessionSettings,
        GigyaPreference gigyaPreference,
        JwtManager jwtManager,
        UserDetailsManager userDetailsManager,
        SessionApiAvailabilityRepository sessionApiAvailabilityRepository,
        PremiumPurchaseRepository premiumPurchaseRepository,
        NetworkInspector networkInspector,
        DeviceInfo deviceInfo,
        AppLifecycleListener appLifecycleListener) {
        mSessionSettings = sessionSettings;
        mGigyaPreference = gigyaPreference;
        mJwtManager = jwtManager;
        mUserDetailsManager = userDetailsManager;
        mSessionApiAvailabilityRepository = sessionApiAvailabilityRepository;
        mPremiumPurchaseRepository = premiumPurchaseRepository;
        mNetworkInspector = networkInspector;
        mDeviceInfo = deviceInfo;
        mAppLifecycleListener = appLifecycleListener;
    }

    /**
     * Starts or stops the JWT token cycler when the network type changes while the app is in the foreground.
     */
    public void onAppStart() {
        // use network type to trigger JWT cycler
        mNetworkInspector.createNetworkTypeChangedFlowable()
            .filter(networkType -> mAppLifecycleListener.isForeground())
            .subscribe(networkType -> {
                // Network type 0 stops the cycler with the NETWORK_LOSS reason, 1 and 2 start it,
                // and other values are ignored; events raised while the app is in the background
                // are filtered out above.
                switch (networkType) {
                    case 0:
                        mJwtManager.stopTokenCycler(JwtManager.StoppingReason.NETWORK_LOSS);
                        break;
                    case 1:
                    case 2:
                        mJwtManager.startTokenCycler();
                        break;
                    default:
                        break;
                }
            });
    }

    /**
     * Stores the Gigya token and hands it to the JWT manager for login
     */
    public Single<Boolean> authenticateUserWithToken(GigyaToken gigyaToken) {
        // The token is saved before the JWT exchange, so while no JWT is active getLoginStatus
        // already reports GIGYA_LOGIN.
        mGigyaPreference.set(Optional.of(gigyaToken));
        return mJwtManager.handleGigyaLogin(gigyaToken);
    }

    /**
     * Returns if a user is premium or not based on the roles of the active JWT and if a premium purchase is available
     */
    public boolean isUserPremium() {
        // Both the purchase window and a JWT login must hold before any roles are compared, so
        // outside the window a user with a premium role still gets false.
        if (isPremiumPurchaseAvailable() && getLoginStatus() == LoginStatus.JWT_LOGIN) {
            Optional<Jwt> activeJwt = mJwtManager.getActiveJwt();
            if (activeJwt.isPresent()) {
                String[] roles = activeJwt.get().tokenDetails.getRoles();
                String[] premiumRolesArray = mSessionSettings.getPremiumRoles();

                // One shared role is enough: with roles {"a", "b"} and premium roles {"b"} the
                // match on "b" returns true; null or empty role lists give false.
                if (roles != null && roles.length > 0 && premiumRolesArray.length > 0) {
                    for (String role : roles) {
                        for (String premiumRole : premiumRolesArray) {
                            if (StringUtils.equals(premiumRole, role)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns if a premium purchase is available or not, i.e. if the current time lies within the configured period
     */
    boolean isPremiumPurchaseAvailable() {
        Date premiumAvailableEndDate = null;
        Date premiumAvailableStartDate = null;
        String premiumAvailableEndDateString = mSessionSettings.getPremiumAvailableEndDate();
        String premiumAvailableStartDateString = mSessionSettings.getPremiumAvailableStartDate();

        // An empty start or end setting returns false without parsing.
        if (!premiumAvailableStartDateString.isEmpty() && !premiumAvailableEndDateString.isEmpty()) {
            // 'Z' is quoted, so it is matched as literal text; with no zone set on the formatter,
            // both strings are read in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault());

            try {
                // If either parse throws, the error is logged and the end date stays null, so the
                // check below returns false.
                premiumAvailableStartDate = dateFormat.parse(premiumAvailableStartDateString);
                premiumAvailableEndDate = dateFormat.parse(premiumAvailableEndDateString);
            } catch (ParseException e) {
                Timber.e(e, "Error parsing Premium purchase period date");
            }

            if (premiumAvailableEndDate != null && premiumAvailableStartDate != null) {
                Date currentDate = new Date(mDeviceInfo.currentTimeMillis());
                // Both bounds are exclusive: a device time exactly equal to the start or end
                // instant gives false.
                return currentDate.after(premiumAvailableStartDate) && currentDate
                    .before(premiumAvailableEndDate);
            }

            return false;
        }

        return false;
    }

    /**
     * An active JWT takes precedence over a stored Gigya token
     *
     * @return LoginStatus of user
     */
    public LoginStatus getLoginStatus() {
        // An active JWT wins over a stored Gigya token, so a user holding both is reported as
        // JWT_LOGIN.
        if (mJwtManager.getActiveJwt().isPresent()) {
            return LoginStatus.JWT_LOGIN;
        } else if (mGigyaPreference.isSet()){
            return LoginStatus.GIGYA_LOGIN;
        } else {
            return LoginStatus.NOT_LOGGED_IN;
        }
    }

    /**
     * Returns null, not an empty Optional, when no token is stored, so callers must check for
     * null.
     */
    public GigyaToken retrieveGigyaToken() {
        if (mGigyaPreference.isSet()) {
            return mGigyaPreference.get().get();
        } else {
            return null;
        }
    }

    public Observable<LoginStatus> getLoginStatusObservable() {
        // Events are mapped to empty Optionals only to give both streams one type; the payload is
        // dropped, the status is recomputed from current state, and unchanged results are not
        // re-emitted.
        return Observable
            .merge(mGigyaPreference.asObservable().map(access -> Optional.<GigyaToken>empty()),
                mJwtManager.getTokenUpdatedObservable().map(access -> Optional.<Jwt>empty()))
            .map(event -> getLoginStatus())
            .distinctUntilChanged();
    }

    /**
     * Clears, in order, the stored Gigya token, JWT state via notifyLogOut, cached user details,
     * then the settings hook.
     */
    public void logoutUser() {
        // Remove gigya token
        mGigyaPreference.delete();
        mJwtManager.notifyLogOut();
        // clear previous user details
        mUserDetailsManager.clearUserDetails();
        mSessionSettings.onSessionCleared();
    }
}
