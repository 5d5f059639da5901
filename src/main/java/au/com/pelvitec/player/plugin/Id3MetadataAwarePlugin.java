/*
 * Lets a plugin receive a flowable of ID3 frame lists, or learn that none are available.
 */
package au.com.pelvitec.player.plugin;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import io.reactivex.Flowable;

import java.util.List;

public interface Id3MetadataAwarePlugin {

    void onId3MetadataAvailable(Flowable<List<Id3Frame>> id3MetadataFlowable);

    void onId3MetadataUnavailable();
}
