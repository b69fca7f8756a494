/*
 * Static helpers that look up the device id with DeviceIdUtil and pass it, together with the model
 * name and app key, to the shared ReportSender instance. Each call sends either synchronously,
 * returning the sender's string result, or asynchronously through a listener.
 */
package com.f.report;

import android.content.Context;

import com.net.report.device.DeviceIdUtil;
import com.net.report.upload.ReportSender;

public class ReportHelper {
	public static String getDeviceId(Context context) {
		return DeviceIdUtil.getDeviceId(context);
	}

	public static String send(String modelName, String appkey, Context context) {
		return ReportSender.getInstance(context).send(modelName, appkey, getDeviceId(context));
	}

	public static void sendAsync(String modelName, String appkey, Context context, UploadListener listener) {
		ReportSender.getInstance(context).sendAsync(modelName, appkey, getDeviceId(context), listener);
	}
}
