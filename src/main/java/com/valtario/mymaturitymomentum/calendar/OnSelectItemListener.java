/*
 * Callback contract that passes a selected item to the listener as a plain Object.
 */
package com.valtario.mymaturitymomentum.calendar;

public interface OnSelectItemListener {
	public void selectItem(Object obj);
}
