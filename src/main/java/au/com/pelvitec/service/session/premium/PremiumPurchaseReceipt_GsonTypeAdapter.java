/*
 * Converts PremiumPurchaseReceipt to and from JSON shaped as {"product":...,
 * "receipt":{"data":..., "signature":...}}, mapping the nested receipt object onto the model's
 * flat data and signature fields. read streams through the object once, matching keys with a
 * switch and skipping unknown ones, and write emits the same nested shape back. Both methods touch
 * the model's package-private fields directly, so the adapter has to stay in the model's package.
 */
package au.com.pelvitec.service.session.premium;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;

import java.io.IOException;

/**
 * Gson Type Adapter for model class: 'au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt'
 */
@SuppressWarnings("all")
public final class PremiumPurchaseReceipt_GsonTypeAdapter extends TypeAdapter<au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt> {

    private final Gson mGson;

    public PremiumPurchaseReceipt_GsonTypeAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    public au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt read(JsonReader reader) throws IOException {
        // A value that GsonUtil.isValidValue rejects yields a null receipt before any object is
        // opened.
        if (!GsonUtil.isValidValue(reader)) return null;
        final au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt model = new au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt();
        // Keep track of how many fields we've encountered.
        int encounteredProperties = 0;
        // Only product and receipt are mapped at the top level. The counter counts matched keys,
        // not distinct ones, so input such as {"product":"a","product":"b","receipt":{...}} fills
        // both slots with product, and the receipt is then skipped.
        final int maxProperties = 2;

        reader.beginObject();
        while (reader.hasNext()) {
            // If we've parsed all the fields, ignore any extra/unknown JSON values. (Edge case)
            if (encounteredProperties == maxProperties) {
                reader.skipValue();
                continue;
            }
            switch (reader.nextName()) {
                case "product": {
                    encounteredProperties++;
                    // A null string leaves product at its previous value instead of clearing it.
                    final java.lang.String newProduct = GsonUtil.getStringSafely(reader);
                    if (newProduct != null) {
                        model.product = newProduct;
                    }
                    break;
                }
                case "receipt": {
                    encounteredProperties++;
                    // The receipt key counts toward the limit even when its value is rejected; the
                    // break then skips beginObject, and with it the matching endObject below.
                    if (!GsonUtil.isValidValue(reader)) {
                        break;
                    }
                    reader.beginObject();
                    // Keep track of how many fields we've encountered.
                    int encounteredProperties_1 = 0;
                    // This counter is separate from the outer one, so once data and signature have
                    // both been matched, the rest of the receipt object is skipped.
                    final int maxProperties_1 = 2;

                    while (reader.hasNext()) {
                        // If we've parsed all the fields, ignore any extra/unknown JSON values. (Edge case)
                        if (encounteredProperties_1 == maxProperties_1) {
                            reader.skipValue();
                            continue;
                        }
                        switch (reader.nextName()) {
                            case "data": {
                                encounteredProperties_1++;
                                final java.lang.String newData = GsonUtil.getStringSafely(reader);
                                if (newData != null) {
                                    model.data = newData;
                                }
                                break;
                            }
                            case "signature": {
                                encounteredProperties_1++;
                                final java.lang.String newSignature = GsonUtil.getStringSafely(reader);
                                if (newSignature != null) {
                                    model.signature = newSignature;
                                }
                                break;
                            }
                            default: {
                                reader.skipValue();
                                break;
                            }
                        }
                    }
                    // Closes the receipt object so the outer loop resumes at the next top-level
                    // key.
                    reader.endObject();
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return model;
    }

    @Override
    public void write(JsonWriter writer, au.com.pelvitec.service.session.premium.PremiumPurchaseReceipt model) throws IOException {
        // A null model is written as JSON null rather than as an empty object.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Write value: 'product'
        if (model.product != null) {
            writer.name("product");
            writer.value(model.product);
        }
        // Write object: 'receipt'
        writer.name("receipt");
        // Unlike product, the receipt object is always written, so null data and signature give
        // "receipt":{}. With product "p" and only signature "s", the output is
        // {"product":"p","receipt":{"signature":"s"}}.
        writer.beginObject();

        // Write value: 'data'
        if (model.data != null) {
            writer.name("data");
            writer.value(model.data);
        }

        // Write value: 'signature'
        if (model.signature != null) {
            writer.name("signature");
            writer.value(model.signature);
        }
        writer.endObject();
        // Closes the outer object; the inner endObject above has to come first to keep the nesting
        // balanced.
        writer.endObject();
    }
}
