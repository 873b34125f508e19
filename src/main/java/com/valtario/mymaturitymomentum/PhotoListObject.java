/*
 * Holds one photo record: its own ID, the ID of the item it belongs to, and caption, photo and
 * notes strings, with one getter and one setter per field. The no-argument constructor leaves both
 * IDs at 0 and the strings null.
 */
package com.valtario.mymaturitymomentum;

public class PhotoListObject {

    private long PhotoID,ItemID;
    private String Caption,Photo,Notes;

    public PhotoListObject(){

    }
    public PhotoListObject(long PhotoID, long ItemID, String caption, String photo, String notes) {

        this.PhotoID=PhotoID;
        this.ItemID=ItemID;
        this.Caption=caption;
        this.Photo=photo;
        this.Notes=notes;
    }

    public long getPhotoID() {
        return PhotoID;
    }

    public void setPhotoID(long PhotoID) {
        this.PhotoID=PhotoID;
    }

    public long getItemID() { return ItemID;    }

    public void setItemID(long itemID) {
        ItemID=itemID;
    }

    public String getCaption() {    return Caption; }

    public void setCaption(String caption) {
        Caption=caption;
    }

    public String getPhoto() {    return Photo; }

    public void setPhoto(String photo) {
        Photo=photo;
    }

    public String getNotes() {    return Notes; }

    public void setNotes(String notes) {  Notes=notes;   }

    /**
     * Assigns all five fields through the individual setters, taking them in the same order as the
     * five-argument constructor.
     */
    public void setAll(long PhotoID, long ItemID, String caption, String photo, String notes){
        setPhotoID(PhotoID);
        setItemID(ItemID);
        setCaption(caption);
        setPhoto(photo);
        setNotes(notes);
    }


}
