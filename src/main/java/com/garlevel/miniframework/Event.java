package com.garlevel.miniframework;

/**
 * What a tap on a control hands to the screen's EventManager: the event id that the layout gives
 * the control (0 action, 1 toggle, 4 tap) and the control.
 */
public class Event {

	private int eventId;
	private Control source;

	public Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
