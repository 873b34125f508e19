/*
 * Static helpers for the calendar views. They turn Calendar day-of-week and month numbers into
 * localized names from string resources, and format a Calendar as text in two layouts. They also
 * hide the soft keyboard. MyCalendarItem uses the day names to build its header row. It uses the
 * year-month-day string both to compare days with today and to match days against stored entry
 * dates.
 */
package com.valtario.mymaturitymomentum.calendar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtario.mymaturitymomentum.R;

import java.util.Calendar;

/**
 * Main helper and formular utils
 *
 */
public class Utils {

	/**
	 * dayNumber follows Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday.
	 * fullName chooses between the long and the short resource string.
	 */
	public static String getDayNameByNumber(int dayNumber, boolean fullName, Context context)
	{
	
		if(1 ==dayNumber){
			return fullName ? context.getResources().getString(R.string.DaySunday) : context.getResources().getString(R.string.DaySun); 
		} else if(2 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DayMonday) : context.getResources().getString(R.string.DayMon); 
		} else if(3 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DayTuesday) : context.getResources().getString(R.string.DayTue); 
		} else if(4 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DayWednesday) : context.getResources().getString(R.string.DayWed); 
		} else if(5 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DayThursday) : context.getResources().getString(R.string.DayThu); 
		} else if(6 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DayFriday) : context.getResources().getString(R.string.DayFri); 
		} else if(7 == dayNumber){
			return fullName ? context.getResources().getString(R.string.DaySaturday) : context.getResources().getString(R.string.DaySat); 
		}
		// Any number outside 1 to 7 returns null, while getMonthByNumber returns an empty string
		// for a bad number.
		return null;
	}
	
	/**
	 * Builds "year-MM-dd" with the month and day padded to two digits. For example, MONTH 2 and
	 * day 5 give "<year>-03-05". With four-digit years, these strings sort in the same order as
	 * the dates. MyCalendarItem relies on that when it uses compareTo against todayDate.
	 */
	public static String getCalendarToDatabaseNumberString(Calendar cal) {
		StringBuilder str = new StringBuilder();
		str.append(cal.get(Calendar.YEAR) + "-");
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month number.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month < 10) {
            str.append("0");
        }
        str.append(month +  "-");
        // Pads single-digit days, so day 9 becomes "09" and the string keeps a fixed width.
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            str.append("0");
        }
        str.append(cal.get(Calendar.DAY_OF_MONTH));
		return str.toString();
	}
	
	/**
	 * <p>Return month name by number actually (number from 0 to 11, 0 is January, and 11 is December)</p>
	 * 
	 * @param monthNumber - month number
	 * @param context - current application context
	 * @param fullName - full or short length (we have two additional data in strings)
	 * @return string month name
	 * */
	public static String getMonthByNumber(int monthNumber, Context context, boolean fullName)
	{
		if(monthNumber == 0)
			return fullName ? context.getResources().getString(R.string.MonthFull0) : context.getResources().getString(R.string.MonthShort0);
		else if(1 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull1) : context.getResources().getString(R.string.MonthShort1);
		else if(2 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull2) : context.getResources().getString(R.string.MonthShort2);
		else if(3 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull3) : context.getResources().getString(R.string.MonthShort3);
		else if(4 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull4) : context.getResources().getString(R.string.MonthShort4);
		else if(5 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull5) : context.getResources().getString(R.string.MonthShort5);
		else if(6 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull6) : context.getResources().getString(R.string.MonthShort6);
		else if(7 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull7) : context.getResources().getString(R.string.MonthShort7);
		else if(8 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull8) : context.getResources().getString(R.string.MonthShort8);
		else if(9 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull9) : context.getResources().getString(R.string.MonthShort9);
		else if(10 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull10) : context.getResources().getString(R.string.MonthShort10);
		else if(11 == monthNumber)
			return fullName ? context.getResources().getString(R.string.MonthFull11) : context.getResources().getString(R.string.MonthShort11);
		// Reached only for a number outside 0 to 11.
		return "";
	}

	/**
	 * Builds "dd.MM.year" with the day and month padded to two digits. For example, day 7 with
	 * MONTH 0 gives "07.01.<year>".
	 */
	public static String getCalendarToNumberString(Calendar cal) {
		StringBuilder str = new StringBuilder();
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            str.append("0");
        }
        str.append(cal.get(Calendar.DAY_OF_MONTH));
        str.append(".");
        int month = cal.get(Calendar.MONTH) + 1;
        if (month < 10) {
            str.append("0");
        }
        // Recomputes MONTH + 1 here, which gives the same value that the padding check above used.
        str.append(cal.get(Calendar.MONTH) + 1).append(".").append(cal.get(Calendar.YEAR));
		return str.toString();
	}

	/**
	 * Asks the input method service to hide the soft keyboard for the window that holds thisView.
	 */
	public static void hideKeyboard(View thisView){
		InputMethodManager imm=(InputMethodManager) thisView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 sets no extra hide conditions, and the view's window token selects which window's
		// keyboard is hidden.
		imm.hideSoftInputFromWindow(thisView.getWindowToken(), 0);
	}
	
	
	
}
