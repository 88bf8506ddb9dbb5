/*
 * Enum of preference keys; HISTORY_ITEMS is its only constant.
 */
package com.download.all.instagram.model;

public enum PrefValues {
    HISTORY_ITEMS;
}
