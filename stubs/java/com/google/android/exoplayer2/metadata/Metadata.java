/* Stand-in for ExoPlayer 2 (not served by any registry): a list of timed metadata entries (e.g. ID3 frames). */
package com.google.android.exoplayer2.metadata;

public final class Metadata {

    public interface Entry {
    }

    private final Entry[] mEntries;

    public Metadata(Entry... entries) {
        mEntries = entries;
    }

    public int length() {
        return mEntries.length;
    }

    public Entry get(int index) {
        return mEntries[index];
    }
}
