// Stand-in for an unknown preference library (not served; named as the app calls it): makes the
// object preference store a_2.
package com.e.e.a;

import android.content.Context;

public class b {

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
