/*
 * Serializable reference to one video track. The group and track indexes are visible only inside
 * this package, where ExoPlayerFormatUtil reads them; only height is public.
 */
package au.com.pelvitec.player.util;

import java.io.Serializable;

public final class ExoPlayerVideoFormat implements Serializable {

    final int groupIndex;
    final int trackIndex;
    public final int height;

    ExoPlayerVideoFormat(int groupIndex, int trackIndex, int height) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.height = height;
    }
}
