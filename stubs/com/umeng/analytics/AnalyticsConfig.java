// Stand-in for the Umeng analytics SDK (not served): AnalyticsConfig. The setting does nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
