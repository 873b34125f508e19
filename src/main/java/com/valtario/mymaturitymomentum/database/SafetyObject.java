/*
 * Holds one safety record in boxed fields with plain getters and setters. It builds a JSON object
 * from the record whose keys repeat the field names.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyObject extends DataObject {

        /**
         * All fields start null; no constructor or setter supplies defaults or checks values.
         */
        private Long SafetyID;
        private String SafetyName, Notes, EntryDate, UserName;
        /**
         * IsActive is an Integer flag written to JSON as a number, not a boolean.
         */
        private Integer IsActive;

    public Long getSafetyID() {
        return SafetyID;
    }

    public void setSafetyID(Long value) {
        this.SafetyID = value;
    }

    public String getSafetyName() {
        return SafetyName;
    }

    public void setSafetyName(String value) {
        this.SafetyName = value;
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
     * Writes all six fields into a new object. A JSONException from put reaches the caller, so
     * callers must catch or declare it.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("SafetyID", this.SafetyID);
        savedata.put("SafetyName", this.SafetyName);
        savedata.put("Notes", this.Notes);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("UserName", this.UserName);
        return savedata;
    }
}
