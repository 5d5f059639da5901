/*
 * Rx preference holding an optional Gigya token, exposed as one injectable interface.
 */
package au.com.pelvitec.service.session;

import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.utils.Optional;

import com.f2prateek.rx.preferences2.Preference;

public interface GigyaPreference extends Preference<Optional<GigyaToken>> {
}
