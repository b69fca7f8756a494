/*
 * Grouped response: a code, then a list of groups. Each group is labelled by weekname and holds
 * CharseInfo entries whose id, title, status, latest episode title, color and pic are all strings.
 * Strings start empty, and both list levels stay null until assigned.
 */
package com.jaltarel;

import java.util.List;

public class Charses {

	private String code = "";
	private List<CharseInfos> result;

	public String getCode() {
		return code;
	}

	public List<CharseInfos> getResult() {
		return result;
	}

	public static class CharseInfos {
		private String weekname = "";
		private List<CharseInfo> data;

		public String getWeekname() {
			return weekname;
		}

		public List<CharseInfo> getData() {
			return data;
		}
	}

	public static class CharseInfo {
		private String id = "";
		private String title = "";
		private String status = "";
		private String latestepisodetitle = "";
		private String color = "";
		private String pic = "";

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getStatus() {
			return status;
		}

		public String getLatestepisodetitle() {
			return latestepisodetitle;
		}

		public String getColor() {
			return color;
		}

		public String getPic() {
			return pic;
		}
	}
}
