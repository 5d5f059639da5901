/*
 * Contract supplying an API host name and an API key as strings.
 */
package au.com.pelvitec.service.tv;

public interface TvApiSettings {
    String getApiHostName();

    String getApiKey();
}
