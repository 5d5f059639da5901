package com.velnodex.util.event;

/**
 * <p>An event notification with a payload.</p>
 *
 *
 * @param <P> payload event class type.
 *
 */
public class Event<P> {

    /**
     * Payload and source are set only at construction. The one-argument form leaves the source
     * null.
     */
    private P mPayload;

    private EventSource<P> mSource;

    /**
     * <p>Create a new event with a payload.</p>
     *
     * @param payload       payload object.
     *
     */
    public Event(P payload) {
        mPayload = payload;
    }

    /**
     * <p>Create a new event with a payload and source.</p>
     *
     * @param payload       payload object.
     * @param source        event source.
     *
     */
    public Event(P payload, EventSource<P> source) {
        mPayload = payload;
        mSource = source;
    }

    /**
     * <p>Retrieve event payload.</p>
     *
     * @return payload object.
     *
     */
    public P getPayload() {
        return mPayload;
    }

}
