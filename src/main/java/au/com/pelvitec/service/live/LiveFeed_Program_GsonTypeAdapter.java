/*
 * Parses a JSON object into a LiveFeed.Program, matching known keys to local variables and
 * skipping the rest. The nested "streamingContentMeta" object goes to whatever adapter the shared
 * Gson holds for that type. startTime and endTime are mandatory: a null value fails at once, and a
 * missing key fails after the object closes. The collected values then go into a
 * LiveFeed_Program_GsonPathModel.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class LiveFeed_Program_GsonTypeAdapter extends TypeAdapter<LiveFeed.Program> {
	private final Gson mGson;

	public LiveFeed_Program_GsonTypeAdapter(Gson gson) {
		super();
		mGson = gson;
	}

	@Override
	public LiveFeed.Program read(JsonReader reader) throws IOException {
		if (!gsonpath.GsonUtil.isValidValue(reader)) {
			return null;
		}

		// One flag per mandatory value: index 0 is startTime and index 1 is endTime, the order the
		// check after endObject relies on.
		boolean[] isSet = new boolean[2];

		reader.beginObject();
		int nextTokenIndex = 0;

		java.lang.String displayCatalogNo = null;

		java.lang.String title = null;

		java.lang.String synopsis = null;

		// 0L is only a placeholder; the isSet check ensures the value came from the JSON before
		// the model is built.
		long startTimeInSeconds = 0L;

		long endTimeInSeconds = 0L;

		java.lang.String previewImageUrl = null;

		java.lang.String classification = null;

		au.com.pelvitec.service.live.LiveFeed.StreamingContentMeta streamingContentMeta = null;

		while (reader.hasNext()) {
			// There are eight known keys; after all eight have matched, the rest of the object is
			// skipped without reading names.
			if (nextTokenIndex == 8) {
				reader.skipValue();
				continue;
			}

			switch (reader.nextName()) {

				case "displayCatalogNo": {
					nextTokenIndex += 1;
					displayCatalogNo = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "title": {
					nextTokenIndex += 1;
					title = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "synopsis": {
					nextTokenIndex += 1;
					synopsis = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "startTime": {
					nextTokenIndex += 1;
					final Long tempValue = gsonpath.GsonUtil.getLongSafely(reader);
					// An explicit JSON null is rejected here, unlike the String fields, which may
					// end up null.
					if (tempValue == null) {
						throw new gsonpath.JsonFieldMissingException("Mandatory JSON element 'startTime' was null for class 'au.com.pelvitec.service.live.LiveFeed_Program_GsonPathModel'");
					}
					startTimeInSeconds = tempValue;
					isSet[0] = true;
					break;
				}

				case "endTime": {
					nextTokenIndex += 1;
					final Long tempValue = gsonpath.GsonUtil.getLongSafely(reader);
					if (tempValue == null) {
						throw new gsonpath.JsonFieldMissingException("Mandatory JSON element 'endTime' was null for class 'au.com.pelvitec.service.live.LiveFeed_Program_GsonPathModel'");
					}
					endTimeInSeconds = tempValue;
					isSet[1] = true;
					break;
				}

				case "previewImageUrl": {
					nextTokenIndex += 1;
					previewImageUrl = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "classification": {
					nextTokenIndex += 1;
					classification = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "streamingContentMeta": {
					nextTokenIndex += 1;
					// The nested adapter is fetched from the Gson instance on every occurrence, so
					// whichever adapter is registered for StreamingContentMeta decides how this
					// value is parsed.
					streamingContentMeta = mGson.getAdapter(au.com.pelvitec.service.live.LiveFeed.StreamingContentMeta.class).read(reader);
					break;
				}

				default: {
					reader.skipValue();
					break;
				}

			}
		}
		reader.endObject();

		// Example: {"startTime": 100} leaves isSet as [true, false], so i = 1 throws with
		// fieldName "endTime"; with both keys present the loop passes.
		for (int i = 0; i < isSet.length; i++) {
			if (!isSet[i]) {
				String fieldName = null;
				switch (i) {
					case 0:
						fieldName = "startTime";
						break;
					case 1:
						fieldName = "endTime";
						break;
				}
				throw new gsonpath.JsonFieldMissingException("Mandatory JSON element '" + fieldName + "' was not found for class 'au.com.pelvitec.service.live.LiveFeed_Program_GsonPathModel'");
			}
		}

		return new LiveFeed_Program_GsonPathModel(
			displayCatalogNo, title, synopsis, startTimeInSeconds, endTimeInSeconds, previewImageUrl, classification, streamingContentMeta
		);
	}

	@Override
	public void write(JsonWriter reader, LiveFeed.Program original) throws IOException {
	}
}
