/* Stand-in for ExoPlayer 2 (not served by any registry): a Player that is prepared with a MediaSource and has renderers. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    int getRendererType(int index);
}
