package com.velnodex.util.net;

import android.net.http.AndroidHttpClient;

import com.velnodex.util.ConversionUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class YoHttpResponse {

	private AndroidHttpClient mClient;
	
	private byte[] mContent;
	
	private Map<String, String> mHeaders;

	private HttpResponse mResponse;
	
	/**
	 * Package-private so HttpUtils can record 500 on failure; otherwise it comes from the status
	 * line. It stays 0 until a response arrives, which isSuccess treats as failure.
	 */
	int mStatus;

	/**
	 * Drains the entity so its connection is released, drops the response, then closes and forgets
	 * the client. A second call does nothing.
	 */
	public void close() {
		
		if ((mResponse != null) && (mResponse.getEntity() != null)) {
			try {
			    mResponse.getEntity().consumeContent();
			}
			catch (IOException e) {
			    // ignore
			}
		}
		mResponse = null;
		if (mClient != null) mClient.close();
		mClient = null;
	}
	
	public byte[] getContent() {
		
		return (mContent);
	}

	public Integer getContentLength() {

		// The length of the stored body wins. Otherwise the Content-Length header is used, giving
		// null if it is absent or not numeric.
		if (mContent != null) return (mContent.length);
    	String scl = getHeader("Content-Length");
    	
		return (scl == null ? null : ConversionUtils.toInteger(scl));
	}
	
	public String getContentType() {

    	return (getHeader("Content-Type"));
	}
	
	/**
	 * <p>Gets a parameter header by name from the HTTP response contained in this wrapper.</p>
	 * 
	 * @param name		the name of the header parameter to get.
	 * 
	 * @return			the header parameter, or null if not set.
	 */
	public String getHeader(String name) {
		
		// Header names are case-insensitive.
		return (mHeaders == null	? null : mHeaders.get(name));
	}

	public Map<String, String> getHeaders() {

		return (mHeaders);
	}
	
	public HttpResponse getResponse() {
		
		return (mResponse);
	}
	
	public int getStatus() {
		
		return (mStatus);
	}

	/**
	 * <p>Gets whether a request has failed.</p>
	 * <p>A request that has failed is defined as any request that does not return a successful result.</p>
	 * 
	 * @return	True if this request is regarded as failed, else false.
	 * 
	 */
	public boolean isFailed() {
		
		return (!isSuccess());
	}
	
	/**
	 * <p>Determines whether this response is regarded as successful.</p>
	 * <p>Any HTTP status of 2xx is regarded as a successful outcome.</p>.
	 * 
	 * @return	True if the HTTP response is 2xx, otherwise false.
	 * 
	 */
	public boolean isSuccess() {
		
        return (mStatus >= 200 && mStatus < 300);
	}

	public void setClient(AndroidHttpClient client) {

		mClient = client;
	}
	
	public void setContent(byte[] content) {

		mContent = content;
	}
	
	public void setResponse(HttpResponse response) {
		
		mResponse = response;
		mStatus = response.getStatusLine().getStatusCode();
		mHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Header header : response.getAllHeaders()) {
			
			// If a header name repeats, the last value wins.
			mHeaders.put(header.getName(), header.getValue());
		}
	}
}
