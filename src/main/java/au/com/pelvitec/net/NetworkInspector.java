package au.com.pelvitec.net;

import io.reactivex.Flowable;

/**
 * Interface that offers access to network interfaces to check network availability,
 * available network types and allow to follow the network type changes.
 */
public interface NetworkInspector {

    /**
     * Provide the current network type: 0 for no network, 1 for cellular, 2 for Wi-Fi.
     */
    int getNetworkType();

    /**
     * Create a flowable that emits a network type value. The first emitted value is equal to the current
     * network type and the next one will emit only when a change in network type has detected.
     */
    Flowable<Integer> createNetworkTypeChangedFlowable();

}
