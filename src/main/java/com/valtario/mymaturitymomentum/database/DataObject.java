/*
 * Base type the record classes extend; getId here returns 0.
 */
package com.valtario.mymaturitymomentum.database;

public class DataObject {
    public long getId(){ return 0; }

}
