/*
 * Supplies the Cast framework with its options. It sets the receiver application ID and routes
 * both the media notification and the expanded controller to ExpandedControlsActivity.
 */
package au.com.pelvitec.cast;

import android.content.Context;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.cast.ExpandedControlsActivity;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Tapping the media notification opens ExpandedControlsActivity.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        // The receiver ID comes from a string resource, so each build can point at its own
        // receiver without changes to this code.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.chromecast_application_id))
                .setCastMediaOptions(castMediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null here means no extra session providers are registered beyond the Cast default.
        return null;
    }
}
