package au.com.pelvitec.service.session;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory to load the various prebuilt typeAdapters. This seems a whole lot more work
 * than it should be, but fortunately we only need to add a new class to the create method whenever
 * we purposefully add a non-public data class.
 */
public final class PackagePrivateTypeAdapterLoader  implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        // The check is on the raw type only, so generic parameters are ignored.
        Class rawType = type.getRawType();
        if (rawType.equals(SessionToken.class)) {
            return new SessionToken_GsonTypeAdapter(gson);
        } else if (rawType.equals(UserDetails.class)) {
            return new UserDetails_GsonTypeAdapter(gson);
        } else {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // its other factories.
            return null;
        }
    }
}
