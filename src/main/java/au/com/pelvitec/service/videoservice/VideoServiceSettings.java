/*
 * Contract supplying the host name that video service requests go to.
 */
package au.com.pelvitec.service.videoservice;

public interface VideoServiceSettings {
    String getApiHostName();
}
