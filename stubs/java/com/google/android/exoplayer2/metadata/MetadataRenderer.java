/* Stand-in for ExoPlayer 2 (not served by any registry): holds the output interface that receives stream metadata. */
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {

    public interface Output {

        void onMetadata(Metadata metadata);
    }

    private MetadataRenderer() {
    }
}
