/*
 * Looks up the identifier through Google Play services' AdvertisingIdClient only when subscribed.
 * That blocking call must not run on the main thread, which is why the repository subscribes on a
 * background scheduler. It emits one Optional that is empty when the info object is null, and
 * thrown errors go to the subscriber.
 */
package au.com.pelvitec.ads;

import android.content.Context;

import au.com.pelvitec.utils.Optional;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Observable;

public class AndroidAdvertisementClient implements AdvertisementClient {

    private final Context mContext;

    public AndroidAdvertisementClient(Context context) {
        mContext = context;
    }

    @Override
    public Observable<Optional<String>> getAdvertisementId() {
        return Observable
                .fromCallable(() -> Optional.ofNullable(AdvertisingIdClient.getAdvertisingIdInfo(mContext)))
                .map(info -> info.isPresent() ? Optional.of(info.get().getId()) : Optional.<String>empty());
    }

}
