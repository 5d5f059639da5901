/*
 * Creates an RxPreferences store for a given name.
 */
package au.com.pelvitec.common.preferences.rx;

public interface RxPreferencesBuilder {
    RxPreferences build(String name);
}
