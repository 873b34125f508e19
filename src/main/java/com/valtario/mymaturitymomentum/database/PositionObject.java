/*
 * Holds one position record, including a string Image field. It has plain accessors and a toJSON
 * that copies all seven fields into a new JSON object under keys spelled as the field names.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionObject extends DataObject {

    /**
     * Boxed Long, so an ID that was never set reads as null.
     */
    private Long PositionID;
    /**
     * Image is kept as an opaque string; this class neither loads nor checks what it refers to.
     */
    private String PositionName, Image, Notes, EntryDate, UserName;
    private Integer IsActive;

    public Long getPositionID() {
        return PositionID;
    }

    public void setPositionID(Long value) {
        this.PositionID = value;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String value) {
        this.PositionName = value;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String value) {
        this.Image = value;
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
     * Builds a fresh object on each call, so edits to the returned JSON do not change this
     * record's fields.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("PositionID", this.PositionID);
        savedata.put("PositionName", this.PositionName);
        savedata.put("Image", this.Image);
        savedata.put("Notes", this.Notes);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("UserName", this.UserName);
        return savedata;
    }
}
