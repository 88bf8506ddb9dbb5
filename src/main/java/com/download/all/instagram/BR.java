/*
 * Declares bindable-property ID constants; only _all, valued 0, is present.
 */
package com.download.all.instagram;

public class BR {
    public static final int _all = 0;
}
