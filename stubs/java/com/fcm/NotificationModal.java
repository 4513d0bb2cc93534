/*
 * Stand-in for the push messaging client (com.fcm), which is not rebuilt here: one pushed
 * notification.
 */
package com.fcm;

public class NotificationModal {
}
