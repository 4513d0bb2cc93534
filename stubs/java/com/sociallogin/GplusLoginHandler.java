/*
 * Stand-in for a social sign-in service's handler (com.sociallogin), which is not rebuilt
 * here: the app makes one at start and offers no social sign-in.
 */
package com.sociallogin;

import android.content.Context;

public class GplusLoginHandler {

    public GplusLoginHandler(Context context) {
    }
}
