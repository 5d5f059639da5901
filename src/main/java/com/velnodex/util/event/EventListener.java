package com.velnodex.util.event;

/**
 * <p>Interface for a listener of events published by an {@link EventSource}.</p>
 *
 *
 * @param <P> payload event class type.
 *
 */
public interface EventListener<P> {

    /**
     * <p>Handle an event.</p>
     *
     * @param event     the published event.
     *
     */
    void handle(Event<P> event);
}
