/*
 * Supplies the API key, domain and registration source sent with Gigya requests.
 */
package au.com.pelvitec.service.gigya;

public interface GigyaSettings {
    String getApiKey();

    String getApiDomain();

    String getRegistrationRequestSource();
}
