package com.garlevel.miniframework;

/**
 * Receives the events of every control of a layout; set on the root container.
 */
public interface EventManager {

	public void event(Event event);
}
