package au.com.pelvitec.player.quality;

import java.io.Serializable;

/**
 * What the quality selector offers: the available types, best first, and the one in use.
 */
public class QualitySelectorParams implements Serializable {

    private final StreamQualityType[] mSortedDescending;
    private final StreamQualityType mCurrent;

    public QualitySelectorParams(StreamQualityType[] sortedDescending, StreamQualityType current) {
        mSortedDescending = sortedDescending;
        mCurrent = current;
    }

    public StreamQualityType[] getStreamQualityTypes() {
        return mSortedDescending;
    }

    public StreamQualityType getCurrentStreamQualityType() {
        return mCurrent;
    }
}
