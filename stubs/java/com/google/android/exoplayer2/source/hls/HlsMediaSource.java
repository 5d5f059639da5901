/*
 * Stand-in for ExoPlayer 2 (not served by any registry): an HLS source. On a background thread it loads the URL it is
 * given through the data source factory (HTTP); a master playlist's #EXT-X-STREAM-INF variants become the video track
 * group (RESOLUTION=WxH gives the height), and the first variant's media playlist gives the duration (sum of #EXTINF;
 * without #EXT-X-ENDLIST it is live, no duration). Loads are reported to the event listener (a failed HTTP request
 * as onLoadError with the InvalidResponseCodeException) and the result or error to the player on the main looper.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource implements MediaSource {

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern BANDWIDTH = Pattern.compile("[:,]BANDWIDTH=(\\d+)");
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:\\s*([\\d.]+)");

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;
    private final Handler mEventHandler;
    private final AdaptiveMediaSourceEventListener mEventListener;
    private volatile boolean mReleased;

    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
        mEventHandler = eventHandler;
        mEventListener = eventListener;
    }

    @Override
    public void prepareSource(SimpleExoPlayer player, final Listener listener) {
        mReleased = false;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String master = load(mUri.toString());
                List<Format> variants = new ArrayList<>();
                String[] lines = master.split("\\r?\\n");
                for (int i = 0; i < lines.length - 1; i++) {
                    if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                        Matcher resolution = RESOLUTION.matcher(lines[i]);
                        Matcher bandwidth = BANDWIDTH.matcher(lines[i]);
                        boolean hasResolution = resolution.find();
                        variants.add(new Format(URI.create(mUri.toString()).resolve(lines[i + 1].trim()).toString(),
                                bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : 0,
                                hasResolution ? Integer.parseInt(resolution.group(1)) : 0,
                                hasResolution ? Integer.parseInt(resolution.group(2)) : 0));
                    }
                }
                // Only the master playlist and the first variant's media playlist are fetched, and
                // only once; unlike ExoPlayer, no media segments are ever loaded and a live
                // playlist is never refreshed.
                String media = variants.isEmpty() ? master : load(variants.get(0).id);
                long durationMs = C.TIME_UNSET;
                if (media.contains("#EXT-X-ENDLIST")) {
                    double seconds = 0;
                    Matcher extinf = EXTINF.matcher(media);
                    while (extinf.find()) {
                        seconds += Double.parseDouble(extinf.group(1));
                    }
                    durationMs = Math.round(seconds * 1000);
                }
                final Timeline timeline = new Timeline(durationMs);
                final TrackGroupArray trackGroups = variants.isEmpty() ? new TrackGroupArray()
                        : new TrackGroupArray(new TrackGroup(variants.toArray(new Format[variants.size()])));
                mainHandler.post(() -> {
                    if (!mReleased) {
                        listener.onSourceInfoRefreshed(timeline, master, trackGroups);
                    }
                });
            } catch (IOException | IllegalArgumentException e) {
                final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                mainHandler.post(() -> {
                    if (!mReleased) {
                        listener.onSourceError(error);
                    }
                });
            }
        }).start();
    }

    @Override
    public void releaseSource() {
        // Only sets the flag, so the loading thread runs on and its callbacks are dropped;
        // ExoPlayer's release instead stops its loaders.
        mReleased = true;
    }

    private String load(String url) throws IOException {
        final DataSpec dataSpec = new DataSpec(Uri.parse(url));
        final long startMs = SystemClock.elapsedRealtime();
        postEvent(() -> mEventListener.onLoadStarted(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null, 0,
                null, C.TIME_UNSET, C.TIME_UNSET, startMs));
        DataSource dataSource = mDataSourceFactory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A failed request is reported and rethrown at once with no retry, whereas ExoPlayer's
            // HLS source retries a failed playlist load before reporting an error.
            dataSource.open(dataSpec);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, read);
            }
        } catch (final IOException e) {
            final long nowMs = SystemClock.elapsedRealtime();
            final long bytes = out.size();
            postEvent(() -> mEventListener.onLoadError(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null, 0,
                    null, C.TIME_UNSET, C.TIME_UNSET, nowMs, nowMs - startMs, bytes, e, false));
            throw e;
        } finally {
            dataSource.close();
        }
        final long nowMs = SystemClock.elapsedRealtime();
        final long bytes = out.size();
        postEvent(() -> mEventListener.onLoadCompleted(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null, 0,
                null, C.TIME_UNSET, C.TIME_UNSET, nowMs, nowMs - startMs, bytes));
        return out.toString("UTF-8");
    }

    private void postEvent(final Runnable event) {
        if (mEventHandler != null && mEventListener != null) {
            mEventHandler.post(() -> {
                if (!mReleased) {
                    event.run();
                }
            });
        }
    }
}
