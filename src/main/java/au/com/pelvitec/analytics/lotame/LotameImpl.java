/*
 * Turns each LotameEvent into key/value pairs on one shared CrowdControl instance, then sends them
 * on a background thread. track dispatches to a method for each event. Each of these calls
 * addData, which lazily creates the CrowdControl from the configured client id, before it sends
 * anything, so sendData can assume the instance exists. If the SDK is not yet initialised, sending
 * waits once for five seconds. Any send error is logged rather than passed on.
 */
package au.com.pelvitec.analytics.lotame;

import android.content.Context;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.rx.EmptyCompletableObserver;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionRepository;

import com.lotame.android.CrowdControl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LotameImpl implements Lotame {

    private final Context mContext;
    private final LotameSettings mLotameSettings;
    private final SessionRepository mSessionRepository;
    private final BaseSchedulers mSchedulers;
    /**
     * Created on the first addData call and reused for all later events.
     */
    private CrowdControl mCrowdControl;

    LotameImpl(Context context, LotameSettings lotameSettings, SessionRepository sessionRepository, BaseSchedulers schedulers) {
        this.mContext = context;
        this.mLotameSettings = lotameSettings;
        this.mSessionRepository = sessionRepository;
        this.mSchedulers = schedulers;
        // Applies the settings' debug flag through the static CrowdControl call before any
        // instance exists.
        CrowdControl.enableDebug(mLotameSettings.isDebugEnabled());
    }

    @Override
    public void track(LotameEvent event) {
        // A null event throws NullPointerException here, as any switch on an enum does.
        switch (event) {
            case APP_LOADED:
                trackAppLoaded();
                break;
            case USER_LOGIN:
                trackUserLogin();
                break;
            case PREMIUM_UPGRADE:
                trackPremiumUpgrade();
                break;
        }
    }

    private void trackAppLoaded() {
        addData("seg", "appOpen");
        String seg = mSessionRepository.isUserPremium() ? "profile:premium" : "profile:freemium";
        addData("seg", seg);

        // Any status other than NOT_LOGGED_IN tries the token. If the token is null, only the two
        // seg values are sent.
        if (!LoginStatus.NOT_LOGGED_IN.equals(mSessionRepository.getLoginStatus())) {
            GigyaToken gigyaToken = mSessionRepository.retrieveGigyaToken();
            if (gigyaToken != null) {
                //Gigya token
                addData("tp", "SWMG");
                addData("tpid", gigyaToken.getUid());
            }
        }

        Timber.v("Sending app open tracking data");
        sendOnBackground();
    }

    private void trackUserLogin() {
        GigyaToken gigyaToken = mSessionRepository.retrieveGigyaToken();

        // Without a Gigya token, nothing is added or sent for a login event.
        if (gigyaToken != null) {
            //Gigya token
            addData("tp", "SWMG");
            addData("tpid", gigyaToken.getUid());

            String seg = mSessionRepository.isUserPremium() ? "profile:premium" : "profile:freemium";
            addData("seg", seg);

            Timber.v("Sending user login event data");
            sendOnBackground();
        }
    }

    private void trackPremiumUpgrade() {
        addData("seg", "seg:premiumPayType:google_iap");
        addData("seg", "profile:premium");

        Timber.v("Sending user premium upgrade event data");
        sendOnBackground();
    }

    private void addData(String key, String value) {
        // Lazy creation. A client id that is null or not a number makes Integer.valueOf throw
        // NumberFormatException, which leaves track uncaught.
        if (mCrowdControl == null) {
            String clientId = mLotameSettings.getClientId();
            mCrowdControl = new CrowdControl(mContext, Integer.valueOf(clientId), CrowdControl.Protocol.HTTPS);
        }
        mCrowdControl.add(key, value);
    }

    private void sendOnBackground() {
        // subscribeOn moves the send onto the background scheduler, so track returns without
        // waiting for it.
        sendData()
                .subscribeOn(mSchedulers.backgroundThread())
                .subscribe(new EmptyCompletableObserver("Lotame sendData"));
    }

    private Completable sendData() {
        // defer checks initialisation when the Completable is subscribed on the background thread,
        // not when sendData is called.
        return Completable.defer(() -> {
            if (!mCrowdControl.isInitialized()) {
                // Waits 5000 ms once. sendDataInternal then checks again and only logs a warning
                // if the SDK is still uninitialised, with no further retry.
                return Observable.timer(5000, TimeUnit.MILLISECONDS).flatMapCompletable(a -> sendDataInternal());
            } else {
                return sendDataInternal();
            }
        });
    }

    private Completable sendDataInternal() {
        // Errors thrown by bcp are logged and turned into completion, so the background chain
        // never ends in an error.
        return Completable
                .fromAction(() -> {
                    if (mCrowdControl.isInitialized()) {
                        mCrowdControl.bcp();
                        Timber.v("Lotame data sent.");
                    } else {
                        Timber.w("Lotame is not initialised.");
                    }
                })
                .doOnError(t -> Timber.e(t, "Failed to send lotame data"))
                .onErrorComplete();
    }
}
