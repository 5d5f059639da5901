/* Stand-in for the Google Cast framework (not served by any registry): the app class named in the manifest meta-data that CastContext reads its options from. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
