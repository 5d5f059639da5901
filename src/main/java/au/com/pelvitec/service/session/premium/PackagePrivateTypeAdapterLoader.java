/*
 * Gson factory that returns a PremiumPurchaseReceipt_GsonTypeAdapter when asked for
 * PremiumPurchaseReceipt and returns null for every other type, which lets Gson fall through to
 * its next factory.
 */
package au.com.pelvitec.service.session.premium;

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
        if (type.getRawType().equals(PremiumPurchaseReceipt.class)) {
            return new PremiumPurchaseReceipt_GsonTypeAdapter(gson);
        }
        return null;
    }
}
