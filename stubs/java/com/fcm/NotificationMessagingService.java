/*
 * Stand-in for the push messaging service (com.fcm), which is not rebuilt here: no push
 * service runs, so asking for a new token does nothing.
 */
package com.fcm;

public class NotificationMessagingService {

    public static void generateLatestToken() {
    }
}
