package com.velnodex.util.event;

/**
 * <p>Interface for an event source.</P>
 * 
 * 
 * @param <P> payload event class type.
 * 
 */
public interface EventSource<P> {

	/**
	 * <p>Add an event listener</p>
	 * 
	 * @param listener 	an {@link EventListener} implementation to register for notifications published by this source.
	 * 
	 */
	public void addListener (EventListener<P> listener);
	
	/**
	 * <p>Remove an previously registered event listener.</p>.
	 * 
	 * @param listener 	an {@link EventListener} implementation that has been previously registered for notifications with this source.
	 * 
	 */
	public void removeListener (EventListener<P> listener);
}
