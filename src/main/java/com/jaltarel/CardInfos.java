/*
 * Paged card response: a code, then a Result holding the CardInfo list and a pagesize kept as
 * text. ishot and isnew are strings too, so callers compare text, not booleans. Strings start
 * empty, while result and data stay null until assigned.
 */
package com.jaltarel;

import java.util.List;

public class CardInfos {

	private String code = "";
	private Result result;

	public String getCode() {
		return code;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {
		private List<CardInfo> data;
		private String pagesize = "";

		public List<CardInfo> getData() {
			return data;
		}

		public String getPagesize() {
			return pagesize;
		}
	}

	public static class CardInfo {
		private String id = "";
		private String title = "";
		private String pic = "";
		private String ishot = "";
		private String isnew = "";

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPic() {
			return pic;
		}

		public String getIshot() {
			return ishot;
		}

		public String getIsnew() {
			return isnew;
		}
	}
}
