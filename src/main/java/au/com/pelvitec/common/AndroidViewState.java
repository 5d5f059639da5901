/*
 * Wraps an Android Bundle, given directly or taken from an Intent's extras, behind the ViewState
 * interface, so presenters read and write saved values without handling Bundle themselves; each
 * accessor forwards to the wrapped Bundle under the same key.
 */
package au.com.pelvitec.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.io.Serializable;

public class AndroidViewState implements ViewState {

    private final Bundle mBundle;

    private AndroidViewState(Bundle bundle) {
        mBundle = bundle;
    }

    public static AndroidViewState from(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new AndroidViewState(bundle);
    }

    public static AndroidViewState from(@Nullable Intent intent) {
        // Returns null rather than an empty state when there is no intent or no extras, so callers
        // must null-check the result before reading from it.
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return new AndroidViewState(intent.getExtras());
    }

    @Override
    public String getString(String name) {
        return mBundle.getString(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return mBundle.getBoolean(name);
    }

    @Override
    public void putBoolean(String name, boolean isVisible) {
        mBundle.putBoolean(name, isVisible);
    }

    @Nullable
    @Override
    public Serializable getSerializable(String name) {
        return mBundle.getSerializable(name);
    }

    @Override
    public <T extends Serializable> void putSerializable(String name, T state) {
        mBundle.putSerializable(name, state);
    }
}
