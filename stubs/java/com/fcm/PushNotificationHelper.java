/*
 * Stand-in for the push messaging client (com.fcm), which is not rebuilt here: keeps the
 * screens that want to hear pushed notifications; with no push service, none arrives.
 */
package com.fcm;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationHelper {
    private final List<PushNotificationHelperListener> listeners = new ArrayList<>();

    public void addNotificationHelperListener(PushNotificationHelperListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNotificationHelperListener(PushNotificationHelperListener listener) {
        listeners.remove(listener);
    }

    public interface PushNotificationHelperListener {
        void onPushNotificationReceived(NotificationModal notificationModal);
    }
}
