/*
 * A Gson type adapter factory that gives Gson a dedicated adapter for each of six live feed model
 * types, each built with the Gson instance that asks for it. When this factory is registered, Gson
 * routes those types through these adapters and leaves all other types to its remaining factories.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PackagePrivateTypeAdapterLoader implements TypeAdapterFactory {
    public PackagePrivateTypeAdapterLoader() { }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching uses exact equality on the raw class, so subclasses do not match. The unchecked
        // cast holds because each branch runs only when T's raw type is that exact class.
        Class<?> rawType = type.getRawType();
        if (rawType.equals(LiveFeed.class)) {
            return (TypeAdapter<T>) new LiveFeed_GsonTypeAdapter(gson);
        }
        if (rawType.equals(LiveFeed.Meta.class)) {
            return (TypeAdapter<T>) new LiveFeed_Meta_GsonTypeAdapter(gson);
        }
        if (rawType.equals(LiveFeed.Program.class)) {
            return (TypeAdapter<T>) new LiveFeed_Program_GsonTypeAdapter(gson);
        }
        if (rawType.equals(LiveFeed.StreamingContentMeta.class)) {
            return (TypeAdapter<T>) new LiveFeed_StreamingContentMeta_GsonTypeAdapter(gson);
        }
        if (rawType.equals(LiveFeed.BroadcastChannel.class)) {
            return (TypeAdapter<T>) new LiveFeed_BroadcastChannel_GsonTypeAdapter(gson);
        }
        if (rawType.equals(LiveFeed.HostChannel.class)) {
            return (TypeAdapter<T>) new LiveFeed_HostChannel_GsonTypeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson asks its other
        // factories.
        return null;
    }
}
