/*
 * Reads one JSON object into a HighlightsContent by streaming its members, storing 19 recognised
 * names into locals and skipping every other name. The two long values, duration and
 * publishedDate, are mandatory. Each has a flag in readArray: a null value throws at once, and a
 * missing one throws after the object has been fully consumed. Only after that check are the
 * collected values passed, in a fixed order, to the HighlightsContent_GsonPathModel constructor.
 */
package au.com.pelvitec.service.highlights;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import gsonpath.GsonUtil;
import gsonpath.JsonFieldMissingException;

import java.io.IOException;

public final class HighlightsContent_GsonTypeAdapter extends TypeAdapter<HighlightsContent> {
    private final Gson mGson;

    public HighlightsContent_GsonTypeAdapter(Gson gson) {
        mGson = gson;
    }

    public void write(JsonWriter out, HighlightsContent object) throws IOException {
    }

    public HighlightsContent read(JsonReader in) throws IOException {
        // When GsonUtil.isValidValue rejects the current token, no parsing happens and the method
        // falls through to return null, so callers must handle a null HighlightsContent.
        if (GsonUtil.isValidValue(in)) {
            // These are primitive because the model takes them as long. The 0 is only a
            // placeholder, since the readArray check after endObject rejects any object in which
            // they were not actually set.
            long duration = 0;
            long publishedDate = 0;
            // Index 0 flags duration and index 1 flags publishedDate. These positions must match
            // the switch in the check after endObject.
            boolean[] readArray = new boolean[2];
            in.beginObject();
            String _id = null;
            String title = null;
            String subtitle = null;
            String episodeName = null;
            String seriesName = null;
            String programName = null;
            String _shortDescription = null;
            String _longDescription = null;
            String _videoStillUrl = null;
            String _thumbnailUrl = null;
            String _formattedDuration = null;
            Boolean _premium = null;
            Long _catalogId = null;
            String _channel = null;
            String _show = null;
            String _hlsUrl = null;
            String _dashUrl = null;
            // This is incremented once per recognised name and never for names that fall to the
            // default branch.
            int jsonIndex = 0;
            while (in.hasNext()) {
                // Once all 19 known fields have been read, the rest is skipped
                if (jsonIndex == 19) {
                    in.skipValue();
                } else {
                    // Each recognised name stores its value into its local; if a name appears
                    // twice, the later value overwrites the earlier one. Some JSON names map to
                    // differently named locals, for example tvChannel to _channel and tvShow to
                    // _show.
                    switch (in.nextName()) {
                        case "id":
                            jsonIndex++;
                            _id = GsonUtil.getStringSafely(in);
                            break;
                        case "title":
                            jsonIndex++;
                            title = GsonUtil.getStringSafely(in);
                            break;
                        case "subtitle":
                            jsonIndex++;
                            subtitle = GsonUtil.getStringSafely(in);
                            break;
                        case "episodeName":
                            jsonIndex++;
                            episodeName = GsonUtil.getStringSafely(in);
                            break;
                        case "seriesName":
                            jsonIndex++;
                            seriesName = GsonUtil.getStringSafely(in);
                            break;
                        case "programName":
                            jsonIndex++;
                            programName = GsonUtil.getStringSafely(in);
                            break;
                        case "shortDescription":
                            jsonIndex++;
                            _shortDescription = GsonUtil.getStringSafely(in);
                            break;
                        case "longDescription":
                            jsonIndex++;
                            _longDescription = GsonUtil.getStringSafely(in);
                            break;
                        case "videoStillUrl":
                            jsonIndex++;
                            _videoStillUrl = GsonUtil.getStringSafely(in);
                            break;
                        case "thumbnailUrl":
                            jsonIndex++;
                            _thumbnailUrl = GsonUtil.getStringSafely(in);
                            break;
                        case "duration":
                            jsonIndex++;
                            // A duration that is present but null throws here rather than keeping
                            // the 0 default. The break sits inside the non-null branch, so the
                            // else path throws instead of falling through.
                            Long it = GsonUtil.getLongSafely(in);
                            if (it != null) {
                                duration = it;
                                readArray[0] = true;
                                break;
                            } else {
                                throw new JsonFieldMissingException("Mandatory JSON element 'duration' was null for class 'au.com.pelvitec.service.highlights.HighlightsContent_GsonPathModel'");
                            }
                        case "formattedDuration":
                            jsonIndex++;
                            _formattedDuration = GsonUtil.getStringSafely(in);
                            break;
                        case "publishedDate":
                            jsonIndex++;
                            // The same rule as duration applies: a null publishedDate throws
                            // immediately, and only a non-null value sets readArray[1].
                            Long t1 = GsonUtil.getLongSafely(in);
                            if (t1 != null) {
                                publishedDate = t1;
                                readArray[1] = true;
                                break;
                            } else {
                                throw new JsonFieldMissingException("Mandatory JSON element 'publishedDate' was null for class 'au.com.pelvitec.service.highlights.HighlightsContent_GsonPathModel'");
                            }
                        case "premium":
                            jsonIndex++;
                            _premium = GsonUtil.getBooleanSafely(in);
                            break;
                        case "catalogId":
                            jsonIndex++;
                            _catalogId = GsonUtil.getLongSafely(in);
                            break;
                        case "tvChannel":
                            jsonIndex++;
                            _channel = GsonUtil.getStringSafely(in);
                            break;
                        case "tvShow":
                            jsonIndex++;
                            _show = GsonUtil.getStringSafely(in);
                            break;
                        case "hlsUrl":
                            jsonIndex++;
                            _hlsUrl = GsonUtil.getStringSafely(in);
                            break;
                        case "dashUrl":
                            jsonIndex++;
                            _dashUrl = GsonUtil.getStringSafely(in);
                            break;
                        // Skipping the value also consumes a nested object or array, which keeps
                        // the reader positioned on the next name.
                        default:
                            in.skipValue();
                            break;
                    }
                }
            }
            // endObject runs before the mandatory check, so the whole object is consumed even when
            // a field turns out to be missing.
            in.endObject();
            // The flags are checked in index order and the first unset one throws. For example, an
            // object containing only id reports duration, not publishedDate.
            for (int uncheckedIndex = 0; uncheckedIndex < 2; uncheckedIndex++) {
                if (!readArray[uncheckedIndex]) {
                    String elementName;
                    switch (uncheckedIndex) {
                        case 0:
                            elementName = "duration";
                            break;
                        case 1:
                            elementName = "publishedDate";
                            break;
                        default:
                            elementName = null;
                            break;
                    }
                    throw new JsonFieldMissingException("Mandatory JSON element '" + elementName + "' was not found for class 'au.com.pelvitec.service.highlights.HighlightsContent_GsonPathModel'");
                }
            }
            // The arguments are positional: duration sits between _thumbnailUrl and
            // _formattedDuration, and publishedDate sits before _premium. Any change to the
            // constructor's parameter order must be mirrored here. Optional fields that never
            // appeared stay null.
            return new HighlightsContent_GsonPathModel(_id, title, subtitle, episodeName, seriesName, programName, _shortDescription, _longDescription, _videoStillUrl, _thumbnailUrl, duration, _formattedDuration, publishedDate, _premium, _catalogId, _channel, _show, _hlsUrl, _dashUrl);
        }
        return null;
    }
}
