/* Stand-in for the Gigya socialize SDK (sign-in service, not served by any registry): a JSON object
 * (wraps org.json.JSONObject); nested objects and arrays come out as GSObject and GSArray. */
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSObject {
    private final JSONObject mJson;

    public GSObject() {
        this(new JSONObject());
    }

    public GSObject(JSONObject json) {
        mJson = json;
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new GSObject((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return new GSArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        if (value instanceof GSObject) {
            value = ((GSObject) value).mJson;
        } else if (value instanceof GSArray) {
            value = ((GSArray) value).mJson;
        }
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Object get(String key, Object defaultValue) {
        Object value = wrap(mJson.opt(key));
        return value != null ? value : defaultValue;
    }

    public boolean containsKey(String key) {
        return mJson.has(key);
    }

    public String getString(String key) throws GSKeyNotFoundException {
        if (!mJson.has(key) || mJson.isNull(key)) {
            throw new GSKeyNotFoundException("GSObject does not contain a value for key " + key);
        }
        return mJson.optString(key);
    }

    public String getString(String key, String defaultValue) {
        return mJson.has(key) && !mJson.isNull(key) ? mJson.optString(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return mJson.optInt(key, defaultValue);
    }

    public GSObject getObject(String key, GSObject defaultValue) {
        Object value = get(key, null);
        return value instanceof GSObject ? (GSObject) value : defaultValue;
    }

    public GSArray getArray(String key, GSArray defaultValue) {
        Object value = get(key, null);
        return value instanceof GSArray ? (GSArray) value : defaultValue;
    }

    /**
     * The JSON text of this object.
     */
    @Override
    public String toString() {
        return mJson.toString();
    }
}
