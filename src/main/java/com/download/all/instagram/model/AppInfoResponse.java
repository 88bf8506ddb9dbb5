/*
 * Plain response model with public fields. Gson's SerializedName ties the data list to the JSON
 * key "data"; the other fields use their own names.
 */
package com.download.all.instagram.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppInfoResponse {
    public String title;
    public String update;
    public String message;
    public String msgUpdate;
    public String msgCancel;
    public long timeDelay;
    public long timeStart;
    @SerializedName("data")
    public ArrayList<AppDevelop> data;
    public boolean isAction;
    public int versionCode;
}
