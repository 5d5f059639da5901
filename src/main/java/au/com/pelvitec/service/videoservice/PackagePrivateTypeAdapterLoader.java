package au.com.pelvitec.service.videoservice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters for the package-private models of this package.
 */
public final class PackagePrivateTypeAdapterLoader implements TypeAdapterFactory {

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        // VideoStream is an interface, so the adapter reads into VideoStream_GsonPathModel. Only
        // an exact raw-type match is handled.
        if (type.getRawType().equals(VideoStream.class)) {
            return new VideoStream_GsonTypeAdapter(gson);
        }
        // Null lets Gson fall through to its other factories.
        return null;
    }
}
