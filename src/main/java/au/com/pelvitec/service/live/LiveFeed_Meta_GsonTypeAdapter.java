/*
 * Turns a JSON object into a LiveFeed.Meta by reading only its "premium" key and building a
 * LiveFeed_Meta_GsonPathModel from it. Every other key in the object is skipped.
 */
package au.com.pelvitec.service.live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class LiveFeed_Meta_GsonTypeAdapter extends TypeAdapter<LiveFeed.Meta> {
	private final Gson mGson;

	public LiveFeed_Meta_GsonTypeAdapter(Gson gson) {
		super();
		mGson = gson;
	}

	@Override
	public LiveFeed.Meta read(JsonReader reader) throws IOException {
		if (!gsonpath.GsonUtil.isValidValue(reader)) {
			return null;
		}

		reader.beginObject();
		int nextTokenIndex = 0;

		java.lang.Boolean premium = null;

		while (reader.hasNext()) {
			// Once the single known key has matched, the counter is 1 and every later value is
			// skipped without its name being read.
			if (nextTokenIndex == 1) {
				reader.skipValue();
				continue;
			}

			switch (reader.nextName()) {

				case "premium": {
					nextTokenIndex += 1;
					// premium stays null when the key is absent, so callers get a null Boolean
					// rather than false.
					premium = gsonpath.GsonUtil.getBooleanSafely(reader);
					break;
				}

				default: {
					reader.skipValue();
					break;
				}

			}
		}
		reader.endObject();

		return new LiveFeed_Meta_GsonPathModel(
			premium
		);
	}

	@Override
	public void write(JsonWriter reader, LiveFeed.Meta original) throws IOException {
	}
}
