/*
 * Maps a store name to a Preferences instance, so callers choose the backing file by name.
 */
package au.com.pelvitec.common.preferences.standard;

public interface PreferencesBuilder
{
    Preferences build(String name);
}
