/*
 * Mutable holder for a purchase's product, data and signature strings, which its Gson adapter
 * fills and writes.
 */
package au.com.pelvitec.service.session.premium;

import com.google.gson.annotations.SerializedName;

public class PremiumPurchaseReceipt {

    @SerializedName("product")
    String product;
    @SerializedName("receipt.")
    String data;
    @SerializedName("receipt.")
    String signature;

    PremiumPurchaseReceipt() {
    }
}
