/*
 * Supplies the device advertising identifier as a stream of optional strings.
 */
package au.com.pelvitec.ads;

import au.com.pelvitec.utils.Optional;

import io.reactivex.Observable;

public interface AdvertisementClient {

    Observable<Optional<String>> getAdvertisementId();
}
