/*
 * Reports media playback to a remote meter endpoint as JSON events, driven by a small state
 * machine kept in a string. A player calls startSession to create a session id and send LOAD, then
 * beginPlayback to store the media details, a position callback and filtered properties, send
 * BEGIN and start a repeating timer. After that it calls haltProgress, resumeProgress, the seek
 * and ad methods, stop and complete as playback changes. Each of these checks currentState, may
 * send a PROGRESS event covering lastPosition up to the current position, and starts or stops the
 * timer. dispatchMeterEvents builds every payload and queues it on a Volley request queue; it is
 * synchronized because the timer calls it from its own thread.
 */
package au.com.weltazo.oztamservice;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeltaZoService {

    /**
     * Whitelist for beginPlayback: only these property names are copied into the BEGIN payload,
     * and any other key is logged and dropped.
     */
    private static final String[] VALID_PROPS = { "altMediaId", "seriesId", "episodeId", "seriesName", "episodeName", "channel", "classification", "dvbTriplet", "postCode", "programId", "programName", "genre", "demo1", "demo2", "demo3", "deviceId", "connectionType", "streamingType", "latitude", "longitude", "originMediaId", };

    private Boolean _debugMode = false;

    // Hidden variables
    private String currentState = "CLEAR";

    private String serverTargetStaging = "://sdeliver.weltazo.com.au/api/meter";
    private String serverTargetProduction = "://deliver.weltazo.com.au/api/meter";

    /**
     * Built once in the constructor from the scheme and a base path, and used as the target of
     * every request.
     */
    private String serverTarget;

    private String vendorVersion = "unknown";

    // State vars
    private String publisherId;
    private String mediaType;
    private String sessionId;
    private String mediaId;
    private String url;
    private float mediaDuration;
    private JSONObject properties;
    private WeltaZoCallback callback;
    /**
     * Set true only after BEGIN has been dispatched; resumeProgress and seekBegin refuse to act
     * while it is false, and startSession clears it.
     */
    private Boolean beginFlag;
    /**
     * Start of the range for the next event; each dispatch moves it to that event's toPosition.
     */
    private double lastPosition;
    /**
     * Milliseconds between timer-driven PROGRESS events and also the delay before the first one,
     * so 60000 gives one event per minute.
     */
    private long progressDelay;

    /**
     * Non-null only while a repeating PROGRESS timer is scheduled.
     */
    private Timer progressInterval;
    private RequestQueue _requestQueue;

    public WeltaZoService(Context context, String publisherId, String vendorVersion, boolean production, boolean debugMode) {
        this(context, publisherId, vendorVersion, production, debugMode, true);
    }

    public WeltaZoService(Context context, String publisherId, String vendorVersion, boolean production, boolean debugMode, boolean useSSL) {
        this.publisherId = publisherId;
        this.mediaType = null;
        this.sessionId = null;
        this.mediaId = null;
        this.url = null;
        this.mediaDuration = 0;
        this.properties = null;
        this.callback = null;
        this.beginFlag = false;
        this.lastPosition = 0;
        this.progressDelay = 60000;
        this.vendorVersion = vendorVersion;
        // Using the application context stops the queue from holding on to a shorter-lived context
        // that was passed in.
        this._requestQueue = Volley.newRequestQueue(context.getApplicationContext());

        String scheme = "http";
        String basePath = this.serverTargetStaging;
        if (useSSL) {
            scheme = "https";
        }

        if (production) {
            basePath = this.serverTargetProduction;
        }
        // For example, useSSL true and production false give "https" followed by the staging path.
        this.serverTarget = scheme + "" + basePath;
        this._debugMode = debugMode;
    }

    private String randomHexGroup() {
        // Math.random() + 1 lies in [1, 2), so the product lies in [0x10000, 0x20000) and its hex
        // form always has five digits starting with 1; dropping that digit leaves exactly four
        // random hex digits, zero-padded.
        return Integer.toHexString((int) Math.floor((Math.random() + 1) * 0x10000)).substring(1);
    }

    public String getSessionID() {
        String hyphen = "-";
        // Eight groups of four digits joined as 8-4-4-4-12 give a 36-character id in UUID layout.
        return randomHexGroup() + randomHexGroup() + hyphen + randomHexGroup() + hyphen
                + randomHexGroup() + hyphen + randomHexGroup() + hyphen + randomHexGroup()
                + randomHexGroup() + randomHexGroup();
    }

    /**
     * Linear search that matches equal non-null items, or null against null; it returns -1 when
     * the item is absent, including on an empty array.
     */
    private static <T> int getIndexOfItem(T item, T[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != null && arr[i].equals(item) || item == null && arr[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private int getTimezoneOffset() {
        Date date = new Date();
        int tzOffset = TimeZone.getDefault().getOffset(date.getTime());

        // Converts milliseconds to minutes, so a zone ten hours ahead of UTC gives 36000000 /
        // 60000 = 600; any daylight saving in effect at the current instant is included.
        return tzOffset / (60 * 1000);
    }

    public void startSession(final String mediaId, final String url, final float mediaDuration, String mediaType) {
        logMessage("startSession called");
        // Defaults to vod when no type is given.
        this.mediaType = (mediaType != null) ? mediaType : "vod";
        this.mediaId = mediaId;
        this.url = url;
        this.mediaDuration = mediaDuration;
        // Generate session id
        TimeZone.getDefault();
        // A fresh id is made on each startSession; beginPlayback makes none, so the events that
        // follow reuse this id.
        this.sessionId = getSessionID();

        beginFlag = false;
        currentState = "LOADING";
        // LOAD is sent even without a position callback, and always with both positions at zero.
        dispatchMeterEvents("LOAD");
    }

    public void beginPlayback(String publisherId, final String mediaId, final String url, final float mediaDuration, final WeltaZoCallback positionCallback, HashMap<String, String> props, String mediaType) {
        logMessage("beginPlayback called");
        this.publisherId = publisherId;
        // Handle if progress needs to be called
        switch (currentState) {
            // Closes out the previous range before the media details are overwritten; in CLEAR
            // with no callback set, the dispatch drops it.
            case "CLEAR":
            case "PLAYING":
                dispatchMeterEvents("PROGRESS");
                break;
        }

        // Setup
        this.mediaType = (mediaType != null) ? mediaType : "vod";
        this.mediaId = mediaId;
        this.url = url;
        this.mediaDuration = mediaDuration;
        // Wraps the caller's callback so every position read is truncated to two decimals, e.g.
        // 12.3456 becomes 1234 / 100 = 12.34.
        this.callback = new WeltaZoCallback() {
            @Override
            public double getMediaPosition() {
                double pos = positionCallback.getMediaPosition();
                return (Math.floor(pos * 100)) / 100;
            }
        };
        this.lastPosition = 0;

        // Setup properties
        this.properties = new JSONObject();
        if (props != null) {
            for (String propName : props.keySet()) {
                if (getIndexOfItem(propName, VALID_PROPS) > -1) {
                    try {
                        this.properties.put(propName, props.get(propName));
                        logMessage("Property " + propName + " value " + props.get(propName) + " has been stored");
                    }
                    catch (JSONException jex) {
                        logMessage("Property " + propName + " value " + props.get(propName) + " failed with a JSON Exception");
                    }
                }
                else {
                    logMessage("Property " + propName + " value " + props.get(propName) + " is not known, ignoring");
                }
            }
        }

        currentState = "PLAYING";
        // BEGIN carries positions 0 to 0 plus the properties; lastPosition is then read from the
        // player so the first PROGRESS starts at the real position.
        dispatchMeterEvents("BEGIN");
        beginFlag = true;
        lastPosition = callback.getMediaPosition();
        startProgressTimers();
    }

    public void haltProgress() {
        logMessage("haltProgress called");
        // Only PLAYING can pause; the final PROGRESS is sent before the timer stops, so the range
        // played so far is reported.
        if (!currentState.equals("PLAYING")) {
            logMessage("haltProgress called when state was " + currentState + ", ignoring");
            return;
        }

        currentState = "PAUSED";
        dispatchMeterEvents("PROGRESS");
        stopProgressTimers();
    }

    public void resumeProgress() {
        logMessage("resumeProgress called");
        // Resuming sends no event; the next timer PROGRESS covers the range from the last recorded
        // position.
        if (this.beginFlag && (this.currentState == "AD_COMPLETE" || this.currentState == "PAUSED")) {
            currentState = "PLAYING";
            startProgressTimers();
        }
        else {
            logMessage("resumeProgress called at invalid state " + currentState + " and beginFlag " + beginFlag + ", ignoring");
        }
    }

    public void seekBegin() {
        logMessage("seekBegin called");
        // A seek needs an earlier BEGIN and is accepted only from PLAYING or PAUSED.
        if (!this.beginFlag || this.currentState == "PLAYING_AD" || this.currentState == "SEEKING" || this.currentState == "CLEAR" || this.currentState == "LOADING" || this.currentState == "AD_COMPLETE" || this.currentState == "END") {
            logMessage("Ignoring seekBegin call - state is " + this.currentState + " and begin flag is " + beginFlag);
            return;
        }

        this.currentState = "SEEKING";
        dispatchMeterEvents("PROGRESS");
        stopProgressTimers();
    }

    public void seekComplete() {
        logMessage("seekComplete called");
        if (this.currentState != "SEEKING") {
            logMessage("Ignoring seekComplete call - state is not seeking or paused, but rather " + this.currentState);
            return;
        }

        // Ends in PAUSED rather than PLAYING, so resumeProgress must follow; recording the new
        // position keeps the skipped span out of the next PROGRESS range.
        this.currentState = "PAUSED";
        if (this.callback != null) {
            this.lastPosition = this.callback.getMediaPosition();
        }
        else {
            logMessage("Error on seek complete: No media position function defined!");
        }
    }

    public void adBegin() {
        logMessage("adBegin called");
        if (this.currentState == "PLAYING_AD" || this.currentState == "SEEKING" || this.currentState == "CLEAR") {
            logMessage("Ignoring adBegin - state is " + this.currentState);
            return;
        }

        // Reports content watched before the ad, but only once playback has begun and has not
        // ended.
        if (this.beginFlag && this.currentState != "END") {
            dispatchMeterEvents("PROGRESS");
        }

        this.currentState = "PLAYING_AD";
        stopProgressTimers();
        dispatchMeterEvents("AD_BEGIN");
    }

    public void adComplete() {
        logMessage("adComplete called");
        if (this.currentState != "PLAYING_AD") {
            logMessage("Ignoring adComplete - state is " + this.currentState);
            return;
        }

        // AD_COMPLETE needs no callback; playback goes on only when resumeProgress is called from
        // AD_COMPLETE.
        dispatchMeterEvents("AD_COMPLETE");
        this.currentState = "AD_COMPLETE";
    }

    public void stop() {
        logMessage("stop called");
        if (this.currentState == "END" || this.currentState == "CLEAR") {
            // already stopped, IGNORE
            logMessage("stop call ignored - state is " + this.currentState);
            return;
        }

        // Unlike complete, stop sends no COMPLETE and keeps the callback and properties.
        if (this.currentState == "PLAYING") {
            dispatchMeterEvents("PROGRESS");
        }

        stopProgressTimers();
        this.currentState = "END";
    }

    public void complete() {
        logMessage("complete called");
        if (this.currentState == "END" || this.currentState == "CLEAR") {
            // already complete, IGNORE
            logMessage("complete call ignored - state is " + this.currentState);
            return;
        }

        if (this.currentState == "PLAYING") {
            dispatchMeterEvents("PROGRESS");
        }

        stopProgressTimers();
        this.currentState = "END";
        dispatchMeterEvents("COMPLETE");

        // remember to reset state
        synchronized (this) {
            this.lastPosition = 0;
            this.callback = null;
            this.properties = null;
        }
    }

    void startProgressTimers() {
        logMessage("startProgressTimers called");
        if (this.currentState == "PLAYING") {
            // Cancels any earlier timer so this method never leaves two schedules running.
            if (progressInterval != null) {
                progressInterval.cancel();
            }
            progressInterval = new Timer();
            // Runs on the Timer's own background thread.
            progressInterval.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    logMessage("Firing onProgress function");
                    dispatchMeterEvents("PROGRESS");
                }
            }, progressDelay, progressDelay);
        }
    }

    void stopProgressTimers() {
        logMessage("stopProgressTimers called");
        if (progressInterval != null) {
            progressInterval.cancel();
        }
        progressInterval = null;
    }

    synchronized void dispatchMeterEvents(String type) {
        double fromPosition = 0;
        double toPosition = 0;
        if (this.callback == null) {
            // without a position callback only load and ad events are sent
            if (type != "LOAD" && type != "AD_BEGIN" && type != "AD_COMPLETE") {
                logMessage("dispatchMeterEvents(): No media position function is set and this is not a load event");
                return;
            }
        }
        else {
            // BEGIN keeps toPosition at zero because beginPlayback reads the start position only
            // after dispatching.
            if (type != "BEGIN") {
                toPosition = this.callback.getMediaPosition();
            }
        }

        fromPosition = this.lastPosition;
        // LOAD resets the range so a new session starts from zero.
        if (type == "LOAD") {
            this.lastPosition = 0;
            fromPosition = 0;
            toPosition = 0;
        }

        JSONArray events;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The pattern appends a literal Z, so the formatter is set to GMT to make the timestamp
        // true UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        Date date = new Date();
        try {
            JSONObject event = new JSONObject();
            event.put("timestamp", sdf.format(date));
            event.put("event", type);
            event.put("fromPosition", fromPosition);
            // lastPosition moves even when the event is skipped below; equal positions leave it
            // unchanged in effect.
            this.lastPosition = toPosition;
            event.put("toPosition", toPosition);
            if (type == "PROGRESS" && Double.compare(fromPosition, toPosition) == 0) {
                // skip zero-length progress events
                logMessage("Ignoring progress event - to and from position are the same: " + event.get("toPosition"));
                return;
            }

            JSONObject dispatch = new JSONObject();
            dispatch.put("protocolVersion", "1.2.7");
            dispatch.put("vendorVersion", this.vendorVersion);
            dispatch.put("plugin", "native");
            dispatch.put("timestamp", sdf.format(date));
            dispatch.put("sessionId", this.sessionId);
            dispatch.put("timezoneOffset", getTimezoneOffset());
            dispatch.put("publisherId", this.publisherId);
            dispatch.put("mediaId", this.mediaId);
            dispatch.put("mediaType", this.mediaType);
            dispatch.put("mediaDuration", this.mediaDuration);
            dispatch.put("url", this.url);

            events = new JSONArray();
            events.put(event);
            dispatch.put("events", events);

            // Properties are sent once per playback, only with BEGIN.
            if (type == "BEGIN") {
                dispatch.put("properties", properties);
            }

            try {
                JSONObject ua = new JSONObject();
                ua.put("browser", "native");
                ua.put("os", "Android");
                String manu = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Avoids repeating the maker: with maker X, model "X 100" gives "X 100" and model
                // "Y1" gives "X Y1".
                if (model.startsWith(manu)) {
                    ua.put("platform", model);
                }
                else {
                    ua.put("platform", manu + " " + model);
                }
                ua.put("version", Build.VERSION.RELEASE);
                dispatch.put("userAgent", ua);
            } catch (JSONException je) {
                logMessage("Unable to setup useragent object");
            }

            // With a non-null body Volley sends a POST; both listeners ignore the outcome.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (serverTarget, dispatch, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            /* success, it worked fine */
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            /* it failed, but what can we do about it? */
                        }
                    });

            // Starts with a 10000 ms timeout, allows 3 retries and grows the timeout by the 1.8
            // backoff multiplier on each retry.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.8f));
            this._requestQueue.add(jsObjRequest);
            logMessage("Dispatching : " + dispatch.toString());
        } catch (JSONException je) {
            // A JSON failure drops the whole event, and nothing is queued.
            logMessage("JSONException " + je.getMessage());
        }
    }

    private void logMessage(String message) {
        // Logs only in debug mode, through the global java.util.logging logger.
        if (this._debugMode) {
            String dateString = new Date().toString() + " : ";

            Logger.getGlobal().log(Level.INFO, dateString + message);
        }
    }

    /**
     * Supplies the player's current position; beginPlayback wraps it and dispatchMeterEvents reads
     * it for each event's toPosition.
     */
    public interface WeltaZoCallback {
        public double getMediaPosition();
    }
}
