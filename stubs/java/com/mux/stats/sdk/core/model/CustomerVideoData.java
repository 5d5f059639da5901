/* Stand-in for the Mux Data SDK (analytics, not served by any registry): video fields reported to Mux. */
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    private Long mVideoDuration;
    private String mVideoTitle;
    private String mVideoStreamType;
    private String mVideoCdn;

    public void setVideoDuration(Long videoDuration) {
        mVideoDuration = videoDuration;
    }

    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }

    public void setVideoStreamType(String videoStreamType) {
        mVideoStreamType = videoStreamType;
    }

    public void setVideoCdn(String videoCdn) {
        mVideoCdn = videoCdn;
    }

    @Override
    public String toString() {
        return "CustomerVideoData{title=" + mVideoTitle + ", streamType=" + mVideoStreamType + ", duration=" + mVideoDuration + ", cdn=" + mVideoCdn + "}";
    }
}
