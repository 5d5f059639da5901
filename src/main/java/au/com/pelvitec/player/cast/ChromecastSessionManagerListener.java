/*
 * Follows cast session life-cycle events and the receiver's custom-namespace messages to keep a
 * readiness flag that ChromecastManager checks before loading media. A newly started session is
 * sent an init JSON message, and this object is registered for the receiver's replies. Readiness
 * becomes true when the receiver answers with the ready message or when a session resumes without
 * having been suspended. It becomes false when a session is ending or fails to resume. An optional
 * CastSessionListener is told when the ready message arrives.
 */
package au.com.pelvitec.player.cast;

import au.com.pelvitec.ads.AdvertisementRepository;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChromecastSessionManagerListener implements
        Cast.MessageReceivedCallback,
        SessionManagerListener<CastSession> {

    /**
     * Optional; when null, the ready message only sets the flag.
     */
    private CastSessionListener mListener;
    /**
     * Stays unchanged through onSessionEnded and onSessionStarted; only onSessionEnding and
     * onSessionResumeFailed reset it.
     */
    private boolean mInitialized = false;
    private final ChromecastSettings mChromecastSettings;
    private final AdvertisementRepository mAdvertisementRepository;

    public ChromecastSessionManagerListener(
            ChromecastSettings chromecastSettings,
            AdvertisementRepository advertisementRepository) {
        mChromecastSettings = chromecastSettings;
        mAdvertisementRepository = advertisementRepository;
    }

    @Override
    public void onSessionEnded(CastSession castSession, int error) {
        Timber.v("onSessionEnded error - " + error);
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
        Timber.v("onSessionResumed wasSuspended - " + wasSuspended);
        // A resume after suspension does not set readiness here; the flag keeps whatever value it
        // already had.
        if (castSession != null && !wasSuspended) {
            mInitialized = true;
        }
    }

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        Timber.v("onSessionStarted sessionId - " + sessionId);
        if (castSession != null) {
            // The same namespace is used for sending the init message and for receiving replies,
            // which onMessageReceived filters on.
            castSession.sendMessage("urn:x-cast:bc.cast.seven", getInitMessage());

            try {
                castSession.setMessageReceivedCallbacks("urn:x-cast:bc.cast.seven", this);
            } catch (IOException e) {
                // A registration failure is only logged; the session continues, but the receiver's
                // ready message is then not delivered here.
                Timber.e(e);
            }
        }
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
        Timber.v("onSessionStarting");
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int error) {
        Timber.v("onSessionStartFailed error - " + error);
    }

    @Override
    public void onSessionEnding(CastSession castSession) {
        Timber.v("onSessionEnding");
        mInitialized = false;
    }

    @Override
    public void onSessionResuming(CastSession castSession, String sessionId) {
        Timber.v("onSessionResuming sessionId - " + sessionId);
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int error) {
        Timber.v("onSessionResumeFailed error - " + error);
        mInitialized = false;
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int reason) {
        Timber.v("onSessionSuspended reason - " + reason);
    }

    boolean isInitialised() {
        return mInitialized;
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        if ("urn:x-cast:bc.cast.seven".equals(namespace)) {
            Timber.v("onMessageReceived message - " + message);
            // The whole message must equal the ready JSON exactly; extra fields or different
            // whitespace do not match.
            if ("{\"type\":\"ready\"}".equals(message)) {
                mInitialized = true;
                // Copied into a local so the null check and the call use the same reference.
                CastSessionListener listener = mListener;
                if (listener != null) {
                    listener.onSessionReady();
                }
            }
        }
    }

    void setCastSessionListener(CastSessionListener listener) {
        mListener = listener;
    }

    public interface CastSessionListener {
        void onSessionReady();
    }

    /**
     * Produces {"init": {...}} with account, player, receiver styling, platform and device fields,
     * plus an sp_config object that nests analytics and app details. If a JSONException occurs,
     * the root is still empty because init is added only at the end, so "{}" is sent.
     */
    private String getInitMessage() {
        JSONObject rootObject = new JSONObject();
        JSONObject initObject = new JSONObject();
        try {
            initObject.put("account_id", mChromecastSettings.getAccountId());
            initObject.put("player_id", mChromecastSettings.getPlayerId());
            initObject.put("background_color", "#252525");
            initObject.put("logo", mChromecastSettings.getReceiverLogoUrl());
            initObject.put("css_url", mChromecastSettings.getReceiverCssUrl());
            initObject.put("platform", "chromecast");
            initObject.put("device", "tv");

            JSONObject spConfigObject = new JSONObject();
            spConfigObject.put("postcode", "2000");
            spConfigObject.put("advertising_id", mAdvertisementRepository.getAdvertisementId());

            JSONObject analyticsObject = new JSONObject();
            JSONObject snowplowObject = new JSONObject();
            snowplowObject.put("endpoint", "snowplow.example");
            analyticsObject.put("snowplow", snowplowObject);
            spConfigObject.put("analytics", analyticsObject);

            JSONObject appObject = new JSONObject();
            appObject.put("id", "7sport_chromecast_1.0.0");
            appObject.put("name", "7sport");
            spConfigObject.put("app", appObject);

            initObject.put("sp_config", spConfigObject);

            rootObject.put("init", initObject);

        } catch (JSONException e) {
            Timber.e(e);
        }
        return rootObject.toString();
    }

}
