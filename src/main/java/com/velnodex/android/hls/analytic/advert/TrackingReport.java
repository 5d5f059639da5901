package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A single VAST tracking event reporting system.
 * <p>
 * A tracking report can be associated to one of the following events:
 * <ul>
 *     <li> creativeView - fired when the ad creative begins to play </li>
 *     <li> start - fired as the creative begins to play. </li>
 *     <li> midpoint - fired when 50% of the creative has been played </li>
 *     <li> firstQuartile - fired when 25% of the creative has been played </li>
 *     <li> thirdQuartile - fired when 75% of the creative has been played </li>
 *     <li> impression - this contains the URL that should be used as it has been declared by the concerned ad server.
 *     <li> complete - fired when the creative has played to its end. </li>
 *     <li> mute - fired when the user has muted the ad. </li>
 *     <li> unmute - fired when the user has un-muted the ad. </li>
 *     <li> pause - fired when the user has paused the ad. </li>
 *     <li> rewind - fired when the user has used a control that allows them to rewind or replay the ad. </li>
 *     <li> resume - fired when the user has resumed playing the ad. </li>
 *     <li> fullscreen - fired when the player has expanded or changed the creative dimensions to fill the screen. </li>
 *     <li> expand - fired when the user has expanded the creative. </li>
 *     <li> collapse - fired when the user has collapsed the creative. </li>
 *     <li> acceptInvitation - fired when the user has accepted an invitation interaction (i.e. InteractiveCreativeFile tag). </li>
 *     <li> close - fired when the user has closed the creative, only applicable to the creative with an InteractiveCreativeFile tag. </li>
 *     <li> progress - fired when the user progress through the content, fractional or specific offset support. </li>
 *     <li> skip - fired when a user clicks on a skip ad button.</li>
 * </ul>
 */
public class TrackingReport {
    /** Tracking event for a report */
    private final String mTrackingEvent;
    /** List of urls to be used for interaction tracking */
    private final List<String> mTrackingUrls = new ArrayList<String>();
    /** Advert identifier to associated this tracking report with */
    private final String mAdvertIdentifier;
    /** Start offset or position in stream */
    private       long mOffset;
    /** Indication if a tracking URL has been added */
    private boolean mActive;

    /**
     * The tracking report constructor.
     * <p>
     * Please Note: If this constructor is used the user of this class is responsible for adding at
     * least one tracking URL using the method {@link #addTrackingUrl(String)}.
     * @param trackingEvent   on which event shall this tracking report be fired.
     * @param advertId        identifier which this tracking report is associated.
     */
    public TrackingReport(final String trackingEvent, final String advertId) {
        mTrackingEvent = trackingEvent;
        mAdvertIdentifier = advertId;
    }

    /**
     *
     * @param trackingEvent   on which event shall this tracking report be fired.
     * @param advertId        identifier which this tracking report is associated.
     * @param trackingUrls    a set of URLs associated with the particular event
     */
    public TrackingReport(final String trackingEvent, final String advertId, final List<String> trackingUrls) {
        mTrackingEvent = trackingEvent;
        mAdvertIdentifier = advertId;
        mTrackingUrls.addAll(trackingUrls);
        mActive = !mTrackingUrls.isEmpty();
    }

    /**
     * Add tracking URL for this tracking report.
     * @param url    is a HTTP URL.
     */
    public void addTrackingUrl(final String url) {
        mTrackingUrls.add(url);
        mActive = true;
    }

    /**
     * The advert identifier linked with this tracking report.
     * @return   the advert identifier.
     */
    public String getAdvertIdentifier() {
        return mAdvertIdentifier;
    }

    /**
     * Event on which this tracking event is to be fired.
     * @return   return tracking event label.
     */
    public String getEventType() {
        return mTrackingEvent;
    }

    /**
     * Immutable list of HTTP URLs associated with this tracking report.
     * @return   <code>List</code> of URLs.
     */
    public List<String> getTrackingUrls() {
        return Collections.unmodifiableList(mTrackingUrls);
    }

    /**
     * Identify if the tracking event is time based.
     * @param   trackingEvent type to check.
     * @return   <code>true</code> if the event matches a time based event, <code>false</code> otherwise.
     */
    public static boolean isTimeBased(String trackingEvent) {
        return (
                trackingEvent.equalsIgnoreCase("impression") ||
                trackingEvent.equalsIgnoreCase("creativeView") ||
                trackingEvent.equalsIgnoreCase("start") ||
                trackingEvent.equalsIgnoreCase("firstQuartile") ||
                trackingEvent.equalsIgnoreCase("midpoint") ||
                trackingEvent.equalsIgnoreCase("thirdQuartile") ||
                trackingEvent.equalsIgnoreCase("complete") ||
                trackingEvent.contains("progress")
        );
    }

    /**
     * Determine if the tracking event type is a non-linear related event.
     * @param trackingEvent   type to check.
     * @return       <code>true</code> if the event matches a non-linear event.
     */
    public static boolean isValidNonLinearEvent(String trackingEvent) {

        if (trackingEvent.equalsIgnoreCase("creativeView")) {
            return true;
        }

        if (isTimeBased(trackingEvent)) {
            return false;
        }

        return (
                !trackingEvent.equalsIgnoreCase("mute") &&
                !trackingEvent.equalsIgnoreCase("unmute") &&
                !trackingEvent.equalsIgnoreCase("pause") &&
                !trackingEvent.equalsIgnoreCase("resume") &&
                !trackingEvent.equalsIgnoreCase("rewind") &&
                !trackingEvent.equalsIgnoreCase("skip")
        );

    }

    /**
     * Identify if the tracking  report has an associated URL.
     * @return   <code>true</code> indicates it has a valid URL.
     */
    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean isActive) {
        mActive = isActive;
    }

    /**
     * Helper to bind the tracking report against an offset.
     * @param events   the offset map containing all the information regarding the breaks.
     */
    void setOffset(Map<Integer,String> events) {
        for(Map.Entry<Integer, String> entry: events.entrySet()) {
            if(mTrackingEvent.equalsIgnoreCase(entry.getValue())) {
                mOffset = entry.getKey();
                break;
            }
        }
    }
}
