package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.ScrollableContainer;

import java.util.Hashtable;

/**
 * One page of a TabControl, with the button that shows it (icon= normally, icon2= when its page
 * is shown).
 */
public class TabPane extends ScrollableContainer {

	private TabButton tabButton = new TabButton();
	TabControl tabControl;
	int index;

	public TabPane() {
		tabButton.setSelectable(true);
	}

	public ToggleIconControl getTabButton() {
		return tabButton;
	}

	@Override
	protected void setAttributes(Hashtable<String, String> attributes) {
		tabButton.setAttributes(attributes);
	}

	private class TabButton extends ToggleIconControl {
		@Override
		protected void click() {
			tabControl.setSelectedIndex(index);
		}
	}
}
