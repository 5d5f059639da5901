/*
 * Key-value store for saved view state, limited to strings, booleans and Serializable values;
 * reads of strings and Serializables may return null.
 */
package au.com.pelvitec.common;

import android.support.annotation.Nullable;

import java.io.Serializable;

public interface ViewState {

    @Nullable String getString(String name);

    boolean getBoolean(String name);

    void putBoolean(String name, boolean bool);

    @Nullable <T extends Serializable> T getSerializable(String name);

    <T extends Serializable> void putSerializable(String name, @Nullable T state);

}
