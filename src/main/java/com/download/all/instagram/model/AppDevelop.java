/*
 * Name, icon and link of one entry in AppInfoResponse's data list.
 */
package com.download.all.instagram.model;

public class AppDevelop {
    public String name;
    public String icon;
    public String link;
}
