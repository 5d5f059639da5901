/*
 * Reads one JSON object into a Lookup_GsonPathModel, taking _id as a required int and four
 * optional strings by key, and skipping every other key. A counter of matched keys lets the loop
 * stop matching names once five have been read. A one-slot flag array records whether _id was seen
 * and is checked after the object closes. A null or absent _id raises JsonFieldMissingException.
 */
package au.com.pelvitec.service.market;

public final class Lookup_GsonTypeAdapter extends com.google.gson.TypeAdapter<au.com.pelvitec.service.market.Lookup> {

	// Keys.
	private static final String NAME_ID = "_id";
	private static final String NAME_POSTCODE = "postcode";
	private static final String NAME_PLACE_NAME = "placeName";
	private static final String NAME_MARKET_TIMEZONE = "marketTimezone";
	private static final String NAME_CF_COUNTRY = "cfCountry";

	private final com.google.gson.Gson mGson;

	public Lookup_GsonTypeAdapter(com.google.gson.Gson gson) {
		mGson = gson;
	}

	@Override
	public void write(com.google.gson.stream.JsonWriter out, au.com.pelvitec.service.market.Lookup value) throws java.io.IOException {
		// Do nothing.
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public au.com.pelvitec.service.market.Lookup read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {

		// When GsonUtil.isValidValue rejects the current value, null is returned before any object
		// is opened.
		if (!gsonpath.GsonUtil.isValidValue(reader)) {
			return null;
		}

		// Loop variables.
		int id = 0;
		java.lang.String postcode;
		java.lang.String placeName;
		java.lang.String marketTimezone;
		java.lang.String cfCountry;

		// Required field booleans.
		final boolean[] fieldMandatoryFound = new boolean[1];

		// Field counter for early exit.
		int fieldCounter = 0;
		reader.beginObject();
		postcode = null;
		placeName = null;
		marketTimezone = null;
		cfCountry = null;
		while (reader.hasNext()) {
			// The counter rises once per matched key, duplicates included. An object that repeats
			// postcode five times reaches 5 here and skips everything after it, so later fields
			// stay null.
			if (fieldCounter == 5) {
				// All fields have been found - skip the rest of this object
				// rather than iterating through the remaining fields.
				reader.skipValue();
			} else {
				switch (reader.nextName()) {
				case NAME_ID:
					fieldCounter++;
					final java.lang.Integer id_status = gsonpath.GsonUtil.getIntegerSafely(reader);
					// An _id that is present but null fails at once; an absent _id is caught by
					// the check after the loop.
					if (id_status == null) {
						throw new gsonpath.JsonFieldMissingException("Mandatory JSON element '_id' was null for class 'au.com.pelvitec.service.market.Lookup_GsonPathModel'");
					}
					id = id_status;
					fieldMandatoryFound[0] = true;
					break;

				case NAME_POSTCODE:
					fieldCounter++;
					// While the counter is below 5, a later occurrence of the same key overwrites
					// the earlier one.
					postcode = gsonpath.GsonUtil.getStringSafely(reader);
					break;

				case NAME_PLACE_NAME:
					fieldCounter++;
					placeName = gsonpath.GsonUtil.getStringSafely(reader);
					break;

				case NAME_MARKET_TIMEZONE:
					fieldCounter++;
					marketTimezone = gsonpath.GsonUtil.getStringSafely(reader);
					break;

				case NAME_CF_COUNTRY:
					fieldCounter++;
					cfCountry = gsonpath.GsonUtil.getStringSafely(reader);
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
			// Only index 0 exists and it stands for _id, so an object whose _id was never matched
			// throws here.
			if (fieldMandatoryFound[i] == false) {
				String fieldName = "";
				switch (i) {
				case 0:
					fieldName = "_id";
					break;

				}
				throw new gsonpath.JsonFieldMissingException("Mandatory JSON element '" + fieldName +"' was not found for class 'au.com.pelvitec.service.market.Lookup_GsonPathModel'");
			}
		}

		return new au.com.pelvitec.service.market.Lookup_GsonPathModel(id, postcode, placeName, marketTimezone, cfCountry);
	}
}
