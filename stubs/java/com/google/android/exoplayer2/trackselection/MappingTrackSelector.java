/*
 * Stand-in for ExoPlayer 2 (not served by any registry): keeps the player's current track groups per renderer
 * (MappedTrackInfo, set by the player when a source loads) and the selection overrides set per renderer.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

public abstract class MappingTrackSelector {

    private final Map<Integer, SelectionOverride> mSelectionOverrides = new HashMap<>();
    private MappedTrackInfo mCurrentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return mCurrentMappedTrackInfo;
    }

    /** Called by the player with the track groups of each renderer; overrides of earlier tracks are dropped. */
    public final void onTracks(TrackGroupArray[] rendererTrackGroups) {
        mCurrentMappedTrackInfo = new MappedTrackInfo(rendererTrackGroups);
        mSelectionOverrides.clear();
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        mSelectionOverrides.put(rendererIndex, override);
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        mSelectionOverrides.remove(rendererIndex);
    }

    public static final class MappedTrackInfo {

        public final int length;
        private final TrackGroupArray[] mTrackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            mTrackGroups = trackGroups;
            length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return mTrackGroups[rendererIndex];
        }
    }

    public static final class SelectionOverride {

        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
