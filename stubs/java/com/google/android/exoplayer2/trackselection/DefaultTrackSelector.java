/* Stand-in for ExoPlayer 2 (not served by any registry): the track selector with its parameters (e.g. a maximum video bitrate). */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {

    private Parameters mParameters = new Parameters(Integer.MAX_VALUE);

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public void setParameters(Parameters parameters) {
        mParameters = parameters;
    }

    public static final class Parameters {

        public final int maxVideoBitrate;

        Parameters(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
        }

        public Parameters withMaxVideoBitrate(int maxVideoBitrate) {
            return new Parameters(maxVideoBitrate);
        }
    }
}
