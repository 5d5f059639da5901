/*
 * Defines typed int and boolean reads that fall back to a default, plus a chainable editor whose
 * puts take effect only through apply().
 */
package au.com.pelvitec.common.preferences.standard;

/**
 * Common preferences
 */
public interface Preferences
{
    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    Editor edit();

    interface Editor
    {
        Editor putInt(String key, int value);

        Editor putBoolean(String key, boolean value);

        void apply();
    }
}
