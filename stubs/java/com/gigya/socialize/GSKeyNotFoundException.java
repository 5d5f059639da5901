/* Stand-in for the Gigya socialize SDK (sign-in service, not served by any registry): a key asked for is absent. */
package com.gigya.socialize;

public class GSKeyNotFoundException extends Exception {
    public GSKeyNotFoundException(String message) {
        super(message);
    }
}
