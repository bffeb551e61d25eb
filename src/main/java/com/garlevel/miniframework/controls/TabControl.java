/*
 * Shows one TabPane child at a time and lines up the pages' buttons in a row above them.
 * setSelectedIndex counts only TabPane children, and gives each pane this control and its index so
 * its button can select it. layout applies the selection again, lets the container place the
 * children, then places the buttons and moves the pages down.
 */
package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;

/**
 * Pages (TabPane children) with a row of their buttons at the top; only the selected page shows.
 * A tap on a button selects its page.
 */
public class TabControl extends ScrollableContainer {

	private int selectedIndex;

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		int paneIndex = 0;
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof TabPane) {
				TabPane pane = (TabPane) children.elementAt(i);
				pane.tabControl = this;
				pane.index = paneIndex;
				// An index that matches no pane leaves every page hidden.
				pane.setVisible(paneIndex == index);
				pane.getTabButton().setToggleSelected(paneIndex == index);
				paneIndex++;
			}
		}
	}

	@Override
	protected void layout() {
		setSelectedIndex(selectedIndex);
		super.layout();
		int buttonX = padX, buttonHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof TabPane) {
				Control button = ((TabPane) children.elementAt(i)).getTabButton();
				button.setX(buttonX);
				button.setY(padY);
				buttonX += button.getWidth();
				buttonHeight = Math.max(buttonHeight, button.getHeight());
			}
		}
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof TabPane) {
				// This adds to the Y that super.layout set, so it must run after that call; e.g.
				// 30 px buttons move a page from y 5 to 35.
				children.elementAt(i).setY(children.elementAt(i).getY() + buttonHeight);
			}
		}
	}
}
