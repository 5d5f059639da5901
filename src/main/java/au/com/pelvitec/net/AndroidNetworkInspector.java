/*
 * Reports the device's active connection as an integer code and streams changes to that code,
 * using the platform ConnectivityManager. getNetworkType maps the active network's type to 0, 1 or
 * 2. The flowable repeats that same mapping each time a connectivity broadcast arrives. A receiver
 * is registered on the held Context when a subscriber arrives and unregistered when that
 * subscription is cancelled, so each subscription owns its own receiver.
 */
package au.com.pelvitec.net;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Provide android implementation of {@link NetworkInspector}
 */
public class AndroidNetworkInspector implements NetworkInspector {

    @NonNull
    private final Context mContext;

    public AndroidNetworkInspector(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public int getNetworkType() {
        // 0: no network, 1: cellular, 2: Wi-Fi
        int networkType = 0;
        // A null active network, from a missing manager or no connection, leaves the code at 0.
        // Any type other than mobile or Wi-Fi, such as Ethernet, also falls through to 0.
        NetworkInfo activeNetwork = getActiveNetworkInfo();
        if (activeNetwork != null) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = 1;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkType = 2;
                    break;
                default:
                    break;
            }
        }
        return networkType;
    }

    @SuppressLint("MissingPermission")
    @Nullable
    private NetworkInfo getActiveNetworkInfo() {
        NetworkInfo activeNetwork = null;
        // getSystemService may return null, and in that case this method returns null instead of
        // throwing.
        ConnectivityManager manager =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            activeNetwork = manager.getActiveNetworkInfo();
        }
        return activeNetwork;
    }

    @Override
    public Flowable<Integer> createNetworkTypeChangedFlowable() {
        // Nothing is registered until someone subscribes. DROP discards broadcast values that
        // arrive while the downstream has no outstanding requests.
        Flowable<Integer> networkTypeChangedFlowable = Flowable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(getNetworkType());
                }
            };
            mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            emitter.setCancellable(() -> mContext.unregisterReceiver(receiver));
        }, BackpressureStrategy.DROP);

        // The current type goes out first, followed by broadcast-driven values.
        // distinctUntilChanged removes repeats, so a raw sequence 2, 2, 1 reaches subscribers as
        // 2, 1. Broadcasts that report the type already emitted therefore never reach the
        // subscriber.
        return Flowable.concat(Flowable.just(getNetworkType()), networkTypeChangedFlowable)
            .distinctUntilChanged();
    }

}
