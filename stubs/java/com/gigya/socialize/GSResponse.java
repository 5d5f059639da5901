/* Stand-in for the Gigya socialize SDK (sign-in service, not served by any registry): the answer to a request;
 * its data always holds errorCode and errorMessage besides the method's fields. */
package com.gigya.socialize;

public class GSResponse {
    private final int mErrorCode;
    private final String mErrorMessage;
    private final GSObject mData;

    public GSResponse(int errorCode, String errorMessage, GSObject data) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mData = data;
        mData.put("errorCode", errorCode);
        mData.put("errorMessage", errorMessage);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public GSObject getData() {
        return mData;
    }

    public boolean hasData() {
        return mData != null;
    }
}
