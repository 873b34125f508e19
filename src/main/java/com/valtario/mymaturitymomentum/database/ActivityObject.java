/*
 * Holds one activity record in boxed fields with plain getters and setters, and turns it into a
 * JSON object keyed by the field names. No value is checked or defaulted, so a field that is never
 * set stays null.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityObject extends DataObject {

    /**
     * Boxed Long, so an ID that was never set is null rather than 0.
     */
    private Long ActivityID;
    private String ActivityName, Notes, EntryDate, UserName;
    private Integer IsActive;

    public Long getActivityID() {
        return ActivityID;
    }

    public void setActivityID(Long value) {
        this.ActivityID = value;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String value) {
        this.ActivityName = value;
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
     * Builds a new object on each call. The keys match the field names exactly, so code reading
     * this JSON must use the same spelling and case.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("ActivityID", this.ActivityID);
        savedata.put("ActivityName", this.ActivityName);
        savedata.put("Notes", this.Notes);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("UserName", this.UserName);
        return savedata;
    }
}
