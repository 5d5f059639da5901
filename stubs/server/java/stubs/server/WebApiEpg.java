/*
 * Replacement for the app's own web APIs, served on this machine: the live feed (/v1/epg) computed
 * from the shipped channels (webapi/channels.json) and the current time. Each channel's schedule
 * repeats from midnight of the day before in the market's time zone; times are epoch seconds.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * For each channel in the market, or with no markets list, feed cycles through the schedule slots,
 * each lasting its minutes; now mode keeps the first two slots ending after the current time, next
 * mode makes one channel entry per slot starting after it and before the later of tomorrow's
 * midnight and six hours on, sorted by start. Catalog numbers join the upper-cased triplet and
 * local start time; findChannel gives the first referenceId match or null.
 */
final class WebApiEpg {

    private static final DateTimeFormatter CATALOG_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final long MIN_NEXT_WINDOW_SECONDS = 6 * 3600;

    private WebApiEpg() {
    }

    /**
     * now: every channel of the market with the programme on air and the one after it.
     * next: one entry per programme starting later today (at least the next 6 hours), by start time.
     */
    static JsonObject feed(JsonArray channels, int marketId, ZoneId zone, boolean now, String baseUrl) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        ZonedDateTime midnight = Instant.ofEpochSecond(nowSeconds).atZone(zone).toLocalDate().atStartOfDay(zone);
        long until = Math.max(midnight.plusDays(1).toEpochSecond(), nowSeconds + MIN_NEXT_WINDOW_SECONDS);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            if (!inMarket(channel, marketId)) {
                continue;
            }
            JsonArray schedule = channel.getAsJsonArray("schedule");
            long start = midnight.minusDays(1).toEpochSecond();
            JsonArray onNow = new JsonArray();
            for (int i = 0; start < until && onNow.size() < 2; i = (i + 1) % schedule.size()) {
                JsonObject slot = schedule.get(i).getAsJsonObject();
                long end = start + slot.get("minutes").getAsLong() * 60;
                if (now && end > nowSeconds) {
                    onNow.add(program(channel, slot, start, end, zone, baseUrl));
                } else if (!now && start > nowSeconds) {
                    JsonArray programs = new JsonArray();
                    programs.add(program(channel, slot, start, end, zone, baseUrl));
                    out.add(channel(channel, programs, baseUrl));
                }
                start = end;
            }
            if (now) {
                out.add(channel(channel, onNow, baseUrl));
            }
        }
        if (!now) {
            out.sort(Comparator.comparingLong(c -> c.getAsJsonArray("programs").get(0).getAsJsonObject()
                    .get("startTime").getAsLong()));
        }
        JsonArray array = new JsonArray();
        out.forEach(array::add);
        JsonObject feed = new JsonObject();
        feed.add("channels", array);
        return feed;
    }

    static JsonObject findChannel(JsonArray channels, String referenceId) {
        for (JsonElement element : channels) {
            if (element.getAsJsonObject().get("referenceId").getAsString().equals(referenceId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean inMarket(JsonObject channel, int marketId) {
        JsonArray markets = channel.getAsJsonArray("markets");
        if (markets == null) {
            return true;
        }
        for (JsonElement market : markets) {
            if (market.getAsInt() == marketId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject channel(JsonObject data, JsonArray programs, String baseUrl) {
        JsonObject channel = new JsonObject();
        for (String key : new String[]{"type", "id", "triplet", "publisherId", "channelName", "streamType"}) {
            channel.add(key, data.get(key));
        }
        channel.addProperty("logoUrl", baseUrl + "/images/logo-" + data.get("triplet").getAsString() + ".png");
        channel.add("brightcoveId", data.get("referenceId"));
        JsonObject meta = new JsonObject();
        meta.add("premium", data.get("premium"));
        channel.add("meta", meta);
        channel.add("programs", programs);
        return channel;
    }

    private static JsonObject program(JsonObject channel, JsonObject slot, long start, long end, ZoneId zone,
                                      String baseUrl) {
        String catalogNo = channel.get("triplet").getAsString().toUpperCase()
                + CATALOG_TIME.format(Instant.ofEpochSecond(start).atZone(zone));
        JsonObject program = new JsonObject();
        program.addProperty("displayCatalogNo", catalogNo);
        program.add("title", slot.get("title"));
        program.add("synopsis", slot.get("synopsis"));
        program.addProperty("startTime", start);
        program.addProperty("endTime", end);
        program.addProperty("previewImageUrl", baseUrl + "/images/" + catalogNo.toLowerCase() + ".png");
        program.add("classification", slot.get("classification"));
        JsonObject meta = new JsonObject();
        meta.add("disciplineCode", slot.get("disciplineCode"));
        meta.addProperty("premium", channel.get("premium").getAsBoolean());
        meta.addProperty("medalEvent", slot.has("medalEvent") && slot.get("medalEvent").getAsBoolean());
        program.add("streamingContentMeta", meta);
        return program;
    }
}
