/*
 * Lets Gson find the adapters for four highlights model types, returning a new adapter built with
 * the requesting Gson.
 */
package au.com.pelvitec.service.highlights;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PackagePrivateTypeAdapterLoader implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        // Matching uses equals on the raw class, so only these exact classes are served, not their
        // subclasses.
        Class searchedClass = type.getRawType();

        if(searchedClass.equals(HighlightsContent.class)) {
            return new HighlightsContent_GsonTypeAdapter(gson);
        } else if(searchedClass.equals(HighlightsContentList.class)) {
            return new HighlightsContentList_GsonTypeAdapter(gson);
        } else if(searchedClass.equals(HighlightsCategoryList.class)) {
            return new HighlightsCategoryList_GsonTypeAdapter(gson);
        } else if(searchedClass.equals(HighlightsCategoryList.HighlightsCategory.class)) {
            return new HighlightsCategoryList_HighlightsCategory_GsonTypeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson consults the
        // next registered factory.
        return null;
    }
}
