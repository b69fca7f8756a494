// Stand-in for the Umeng push SDK (not served): the device token given by PushAgent.register.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** "" until PushAgent.register has run. */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).registrationId;
    }
}
