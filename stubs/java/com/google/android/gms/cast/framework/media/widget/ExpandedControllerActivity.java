/* Stand-in for the Google Cast framework (not served by any registry): the full-screen controller, showing the title of the media on the
 * stand-in receiver. */
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class ExpandedControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo mediaInfo = session != null && session.getRemoteMediaClient() != null
                ? session.getRemoteMediaClient().getMediaInfo() : null;
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        if (mediaInfo != null && mediaInfo.getMetadata() != null) {
            title.setText(mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE));
        }
        setContentView(title);
    }
}
