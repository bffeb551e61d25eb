package com.garlevel.miniframework.layout;

/**
 * Places a control beside another control of the same container instead of where its container
 * would put it. Relation 1: right after the other control.
 */
public class RelativeLayout {

	private int relativeControlX = -1;
	private int relativeRelationX;

	public void setRelativeControlX(int controlId) {
		relativeControlX = controlId;
	}

	public void setRelativeRelationX(int relation) {
		relativeRelationX = relation;
	}

	public int getRelativeControlX() {
		return relativeControlX;
	}

	public int getRelativeRelationX() {
		return relativeRelationX;
	}
}
