/*
 * Shows DropDownListObject items in a spinner with the platform's stock layouts, one for the
 * closed spinner and one for each row of its open list. Each label is the item's toString, which
 * is its value.
 */
package com.valtario.mymaturitymomentum;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over drop-down items, showing each item's value.
 */
public class ListAdapter extends ArrayAdapter<DropDownListObject> {

    public ListAdapter(Context context, ArrayList<DropDownListObject> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
