/*
 * One shared instance that gives sizes from the whole display's system metrics.
 */
package com.utilities;

import android.content.res.Resources;

public class DeviceScreenUtil {
    private static final DeviceScreenUtil instance = new DeviceScreenUtil();

    public static DeviceScreenUtil getInstance() {
        return instance;
    }

    /**
     * That fraction of the screen's width, in pixels.
     */
    public int getWidth(float fraction) {
        // The result is rounded: a screen 1080 pixels wide with fraction 0.3 gives 324.
        return Math.round(Resources.getSystem().getDisplayMetrics().widthPixels * fraction);
    }
}
