/*
 * Response of a code and one Video whose videourl starts as an empty string.
 */
package com.jaltarel;

public class Videos {

	private String code = "";
	private Video result;

	public String getCode() {
		return code;
	}

	public Video getResult() {
		return result;
	}

	public static class Video {
		private String videourl = "";

		public String getVideourl() {
			return videourl;
		}
	}
}
