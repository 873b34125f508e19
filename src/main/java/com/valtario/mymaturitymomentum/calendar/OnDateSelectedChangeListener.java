/*
 * Callback contract that receives the Calendar of a selected or double-clicked date.
 */
package com.valtario.mymaturitymomentum.calendar;

import java.util.Calendar;

public interface OnDateSelectedChangeListener {
	public void dateChanged(Calendar cal);
	public void dateDoubleClick(Calendar cal);
}
