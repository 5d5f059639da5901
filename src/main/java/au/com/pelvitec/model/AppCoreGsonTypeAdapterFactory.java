package au.com.pelvitec.model;

import com.google.gson.TypeAdapterFactory;

/**
 * Gson TypeAdapterFactory used by AppCore.
 */
public interface AppCoreGsonTypeAdapterFactory extends TypeAdapterFactory {
}
