/* Stand-in for ExoPlayer 2 (not served by any registry): the default renderers factory (the stand-in player has fixed renderers). */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
