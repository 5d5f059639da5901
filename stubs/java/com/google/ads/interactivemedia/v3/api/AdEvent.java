/* Stand-in for the IMA SDK (not served by any registry): an ad event (type and ad data) and its listener. */
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public final class AdEvent {

    public enum AdEventType {
        LOADED,
        CONTENT_PAUSE_REQUESTED,
        STARTED,
        AD_PROGRESS,
        COMPLETED,
        CONTENT_RESUME_REQUESTED,
        ALL_ADS_COMPLETED,
        LOG
    }

    public interface AdEventListener {

        void onAdEvent(AdEvent adEvent);
    }

    private final AdEventType mType;
    private final Map<String, String> mAdData;

    public AdEvent(AdEventType type, Map<String, String> adData) {
        mType = type;
        mAdData = adData;
    }

    public AdEventType getType() {
        return mType;
    }

    public Map<String, String> getAdData() {
        return mAdData;
    }
}
