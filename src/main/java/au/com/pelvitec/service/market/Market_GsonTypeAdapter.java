/*
 * Reads one JSON object into a Market_GsonPathModel, taking marketId as a required int and
 * skipping all other keys. A null or absent marketId raises JsonFieldMissingException.
 */
package au.com.pelvitec.service.market;

public final class Market_GsonTypeAdapter extends com.google.gson.TypeAdapter<au.com.pelvitec.service.market.Market> {

	// Keys.
	private static final String NAME_MARKET_ID = "marketId";

	private final com.google.gson.Gson mGson;

	public Market_GsonTypeAdapter(com.google.gson.Gson gson) {
		mGson = gson;
	}

	@Override
	public void write(com.google.gson.stream.JsonWriter out, au.com.pelvitec.service.market.Market value) throws java.io.IOException {
		// Do nothing.
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public au.com.pelvitec.service.market.Market read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {

		// Returns null without opening the object when GsonUtil.isValidValue rejects the current
		// value.
		if (!gsonpath.GsonUtil.isValidValue(reader)) {
			return null;
		}

		// Loop variables.
		int marketId = 0;

		// Required field booleans.
		final boolean[] fieldMandatoryFound = new boolean[1];

		// Field counter for early exit.
		int fieldCounter = 0;
		reader.beginObject();
		while (reader.hasNext()) {
			// With only one field, the counter hits 1 right after marketId is read, so a second
			// marketId key is skipped and the first value wins.
			if (fieldCounter == 1) {
				// All fields have been found - skip the rest of this object
				// rather than iterating through the remaining fields.
				reader.skipValue();
			} else {
				switch (reader.nextName()) {
				case NAME_MARKET_ID:
					fieldCounter++;
					final java.lang.Integer marketId_status = gsonpath.GsonUtil.getIntegerSafely(reader);
					// A marketId that is present but null fails immediately; an absent one fails
					// in the check after the loop.
					if (marketId_status == null) {
						throw new gsonpath.JsonFieldMissingException("Mandatory JSON element 'marketId' was null for class 'au.com.pelvitec.service.market.Market_GsonPathModel'");
					}
					marketId = marketId_status;
					fieldMandatoryFound[0] = true;
					break;

				default:
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();

		// Check mandatory fields.
		for (int i = 0; i < fieldMandatoryFound.length; i++) {
			// Index 0 is the only slot and stands for marketId.
			if (fieldMandatoryFound[i] == false) {
				String fieldName = "";
				switch (i) {
				case 0:
					fieldName = "marketId";
					break;

				}
				throw new gsonpath.JsonFieldMissingException("Mandatory JSON element '" + fieldName +"' was not found for class 'au.com.pelvitec.service.market.Market_GsonPathModel'");
			}
		}

		// The initial value of 0 never reaches this point, since a missing marketId throws first.
		return new au.com.pelvitec.service.market.Market_GsonPathModel(marketId);
	}
}
