/*
 * Holds one category entry: two long IDs, a name, a photo string, notes and an item name. It is
 * filled through the full constructor, setAll or the single setters, with no checks on any value.
 */
package com.valtario.mymaturitymomentum;

/**
 * Data object holding a category list entry.
 */
public class CategoryListObject {

    // private variables
    private long CatID;
    private long MenuID;
    private String CatName;
    private String Photo;
    private String Notes;
    private String ItemName;

    /**
     * Leaves both IDs at 0 and every string null until a setter runs.
     */
    public CategoryListObject() {
        // empty constructor
    } // End Constructor

    //------------Constructor
    public CategoryListObject(long CatID,long MenuID,String CatName,String Photo,String Notes, String ItemName) {
        this.CatID=CatID;
        this.MenuID=MenuID;
        this.CatName=CatName;
        this.Photo=Photo;
        this.Notes=Notes;
        this.ItemName = ItemName;
    } // End Constructor

    //------Getter Setter

    public long getCatID() {
        return this.CatID;
    }

    public void setCatID(long CatID) {
        this.CatID = CatID;
    }

    public String getItemName() {return this.ItemName;}

    public void setItemName(String ItemName) {this.ItemName = ItemName;}

    public long getMenuID() {
        return this.MenuID;
    }

    public void setMenuID(long MenuID) {
        this.MenuID = MenuID;
    }


    public String getCatName() {
        return this.CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public String getPhoto() {
        return this.Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }


    public String getNotes() {
        return this.Notes;
    }

    public void setNotes (String Notes) {
        this.Notes = Notes;
    }


    /**
     * Sets five of the six fields; ItemName keeps whatever the constructor or setItemName gave it.
     */
    public void setAll(long CatID,long MenuID, String CatName,String Photo,String Notes ) {
        setCatID(CatID);
        setMenuID(MenuID);
        setCatName(CatName);
        setPhoto(Photo);
        setNotes(Notes);
    }

} // --- End Modal Class -------
