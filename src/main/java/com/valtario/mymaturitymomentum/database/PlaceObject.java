/*
 * Holds one place record in boxed fields with plain accessors. It serializes to a new JSON object
 * whose keys repeat the field names.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceObject  extends DataObject {

    private Long PlaceID;
    /**
     * EntryDate is stored as a string with no format enforced by this class.
     */
    private String PlaceName, Notes, EntryDate, UserName;
    /**
     * IsActive is an Integer, not a boolean, so it may hold any int or null; toJSON writes it as a
     * number.
     */
    private Integer IsActive;

    public Long getPlaceID() {
        return PlaceID;
    }

    public void setPlaceID(Long value) {
        this.PlaceID = value;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String value) {
        this.PlaceName = value;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String value) {
        this.Notes = value;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer value) {
        this.IsActive = value;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String value) {
        this.EntryDate = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    /**
     * Keys are string literals, so renaming a field does not rename its JSON key.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("PlaceID", this.PlaceID);
        savedata.put("PlaceName", this.PlaceName);
        savedata.put("Notes", this.Notes);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("UserName", this.UserName);
        return savedata;
    }
}
