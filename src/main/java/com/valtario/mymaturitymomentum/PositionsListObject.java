/*
 * Holds one position entry as an id, a display value and an image id string, with plain getters
 * and setters. Its constructor is package-private, so only code in this package can create
 * instances.
 */
package com.valtario.mymaturitymomentum;

public class PositionsListObject {
    long id;
    String value;
    String image_id;

    PositionsListObject(long id, String value, String image_id) {
        this.id = id;
        this.value = value;
        this.image_id = image_id;
    }
    public long getID() {
        return this.id;
    }

    public void setID(long id) { this.id = id; }
    public String getValue() {
        return this.value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getImageID() {
        return this.image_id;
    }
    public void setImageID(String image_id) {
        this.image_id = image_id;
    }

}
