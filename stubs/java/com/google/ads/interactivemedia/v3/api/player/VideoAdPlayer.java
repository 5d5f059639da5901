/* Stand-in for the IMA SDK (not served by any registry): the ad player's callback interface (play, pause, resume, end ...). */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    interface VideoAdPlayerCallback {

        void onPlay();

        void onVolumeChanged(int volumePercentage);

        void onPause();

        void onResume();

        void onEnded();

        void onError();
    }
}
