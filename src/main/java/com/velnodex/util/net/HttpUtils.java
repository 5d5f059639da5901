package com.velnodex.util.net;

import android.net.http.AndroidHttpClient;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpUtils {

	/**
	 * Shared default store for every client created here without a store, so those requests share
	 * cookies for the life of the process.
	 */
	public static CookieStore COOKIE_STORE = new BasicCookieStore();
	
	private static String USER_AGENT = "Velnodex-Android-ClientSdk";
	
    /**
     * Null streams are skipped and close failures are ignored.
     */
    private static void close(InputStream is) {
        if (is != null) {
            try {
                is.close();
            }
            catch (IOException ex) {
            }
        }
    }

    /**
     * Common code for all request methods.
     *
     * @param context       client context.
     * @param client        client instance (if null will be created).
     * @param userAgent     user agent value, if null set to default.
     * @param cookieStore   cookie store, if null set to default.
     * @param url           url to get.
     * @param headerMap     any header elements to be used, can be null.
     * @param conTimeout   connection timeout value in milliseconds, null for default.
     * @param readTimeout  data read timeout value in milliseconds, null for default.
     * @param hr            HTTP response wrapper, must not be null.
     *
     */
	public static void get( HttpContext context, AndroidHttpClient client, String userAgent, CookieStore cookieStore, String url,
            Map<String, String> headerMap, Integer conTimeout, Integer readTimeout, YoHttpResponse hr) {
    	
        // If no context set default empty context.
        context = getHttpContext(context);
        // If no client passed, creates a new instance and sets up the context.
    	client = getClient(context, client, userAgent, cookieStore);
    	// The wrapper owns the client from here, even one the caller supplied, so hr.close() will
    	// close it.
    	hr.setClient(client);
        // Create GET request.
        HttpGet get = new HttpGet(url);
        // Add header elements.
        if (headerMap != null) {

            for (Map.Entry<String, String> entry : headerMap.entrySet()) {

                get.setHeader(entry.getKey(), entry.getValue());
            }
        }
        // Request parameters are attached only when a timeout is given. Otherwise the client's own
        // defaults apply.
        if ((conTimeout != null) || (readTimeout != null)) {

        	BasicHttpParams hp = new BasicHttpParams();
        	
        	if (conTimeout != null) {
        		
        		HttpConnectionParams.setConnectionTimeout(hp, conTimeout);
        	}
        	
        	if (readTimeout != null) {

        		HttpConnectionParams.setSoTimeout(hp, readTimeout);
        	}
        	get.setParams(hp);
        }
        // Execute GET.
        try {

        	// setResponse also records the status code and headers.
        	hr.setResponse(client.execute(get, context));
        }
        catch (Throwable t) {

        	// Every failure, runtime errors included, is reported as status 500 with no response
        	// instead of being thrown. Callers must check the status.
        	YoLog.w(Constant.getLogTag(), "Failed, " + t.getMessage());
        	// remember to close (release AndroidHttpClient if exception occurred).
        	client.close();
            hr.mStatus = 500;
            // The client is already closed, so it is detached to keep hr.close() from closing it
            // again.
            hr.setClient(null);
        }
    }

    /**
     * <p>Forms an absolute url from a url spec and base url.</p>
     *
     * @param spec  Absolute url, or url spec.
     * @param base  Base url to be used if necessary.
     *
     * @return Absolute string url.
     *
     */
    public static String getAbsolute(String spec, String base) {

        // A relative spec resolves against the base, e.g. seg.ts against a base ending /a/b.m3u8
        // gives the same path ending /a/seg.ts. An absolute spec wins. Malformed input is rethrown
        // unchecked.
        try {
        	
        	URL baseUrl = new URL(base);
            // Create url from, can handle both absolute and relative specs.
        	URL absUrl = new URL(baseUrl, spec);
            return (absUrl.toString());
        }
        catch (Throwable t) {

            throw (new RuntimeException(t));
        }
    }

    /**
     * This method creates (if necessary), sets up and makes a GET request whilst caching the response.
     *
     * @param context       client context.
     * @param client        client instance (if null will be created).
     * @param userAgent     user agent value, if null set to default.
     * @param cookieStore   cookie store, if null set to default.
     * @param url           url to get.
     * @param headerMap     any header elements to be used, can be null.
     * @param conTimeout    connection timeout value in milliseconds, null for default.
     * @param readTimeout   data read timeout value in milliseconds, null for default.
     * @param hr            HTTP response wrapper, must not be null.
     *
     */
    public static void getAll(HttpContext context, AndroidHttpClient client, String userAgent, CookieStore cookieStore, String url,
            Map<String, String> headerMap, Integer conTimeout, Integer readTimeout, YoHttpResponse hr) {

		get(context, client, userAgent, cookieStore, url, headerMap, conTimeout, readTimeout, hr);
        // Get response as byte array, unless there is no response or the request failed.
        if ((hr.getResponse() == null) || (hr.getStatus() == 500)) {
            // On failure get has already closed and detached the client. A server error still
            // holds a response, so it is released here.
            if (hr.getResponse() != null) {
                hr.close();
            }
            return;
        }    
        HttpEntity entity = hr.getResponse().getEntity();
        if (entity == null) {
        	
            // With no body the connection is released at once and the content stays null.
            hr.close();
        	return;
        }
        InputStream   is = null;
        ByteArrayOutputStream bo = null;
        try {

            is = entity.getContent();
            bo = new ByteArrayOutputStream();
            // Read 64K chunks.
            byte[] buffer = new byte[65536];
            // Reads to end of stream, so the whole body is held in memory.
            while (true) {
                int bytes = is.read(buffer);
                if (bytes == -1) {
                    break;
                }
                bo.write(buffer, 0, bytes);
            }
            hr.setContent(bo.toByteArray());
        }
        catch (IOException ex) {

            // Read failures propagate unchecked, but the finally block still closes the stream and
            // releases the client.
            throw (new RuntimeException(ex));
        }
        finally {
            close(is);
            // After this the HttpResponse is dropped. Only status, headers and content remain on
            // hr.
            hr.close();
        }
    }

    /**
     * This method performs a GET on a url and returns the whole response.
     * If the request client is null then the client will be created.
     * @param request       HTTP request wrapper
     *
     * @return HTTP response encapsulation class.
     *
     */
	public static YoHttpResponse getAll(YoHttpRequest request) {

		YoHttpResponse response = new YoHttpResponse();
        getAll(request, response);
        
        return (response);
	}

	/**
	 * This method performs a GET on a url and returns the whole response.
     * If the request client is null then the client will be created.
	 * @param request the request to GET.
	 * @param response the response returned by the GET request.
	 * 
	 */
	public static void getAll(YoHttpRequest request, YoHttpResponse response) {

		getAll(request.mContext, request.mClient, request.mUserAgent, request.mCookieStore, request.mUrl, request.mHeaderMap, request.mConnectTimeout, request.mReadTimeout, response);
	}

	/**
	 * <p>Gets the client to be used for HTTP requests.</p>
	 * <p>If the client param is null then the client is created, attributes of
	 * user agent and cookie store are set either to the param values or default if null.</p>
	 *
	 * @param context		the client context (not used if client not null).
	 * @param client		an existing client instance (will be created if this is null).
	 * @param userAgent		user agent string.
	 * @param cookieStore	set of cookies to be sent with a request.
	 * 
	 * @return	the AndroidHttpClient used to make a request.
	 * 
	 */
	private static AndroidHttpClient getClient(HttpContext context, AndroidHttpClient client, String userAgent, CookieStore cookieStore) {

		// A supplied client is used as is. The user agent and cookie store arguments are ignored,
		// and no cookie store is put on the context.
		if (client != null) return client;
        // Create client reference, must be closed (release connection) when request completes.
        client = AndroidHttpClient.newInstance(userAgent == null ? USER_AGENT : userAgent);
        // Set to redirect.
        HttpClientParams.setRedirecting(client.getParams(), true);
    	// Add cookie store, the default store if none given.
    	context.setAttribute(ClientContext.COOKIE_STORE, cookieStore == null ? COOKIE_STORE : cookieStore);
    	
    	return client;
	}
	
    /**
     * <p>This method extracts the host name from the url.</p>
     *
     * @param ustr <String> url.
     *
     * @return <code><string</code> host name, or null if no well-formed url.
     *
     */
    public static String getHost(String ustr) {

    	// Malformed or null input gives null, not an exception.
    	URL url = getUrl(ustr);
    	
        return (url == null) ? null : url.getHost();
    }

	/**
	 * <p>Gets the specified HTTP context.</p>
	 * <p>If the context is null, an empty context is created.</p>
	 *
	 * @param context		an existing HTTP context (if null a new context will be created).
	 * 
	 * @return	the HTTP context to be used.
	 * 
	 */
	private static HttpContext getHttpContext(HttpContext context) {
		
		// A new context is made per call when none is given, so it holds only that request's
		// attributes.
		if (context != null) return context;
		
		context = new BasicHttpContext();
		
		return context;
	}

	/**
     * <p>Creates a URL from the given url string.</p>
     * <p>If the url is badly formed, return null.</p>
     *
     * @param ustr <String> url.
     *
     * @return <code><url</code> reference, or null if not well formed.
     *
     */
    public static URL getUrl(String ustr) {

        // Every failure, not only a malformed URL, yields null.
        try {
        	
        	return (new URL(ustr));
        }
        catch (Throwable t) {

        	return (null);
        }
    }
}
