/*
 * Holds one partner record, including both an age and a date of birth. It has plain accessors and
 * a toJSON that copies every field into a new JSON object keyed by field name.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerObject extends DataObject {

    private Long PartnerID;
    /**
     * DateOfBirth and EntryDate are plain strings; no date format is parsed or checked.
     */
    private String PartnerName, Notes, EntryDate, UserName, DateOfBirth;
    /**
     * Age and DateOfBirth are stored separately and never derived from each other, so setting one
     * leaves the other unchanged.
     */
    private Integer Age, IsActive;

    public Long getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(Long value) {
        this.PartnerID = value;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String value) {
        this.PartnerName = value;
    }

    public Integer getAge() {
        return Age;
    }

    public void setAge(Integer value) {
        this.Age = value;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String value) {
        this.DateOfBirth = value;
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
     * Writes all eight fields under keys spelled as the fields, with Age as a JSON number when
     * set.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("PartnerID", this.PartnerID);
        savedata.put("PartnerName", this.PartnerName);
        savedata.put("Age", this.Age);
        savedata.put("DateOfBirth", this.DateOfBirth);
        savedata.put("Notes", this.Notes);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("UserName", this.UserName);
        return savedata;
    }
}
