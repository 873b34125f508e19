/*
 * Stateless helper methods: alert dialogs, spinner lookup, input checks, and date parsing and
 * formatting. Every date helper uses a non-lenient SimpleDateFormat, so a value out of range for
 * its field makes the parse fail. makeDate turns the database form yyyy-MM-dd into a Date by way
 * of MM/dd/yyyy. FormatDate builds on toDate, and isDateValid applies the same parse only as a yes
 * or no.
 */
package com.valtario.mymaturitymomentum;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Spinner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppsHelperClass {

    /**
     * A password needs at least minNoOfChar characters.
     */
    public boolean isPasswordValid(String password, int minNoOfChar) {
        // Counts characters only; password must not be null, or length() throws a
        // NullPointerException.
        return password.length() >= minNoOfChar;

    }

    public void showMessageModal(String title, String message, Context currentActivityContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivityContext);
        // Not cancelable, so only the OK button closes it; a null listener on OK just dismisses.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("OK", null);
        builder.show();

    }
    // Method to Show Message With Back
    public void showMessage(String title, String message, Context currentActivityContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                currentActivityContext);
        // Unlike showMessageModal, Back or an outside tap also closes this one.
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    // Method to GetIndex of a spin Value
    public static int getIndex(Spinner spinner, String myString) {
        // Stays 0 when nothing matches, so "not found" and a match at position 0 give the same
        // result.
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares each item's toString without regard to case and stops at the first match.
            if (spinner.getItemAtPosition(i).toString()
                    .equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public boolean isValidNumeric(String inputString) {
        // The empty string matches too, since * allows zero digits; " 12 " passes after trim,
        // while "-1" and "1.5" fail.
        if (inputString.trim().matches("^[0-9]*$")) {
            return true;
        } else {
            return false;
        }
    }

    // Validating an Email
    public boolean isEmailValid(String email) {
        boolean isValid = false;

        // Only the presence of an "@" is checked.
        if (email.contains("@")) {
            isValid = true;

        }
        return isValid;
    }
    // convert date of db format to DateObject(yyyy-mm-dd to mm/dd/yyyy)
    public Date makeDate(String dateString) {
        // Split and indexed outside the try, so a string with fewer than two dashes throws instead
        // of returning null.
        String[] tokens = dateString.split("-");
        String temp = tokens[1] + "/" + tokens[2] + "/" + tokens[0];
        Date date = null;
        Calendar cal = null;
        try {
            cal = Calendar.getInstance();
            // Calendar.set rolls over out-of-range parts, so day 32 of month 1 becomes day 1 of
            // month 2 and is accepted, not rejected.
            cal.set(Integer.valueOf(tokens[0]), Integer.valueOf(tokens[1]) - 1, Integer.valueOf(tokens[2]));
            Integer month = cal.get(Calendar.MONTH) + 1;
            Integer day = cal.get(Calendar.DATE);
            Integer year = cal.get(Calendar.YEAR);
            temp = month + "/" + day + "/" + year;
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            // Non-numeric tokens fail in Integer.valueOf and land in the catch, which returns
            // null.
            formatter.setLenient(false);
            date = formatter.parse(temp);
            return date;
        } catch (Exception e) {
            return null;
        }

    }

    //Convert string to date(or validate it)
    public static Date toDate(String dateString, String dateFormat) {

        // Returns null when the text does not fit the pattern; an invalid pattern throws an
        // IllegalArgumentException, which is not caught.
        Date date = null;
        DateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(dateFormat);
            formatter.setLenient(false);
            date = formatter.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }
    //Format a date of db format (yyyy-MM-dd) with the given pattern; returns the error message on failure
    public String FormatDate(String Date, String pattern) {
        String strDate = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
            // Input must be strict yyyy-MM-dd; the given pattern only decides the output, so
            // "dd/MM/yyyy" rearranges the three fields.
            strDate = sdf1.format(toDate(Date, "yyyy-MM-dd"));
        } catch (Exception e) {
            strDate = e.getMessage();
        }
        return strDate;
    }
//Check if a string is valid date or not
    public static boolean isDateValid(String dateString, String dateFormat) {

        boolean valid = false;
        DateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(dateFormat);
            formatter.setLenient(false);
            // parse(String) needs only a leading part of the text to fit the pattern, so trailing
            // characters after a valid date are not checked.
            formatter.parse(dateString);
            valid = true;
        } catch (ParseException e) {
            valid = false;
        }
        return valid;
    }

}
