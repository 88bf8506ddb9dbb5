/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.download.all.instagram.base;

public class BasicPlayerViewHolder {
}
