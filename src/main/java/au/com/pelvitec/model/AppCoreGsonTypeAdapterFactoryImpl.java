/*
 * Acts as one Gson TypeAdapterFactory that hands each request to the adapter loaders of eight
 * service packages. Gson calls create for every type it needs. The call goes to the loaders in
 * array order, and null from all of them lets Gson fall back to its other registered factories.
 */
package au.com.pelvitec.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Wires together package-private Gson type adapter loaders.
 * The first loader that returns an adapter for the requested type wins.
 */
public final class AppCoreGsonTypeAdapterFactoryImpl implements AppCoreGsonTypeAdapterFactory {
    /**
     * The index order sets lookup priority. Every slot must be filled, because create calls each
     * entry without a null check.
     */
    private final TypeAdapterFactory[] mPackagePrivateLoaders;

    public AppCoreGsonTypeAdapterFactoryImpl() {
        // If two loaders can handle the same type, the lower index is used. Reordering these
        // assignments can therefore change which adapter Gson receives.
        mPackagePrivateLoaders = new TypeAdapterFactory[8];
        mPackagePrivateLoaders[0] = new au.com.pelvitec.service.live.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[1] = new au.com.pelvitec.service.session.jwt.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[2] = new au.com.pelvitec.service.highlights.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[3] = new au.com.pelvitec.service.market.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[4] = new au.com.pelvitec.service.session.availability.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[5] = new au.com.pelvitec.service.videoservice.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[6] = new au.com.pelvitec.service.session.PackagePrivateTypeAdapterLoader();
        mPackagePrivateLoaders[7] = new au.com.pelvitec.service.session.premium.PackagePrivateTypeAdapterLoader();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> type) {
        for (int i = 0; i < mPackagePrivateLoaders.length; i++) {
            TypeAdapterFactory loader = mPackagePrivateLoaders[i];
            TypeAdapter<T> typeAdapter = loader.create(gson, type);
            if (typeAdapter != null) {
                return typeAdapter;
            }
        }

        // No loader recognised the type. Returning null tells Gson to try its remaining factories.
        return null;
    }
}
