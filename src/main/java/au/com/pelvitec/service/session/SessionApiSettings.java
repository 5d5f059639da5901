/*
 * Supplies the API host name passed to every session repository.
 */
package au.com.pelvitec.service.session;

public interface SessionApiSettings {

    String getApiHostName();
}
