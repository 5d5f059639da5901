/* Stand-in for the Gigya socialize SDK (sign-in service, not served by any registry): a JSON array
 * (wraps org.json.JSONArray); object elements come out as GSObject. */
package com.gigya.socialize;

import java.util.Iterator;

import org.json.JSONArray;

public class GSArray implements Iterable<Object> {
    final JSONArray mJson;

    public GSArray() {
        this(new JSONArray());
    }

    GSArray(JSONArray json) {
        mJson = json;
    }

    public int length() {
        return mJson.length();
    }

    public String getString(int index) {
        return mJson.optString(index, null);
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int mIndex;

            @Override
            public boolean hasNext() {
                return mIndex < mJson.length();
            }

            @Override
            public Object next() {
                return GSObject.wrap(mJson.opt(mIndex++));
            }
        };
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
