package com.velnodex.android.hls.analytic.impl;

import com.velnodex.util.Constant;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.SessionLive;
import com.velnodex.android.xml.DashParser;
import com.velnodex.android.xml.DashPayload;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * Class for handling all proxy http request.
 */
public class RequestHandler implements HttpRequestHandler {

    /** Playlist tag key/value metadata collection */
    private final Map<String, String> mMetadata = new HashMap<String, String>();
    Session.SessionProperties mProperties;
    /** Listener to pass session object to */
    private final EventListener<Session> mListener;
    /** URL prefix (relative values appended) */
    private String mUrlPrefix;
    /** Parent server port */
    private final int mPort;

    /**
     * Default constructor.
     * @param port         hosting http server listening port
     * @param listener     listener to attach a {@link Session} to.
     * @param properties   initialisation properties.
     */
    public RequestHandler(final int port, EventListener<Session> listener, Session.SessionProperties properties) {
        // Clear any stored cookies
        HttpUtils.COOKIE_STORE.clear();

        mListener   = listener;
        mProperties = properties;
        mPort       = port;
    }

    /**
     * Analyses and parses the specified playlist, substituting all relative URLs with absolute URLs
     * and collecting the remaining tags as metadata.
     * @param   playlist    HTTP response queried from upstream server, its content is replaced.
     * @param   data        the playlist text.
     */
    private void adaptPlaylist(YoHttpResponse playlist, String data) {
        final StringBuffer buffer       = new StringBuffer();
        final String[]     lines        = data.split("\\r?\\n+");
        // Attributes for X-STREAM-INF and X-I-FRAME-STREAM-INF
        final String       ATTRIB_REGEX = "(?:,?)([A-Z0-9-]+?)[=](\".*?\"|[^\",]+)(?=,|\\s*$)";

        // Process each line in the playlist
        for (String line : lines) {

            // Process those lines commencing with '#' i.e. metadata
            if (line.startsWith("#")) {
                final int index = line.indexOf(':');

                if (index != -1) {
                    final String value = line.substring(index + 1);

                    // Process #STREAM-INF entry, find and rewrite any URI attributes
                    if (line.substring(0, index).contains("MEDIA") || line.substring(0, index).contains("STREAM")) {
                        if (!line.substring(0, index).contains("X-STREAM")) {
                            Pattern        pattern    = Pattern.compile(ATTRIB_REGEX, Pattern.MULTILINE);
                            Matcher        matcher    = pattern.matcher(value);
                            Map<String, String> attribs = new HashMap<String, String>();

                            // Need to iterate through all the attribute=value pairs in the line
                            while (matcher.find()) {
                                if (matcher.groupCount() == 2) {
                                    attribs.put(matcher.group(1), matcher.group(2));
                                }
                            }

                            boolean uriReplaced = false;

                            if (attribs.size() > 0) {
                                // Now find value with key "URI" and convert it to an absolute URL if we find it...
                                for (Map.Entry<String, String> entry : attribs.entrySet()) {
                                    if (entry.getKey().equals("URI")) {
                                        // Detected a URI attribute...
                                        // 1. Remove the quotes
                                        final String uri = entry.getValue().substring(1, entry.getValue().length() - 1);
                                        // 2. Attempt to append the URI to the prefix which ensures it is correct
                                        final String proxy = HttpUtils.getAbsolute(uri, mUrlPrefix);
                                        // 3. If the URL is correct then the proxy URL will not be null
                                        if (proxy != null) {
                                            // Now reinsert the quotes (as per the spec)
                                            entry.setValue("\"" + proxy + "\"");
                                            uriReplaced = true;
                                        }
                                        break;
                                    }
                                }
                            }

                            // Rebuild the line only if we replaced a uri
                            if (uriReplaced) {
                                // Reconstruct the attributes in a comma separated k-v pair list
                                final StringBuffer attributes = new StringBuffer();
                                for (Map.Entry<String, String> entry : attribs.entrySet()) {
                                    if (attributes.length() > 0) {
                                        attributes.append(",");
                                    }
                                    attributes.append(entry.getKey());
                                    attributes.append("=");
                                    attributes.append(entry.getValue());
                                }
                                // Form the new line in the format <TAG>:<attributes-list>
                                line = line.substring(0, index) + ":" + attributes.toString();
                            }
                        }
                    } else {
                        // Store any other tag as metadata
                        mMetadata.put(line.substring(0, index), value);
                    }
                }
            } else {
                // Convert URI
                line = HttpUtils.getAbsolute(line, mUrlPrefix);
            }
            // Reconstruct the playlist
            buffer.append(line);
            buffer.append('\n');
        }

        // Update HTTP response data
        playlist.setContent(buffer.toString().getBytes());
    }

