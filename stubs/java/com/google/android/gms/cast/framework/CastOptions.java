/* Stand-in for the Google Cast framework (not served by any registry): the receiver application id and media options. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {

    private String mReceiverApplicationId;
    private CastMediaOptions mCastMediaOptions;

    private CastOptions() {
    }

    public String getReceiverApplicationId() {
        return mReceiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return mCastMediaOptions;
    }

    public static class Builder {
        private final CastOptions mOptions = new CastOptions();

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            mOptions.mReceiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            mOptions.mCastMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            // Each build hands out the builder's single object, so setters called afterwards still
            // change options already built; the real builder makes a new CastOptions on every
            // build.
            return mOptions;
        }
    }
}
