/*
 * Callback interface receiving a menu id, a soft-key id or a clicked focus index.
 */
package com.garlevel.zombiebusterssquad.adaptor;

public interface CustomEventListener {
	 void listenMenu(int menuId);
	 void listenSoftKeys(int id);
	 void itemClicked(int focusIndex);
}
