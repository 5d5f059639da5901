/* Stand-in for the Google Cast framework (not served by any registry): an additional session provider an OptionsProvider may list. */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