    /**
     * Fetches the requested resource from upstream, creates a live session when a playlist or
     * manifest is received and passes the response on.
     */
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Compose absolute request path
        String uri  = request.getRequestLine().getUri();
        final String  host = uri.substring(1);
        final String  ua   = request.getFirstHeader("User-Agent").getValue();

        YoHttpRequest req = new YoHttpRequest(host, ua);
        YoHttpResponse resp = HttpUtils.getAll(req);

        // Default HTTP response code
        response.setStatusCode(resp.getStatus());

        if(!resp.isFailed()) {
            String data = new String(resp.getContent());

            // Check if source is a playlist
            if (data.startsWith("#EXTM3U")) {
                String path = null;

                // Now, wait ! We need to check here if this is a master or subordinate playlist
                if (data.contains("#EXT-X-STREAM-INF:")) {
                    // Process master playlist
                    YoLog.d(2, Constant.getLogTag(), "Processing master playlist: " + host);
                    uri = host.substring(0, host.lastIndexOf("/"));
                    // Prefix for absolute path
                    mUrlPrefix = uri + "/";
                    adaptPlaylist(resp, data);

                    if(mListener != null) {
                        String metadata = getMetadata("#EXT-X-VELNODEX-ANALYTICS-URL");
                        if(metadata != null) {
                            path = metadata.replaceAll("\"", "");
                        }
                    }
                }

                if (mListener != null) {
                    SessionLive.create(mListener, new SessionLive.InitProxySessionLiveProperties((SessionLive.SessionLiveProperties)mProperties, path));
                }

            } else {
                // Otherwise treat the source as a DASH manifest
                final DashPayload payload = DashParser.parse(data.getBytes());
                // Pass the parsed dash data and the session information to
                // a listener.
                if((payload != null) && (mListener != null)) {
                    SessionLive.create(mListener, new SessionLive.InitProxySessionLiveProperties((SessionLive.SessionLiveProperties)mProperties, payload.getAnalyticsUrl()));
                }
            }
        }

        // Ensure correct content-type is set for the response entity
        EntityTemplate e = new EntityTemplate(new ByteArrayContentProducer(resp.getContent(),resp.getContentLength()));
        e.setContentType(resp.getContentType());
        response.setEntity(e);

        // Copy over original headers to HTTP response
        for (Map.Entry<String, String> entry : resp.getHeaders().entrySet()) {
            if(!entry.getKey().equalsIgnoreCase("Content-Length")){
                response.setHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Utility class to convert byte array to HTTP response entity
     */
    public static class ByteArrayContentProducer implements ContentProducer {
        final private byte[] mBytes;
        final private int mLength;

        public ByteArrayContentProducer(byte[] bytes, int length) {
            mBytes  = bytes;
            mLength = length;
        }

        @Override
        public void writeTo(final OutputStream out) throws IOException {
            out.write(mBytes, 0 , mLength);
            out.flush();
        }
    }

    /**
     * Getter for a playlist metadata element
     * @param key    playlist tag name.
     * @return        metadata string value
     */
    public String getMetadata(String key) {
        return mMetadata.get(key);
    }

}
