/*
 * Adds a public constructor to DropDownListObject, whose own constructor is package-private, so
 * other packages can build items.
 */
package com.valtario.mymaturitymomentum;

/**
 * A spinner item of the menus, labels and accounts: an ID and a display value.
 */
public class SpinnerObject extends DropDownListObject {

    public SpinnerObject(long id, String value) {
        super(id, value);
    }
}
