/*
 * Describes the live feed as read-only accessors. A feed holds an array of channels, each channel
 * holds programs and a meta block, and each program may carry streaming-content meta. Host and
 * broadcast channels add no members of their own, so their only role is to let a deserializer
 * choose a concrete type for each channel.
 */
package au.com.pelvitec.service.live;

import com.google.gson.annotations.SerializedName;

public interface LiveFeed {
    Channel[] getChannels();

    interface Channel {
        int getId();
        String getTriplet();
        String getPublisherId();
        String getLogoUrl();
        String getChannelName();
        Program[] getPrograms();
        String getStreamType();
        String getBrightcoveId();
        Meta getMeta();
    }
    interface Program {
        String getDisplayCatalogNo();
        /**
         * Gson's SerializedName binds the JSON key startTime to this accessor, and the end-time
         * accessor below is bound to endTime in the same way.
         */
        @SerializedName(value = "startTime")
        long getStartTimeInSeconds();
        @SerializedName(value = "endTime")
        long getEndTimeInSeconds();
        String getPreviewImageUrl();
        String getTitle();
        String getSynopsis();
        String getClassification();
        StreamingContentMeta getStreamingContentMeta();
    }

    interface Meta {
        @SerializedName(value = "premium")
        Boolean isPremium();
    }

    interface HostChannel extends Channel {

    }
    interface BroadcastChannel extends Channel {

    }

    interface StreamingContentMeta {
        String getDisciplineCode();
        Boolean isPremium();
        Boolean isMedalEvent();
    }
}
