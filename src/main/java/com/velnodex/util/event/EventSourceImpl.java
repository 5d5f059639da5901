package com.velnodex.util.event;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>Default implementation of an event source.</p>
 * 
 * 
 * @param <P> payload event class type.
 * 
 */
public class EventSourceImpl<P> implements EventSource<P>  {

    /**
     * A collection of the listeners that are notified with details of events published by this source.
     */
    private Collection<EventListener<P>> mListeners = new CopyOnWriteArraySet<EventListener<P>>();

    /* (non-Javadoc)
     * @see com.velnodex.util.event.EventSource#addListener(com.velnodex.util.event.EventListener)
     */
    @Override
    public void addListener(EventListener<P> listener) {
        // The set ignores a listener that is already registered, so it is still notified once per
        // event.
        mListeners.add(listener);
    }

    /**
     * Notify all listeners of an event.
     *
     * @param event     event to publish.
     *
     */
    public void notify(Event<P> event) {
        // Iterates a copy-on-write snapshot, so listeners may add or remove listeners, themselves
        // included, inside handle. Such changes take effect from the next event. A listener that
        // throws stops delivery to the rest.
        for (EventListener<P> listener : mListeners) {
            listener.handle(event);
        }
    }

    /**
     * Notify the listeners of an event with a payload.
     *
     * @param payload   the event payload.
     *
     */
    public void notify(P payload) {
        // Marks this object as the event source.
        notify(payload, this);
    }

    /**
     * Notify the listeners of an event with a payload.
     *
     * @param payload   the event payload.
     * @param source    this event source.
     *
     */
    public void notify(P payload, EventSource<P> source) {
        notify(new Event<P>(payload, source));
    }

    /**
     * <p>Removes all listeners registered with this source.</p>
     *
     */
    public void removeAllListeners() {
        mListeners.clear();
    }

    /* (non-Javadoc)
     * @see com.velnodex.util.event.EventSource#removeListener(com.velnodex.util.event.EventListener)
     */
    @Override
    public void removeListener(EventListener<P> listener) {
        mListeners.remove(listener);
    }
}
