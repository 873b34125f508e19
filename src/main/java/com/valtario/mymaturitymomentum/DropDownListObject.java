/*
 * Pairs a row ID with its label. toString returns the label, so adapters that draw items through
 * toString show the text while getID still gives the ID.
 */
package com.valtario.mymaturitymomentum;

/**
 * A list item that holds an ID and a display value; a spinner shows the value.
 */
public class DropDownListObject {
    long id;
    String value;

    DropDownListObject(long id, String value) {
        this.id = id;
        this.value = value;
    }

    public long getID() {
        return this.id;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
