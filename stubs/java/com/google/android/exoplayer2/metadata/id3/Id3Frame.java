/* Stand-in for ExoPlayer 2 (not served by any registry): an ID3 frame with its four-character id. */
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public abstract class Id3Frame implements Metadata.Entry {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
