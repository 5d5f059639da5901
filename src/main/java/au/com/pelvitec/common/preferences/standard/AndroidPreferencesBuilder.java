/*
 * Creates AndroidPreferences for a given file name from the Context held since construction, and
 * each build call opens a new wrapper.
 */
package au.com.pelvitec.common.preferences.standard;

import android.content.Context;

public class AndroidPreferencesBuilder implements PreferencesBuilder
{
    private final Context mContext;

    public AndroidPreferencesBuilder(final Context context)
    {
        mContext = context;
    }

    @Override
    public Preferences build(final String name)
    {
        return new AndroidPreferences(mContext, name);
    }
}
