/*
 * Lists, selects and clears video track choices for an ExoPlayer through its MappingTrackSelector.
 * Each public method first calls getVideoRendererInfo, which looks in the selector's current
 * mapped track info for the first renderer of video type that has at least one track group. If
 * there is no mapping yet or no such renderer, the listing returns null and the other methods do
 * nothing. getAllVideoFormats turns every track into an ExoPlayerVideoFormat holding group index,
 * track index and height, and setVideoFormatOverride turns such records back into a selection
 * override. The indexes are positions in the mapping that was current when the records were built.
 */
package au.com.pelvitec.player.util;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerFormatUtil {

    /**
     * Returns null, not an empty array, when no video renderer is found. Tracks are flattened
     * group by group: groups of 3 and 2 tracks give 5 entries, ordered (0,0), (0,1), (0,2), (1,0),
     * (1,1).
     */
    public static ExoPlayerVideoFormat[] getAllVideoFormats(ExoPlayer player, MappingTrackSelector trackSelector) {
        VideoRendererInfo videoRendererInfo = getVideoRendererInfo(player, trackSelector);
        if (videoRendererInfo == null) {
            return null;
        }

        TrackGroupArray groups = videoRendererInfo.trackGroups;
        List<ExoPlayerVideoFormat> videoFormatList = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format format = group.getFormat(trackIndex);
                ExoPlayerVideoFormat exoPlayerVideoFormat = new ExoPlayerVideoFormat(groupIndex, trackIndex, format.height);
                videoFormatList.add(exoPlayerVideoFormat);
            }
        }
        return videoFormatList.toArray(new ExoPlayerVideoFormat[videoFormatList.size()]);
    }

    /**
     * formatOverride must not be null because its length is read directly. An empty array clears
     * the video renderer's overrides instead of setting an empty selection.
     */
    public static void setVideoFormatOverride(ExoPlayer player, TrackSelection.Factory trackSelection, MappingTrackSelector trackSelector, ExoPlayerVideoFormat[] formatOverride) {
        VideoRendererInfo videoRendererInfo = getVideoRendererInfo(player, trackSelector);
        if (videoRendererInfo == null) {
            return;
        }

        if (formatOverride.length > 0) {
            // The group of the last format is used for the whole override
            int adaptationGroupIndex = -1;
            // Track indexes keep the input order, so entries (0,1) and (0,3) become group 0 with
            // tracks [1, 3].
            int[] trackIndexes = new int[formatOverride.length];
            for (int i = 0; i < formatOverride.length; i++) {
                ExoPlayerVideoFormat videoFormat = formatOverride[i];
                trackIndexes[i] = videoFormat.trackIndex;
                adaptationGroupIndex = videoFormat.groupIndex;
            }

            // The override is stored against the video renderer's index together with the track
            // group array it was built from.
            trackSelector.setSelectionOverride(videoRendererInfo.rendererIndex,
                    videoRendererInfo.trackGroups,
                    new MappingTrackSelector.SelectionOverride(trackSelection, adaptationGroupIndex, trackIndexes));
        } else {
            clearVideoFormatOverride(player, trackSelector);
        }
    }

    /**
     * Removes every selection override on the video renderer, not only the ones set by
     * setVideoFormatOverride.
     */
    public static void clearVideoFormatOverride(ExoPlayer player, MappingTrackSelector trackSelector) {
        VideoRendererInfo videoRendererInfo = getVideoRendererInfo(player, trackSelector);
        if (videoRendererInfo == null) {
            return;
        }

        trackSelector.clearSelectionOverrides(videoRendererInfo.rendererIndex);
    }

    /**
     * Returns null when the selector has not mapped any tracks yet, or when no renderer passes the
     * checks below.
     */
    private static VideoRendererInfo getVideoRendererInfo(ExoPlayer player, MappingTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return null;
        }

        // Find first video renderer
        for (int rendererIndex = 0; rendererIndex < trackInfo.length; rendererIndex++) {
            TrackGroupArray rendererTrackGroup = trackInfo.getTrackGroups(rendererIndex);
            // A renderer is skipped if it has no track groups or if the player reports a type
            // other than video at the same index. The same index is used for the mapping and the
            // player.
            if (rendererTrackGroup.length == 0 || player.getRendererType(rendererIndex) != C.TRACK_TYPE_VIDEO) {
                continue;
            }

            return new VideoRendererInfo(rendererIndex, rendererTrackGroup);
        }

        return null;
    }

    /**
     * Pairs the renderer index with its track groups so that each public method does one lookup.
     */
    private static class VideoRendererInfo {
        private final int rendererIndex;
        private final TrackGroupArray trackGroups;

        private VideoRendererInfo(int rendererIndex, TrackGroupArray trackGroups) {
            this.rendererIndex = rendererIndex;
            this.trackGroups = trackGroups;
        }
    }

}
