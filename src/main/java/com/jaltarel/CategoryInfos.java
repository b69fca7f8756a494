/*
 * Category response: a code plus a CategoryInfo list that stays null until assigned. Each entry's
 * id, title and pic start as empty strings.
 */
package com.jaltarel;

import java.util.List;

public class CategoryInfos {

	private String code = "";
	private List<CategoryInfo> result;

	public String getCode() {
		return code;
	}

	public List<CategoryInfo> getResult() {
		return result;
	}

	public static class CategoryInfo {
		private String id = "";
		private String title = "";
		private String pic = "";

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPic() {
			return pic;
		}
	}
}
