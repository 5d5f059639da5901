/*
 * Read-only contract for one int id, read from the JSON key _id.
 */
package au.com.pelvitec.service.market;

import com.google.gson.annotations.SerializedName;

public interface Lookup {
  @SerializedName("_id")
  int getId();
}
