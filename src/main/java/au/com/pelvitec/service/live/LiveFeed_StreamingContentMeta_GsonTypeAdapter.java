/*
 * Reads a JSON object into a LiveFeed.StreamingContentMeta by picking out "disciplineCode",
 * "premium" and "medalEvent" and skipping every other key. None of the three is required; any key
 * that is absent stays null in the LiveFeed_StreamingContentMeta_GsonPathModel it returns.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class LiveFeed_StreamingContentMeta_GsonTypeAdapter extends TypeAdapter<LiveFeed.StreamingContentMeta> {
	private final Gson mGson;

	public LiveFeed_StreamingContentMeta_GsonTypeAdapter(Gson gson) {
		super();
		mGson = gson;
	}

	@Override
	public LiveFeed.StreamingContentMeta read(JsonReader reader) throws IOException {
		// When isValidValue rejects the current token, null is returned in place of a model and
		// beginObject is never reached.
		if (!gsonpath.GsonUtil.isValidValue(reader)) {
			return null;
		}

		reader.beginObject();
		int nextTokenIndex = 0;

		java.lang.String disciplineCode = null;

		java.lang.Boolean premium = null;

		java.lang.Boolean medalEvent = null;

		while (reader.hasNext()) {
			// There are three known keys; once each has matched, the remaining values are skipped
			// without their names being compared.
			if (nextTokenIndex == 3) {
				reader.skipValue();
				continue;
			}

			switch (reader.nextName()) {

				case "disciplineCode": {
					nextTokenIndex += 1;
					disciplineCode = gsonpath.GsonUtil.getStringSafely(reader);
					break;
				}

				case "premium": {
					nextTokenIndex += 1;
					premium = gsonpath.GsonUtil.getBooleanSafely(reader);
					break;
				}

				case "medalEvent": {
					nextTokenIndex += 1;
					medalEvent = gsonpath.GsonUtil.getBooleanSafely(reader);
					break;
				}

				default: {
					reader.skipValue();
					break;
				}

			}
		}
		reader.endObject();

		return new LiveFeed_StreamingContentMeta_GsonPathModel(
			disciplineCode, premium, medalEvent
		);
	}

	@Override
	public void write(JsonWriter reader, LiveFeed.StreamingContentMeta original) throws IOException {
	}
}
