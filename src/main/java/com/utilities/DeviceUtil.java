package com.utilities;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {

    /**
     * An id made from the device's build values, the same on every call on one device.
     */
    public static String getUniqueDeviceId() {
        String device = Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT + Build.HARDWARE + Build.BOARD;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
