package com.app.fcm;

import com.fcm.NotificationModal;

/**
 * A pushed notification as the app reads it.
 */
public class AppNotificationModel extends NotificationModal {
}
