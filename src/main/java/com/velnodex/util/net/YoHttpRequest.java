/*
 * Holds the settings for one GET that HttpUtils.getAll passes on; a null field makes HttpUtils use
 * a new client and context, the default user agent and cookie store, no extra headers, or the
 * client's own timeouts.
 */
package com.velnodex.util.net;

import android.net.http.AndroidHttpClient;

import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.protocol.HttpContext;

public class YoHttpRequest {

	public AndroidHttpClient mClient;
	
	public HttpContext mContext;
	
	public CookieStore mCookieStore;
	
	public Integer mConnectTimeout;
	
	public Map<String, String> mHeaderMap;
	
	public Integer mReadTimeout;
	
	public String mUrl;
	
	public String mUserAgent;

	public YoHttpRequest() {
		
		super();
	}
	
	public YoHttpRequest(String url) {
		
		this();
		
		mUrl = url;
	}
	
	public YoHttpRequest(String url, String userAgent) {
		
		this(url);
		
		mUserAgent = userAgent;
	}
	
	/**
	 * Both timeouts are in milliseconds.
	 */
	public YoHttpRequest(String url, String userAgent, Integer conTimeout, Integer readTimeout) {
		
		this(url, userAgent);
		
		mConnectTimeout = conTimeout;
		
		mReadTimeout = readTimeout;
	}
}
