/*
 * Holds one momentum record: its own ID, five Long fields named after the ID fields of the
 * activity, place, position, partner and safety classes, plus name, duration, notes, satisfaction,
 * cost details and reason. Values sit in boxed fields with direct getters and setters. toJSON
 * copies them into a new JSON object under keys spelled as the field names.
 */
package com.valtario.mymaturitymomentum.database;

import org.json.JSONException;
import org.json.JSONObject;

public class Momentum extends DataObject {

    /**
     * ActivityID, PlaceID, PositionID, PartnerID and SafetyID each match the name and JSON key of
     * the ID field in the class of that name. All are boxed, so an unset one is null.
     */
    private Long MomentumID, ActivityID, PlaceID, PositionID, PartnerID, SafetyID, Duration;
    private String MomentumName, Notes, EntryDate, Reason;
    /**
     * AnyCost is an Integer kept apart from Cost, so the two are set and serialized independently.
     */
    private Integer Satisfaction, IsActive, AnyCost;
    /**
     * Boxed Float: null when unset, and written as a JSON number otherwise.
     */
    private Float Cost;

    public Long getMomentumID() {
        return MomentumID;
    }

    public void setMomentumID(Long value) {
        this.MomentumID = value;
    }

    public Long getActivityID() {
        return ActivityID;
    }

    public void setActivityID(Long value) {
        this.ActivityID = value;
    }

    public Long getPlaceID() {
        return PlaceID;
    }

    public void setPlaceID(Long value) {
        this.PlaceID = value;
    }

    public Long getPositionID() {
        return PositionID;
    }

    public void setPositionID(Long value) {
        this.PositionID = value;
    }

    public Long getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(Long value) {
        this.PartnerID = value;
    }

    public Long getSafetyID() {
        return SafetyID;
    }

    public void setSafetyID(Long value) {
        this.SafetyID = value;
    }

    public String getMomentumName() {
        return MomentumName;
    }

    public void setMomentumName(String value) {
        this.MomentumName = value;
    }

    /**
     * Duration is a boxed Long with no unit fixed by this class.
     */
    public Long getDuration() {
        return Duration;
    }

    public void setDuration(Long value) {
        this.Duration = value;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String value) {
        this.Notes = value;
    }

    public Integer getSatisfaction() {
        return Satisfaction;
    }

    public void setSatisfaction(Integer value) {
        this.Satisfaction = value;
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

    public Integer getAnyCost() {
        return AnyCost;
    }

    public void setAnyCost(Integer value) {
        this.AnyCost = value;
    }

    public Float getCost() {
        return Cost;
    }

    public void setCost(Float value) {
        this.Cost = value;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String value) {
        this.Reason = value;
    }

    /**
     * Writes all fifteen fields under matching keys. A NaN or infinite Cost makes put throw
     * JSONException, which reaches the caller.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject savedata = new JSONObject();
        savedata.put("MomentumID", this.MomentumID);
        savedata.put("ActivityID", this.ActivityID);
        savedata.put("PlaceID", this.PlaceID);
        savedata.put("PositionID", this.PositionID);
        savedata.put("PartnerID", this.PartnerID);
        savedata.put("SafetyID", this.SafetyID);
        savedata.put("MomentumName", this.MomentumName);
        savedata.put("Duration", this.Duration);
        savedata.put("Notes", this.Notes);
        savedata.put("Satisfaction", this.Satisfaction);
        savedata.put("IsActive", this.IsActive);
        savedata.put("EntryDate", this.EntryDate);
        savedata.put("AnyCost", this.AnyCost);
        savedata.put("Cost", this.Cost);
        savedata.put("Reason", this.Reason);
        return savedata;
    }
}
