/*
 * Adapts Android SharedPreferences to the app's Preferences interface. The constructor opens one
 * named, app-private preference file, and reads go straight to it. Writes are collected in an
 * Editor wrapper that forwards each put to a SharedPreferences.Editor, and they are stored only
 * when apply() is called.
 */
package au.com.pelvitec.common.preferences.standard;

import android.content.Context;
import android.content.SharedPreferences;

class AndroidPreferences implements Preferences
{
    private SharedPreferences mSharedPreferences;

    AndroidPreferences(final Context context,
                       final String name)
    {
        // MODE_PRIVATE limits the file to this app, and the same name always opens the same stored
        // file.
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(final String key,
                      final int defaultValue)
    {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public boolean getBoolean(final String key,
                              final boolean defaultValue)
    {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public Editor edit()
    {
        // Each call starts a separate batch of changes, and nothing in it is stored until apply()
        // runs on the returned editor.
        return new AndroidEditor(mSharedPreferences.edit());
    }

    private static class AndroidEditor implements Editor
    {
        private final SharedPreferences.Editor mEdit;

        AndroidEditor(final SharedPreferences.Editor edit)
        {
            mEdit = edit;
        }

        @Override
        public Editor putInt(final String key, final int value)
        {
            mEdit.putInt(key, value);
            return this;
        }

        @Override
        public Editor putBoolean(final String key, final boolean value)
        {
            mEdit.putBoolean(key, value);
            return this;
        }

        @Override
        public void apply()
        {
            mEdit.apply();
        }
    }
}
