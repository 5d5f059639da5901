/*
 * Supplies two configuration strings: an API host name and an API product value.
 */
package au.com.pelvitec.service.live;

public interface LiveApiSettings {
    String getApiHostName();

    String getApiProduct();
}
