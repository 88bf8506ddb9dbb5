/*
 * Holds the title and message that MessagingService reads from a data payload.
 */
package com.download.all.instagram.firebase;

public class NotifyData {
    public String title;
    public String message;
}
