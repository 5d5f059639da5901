/* Stand-in for ExoPlayer 2 (not served by any registry): content plus ads; prepares the content and lets the IMA ads loader run its ad break on the player. */
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class AdsMediaSource implements MediaSource {

    private final MediaSource mContentMediaSource;
    private final ImaAdsLoader mAdsLoader;
    private final ViewGroup mAdUiViewGroup;

    public AdsMediaSource(MediaSource contentMediaSource, DataSource.Factory dataSourceFactory,
            ImaAdsLoader adsLoader, ViewGroup adUiViewGroup) {
        mContentMediaSource = contentMediaSource;
        mAdsLoader = adsLoader;
        mAdUiViewGroup = adUiViewGroup;
    }

    @Override
    public void prepareSource(SimpleExoPlayer player, Listener listener) {
        mContentMediaSource.prepareSource(player, listener);
        mAdsLoader.attachPlayer(player, mAdUiViewGroup);
    }

    @Override
    public void releaseSource() {
        mContentMediaSource.releaseSource();
        mAdsLoader.detachPlayer();
    }
}
