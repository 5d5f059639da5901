/* Stand-in for Play-services common.api (not served by any registry): names an API a GoogleApiClient is built with. */
package com.google.android.gms.common.api;

public final class Api {
}
