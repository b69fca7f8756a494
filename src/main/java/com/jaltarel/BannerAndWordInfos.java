/*
 * Response shape holding a code and a Result of banner and word lists. Every string field starts
 * as an empty string, so unset values read as "". result and both lists stay null until assigned,
 * so callers must check them.
 */
package com.jaltarel;

import java.util.List;

public class BannerAndWordInfos {

	private String code = "";
	private Result result;

	public String getCode() {
		return code;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {
		private List<BannersInfo> banners;
		private List<WordsInfo> words;

		public List<BannersInfo> getBanners() {
			return banners;
		}

		public List<WordsInfo> getWords() {
			return words;
		}
	}

	public static class BannersInfo {
		private String type = "";
		private String id = "";
		private String title = "";
		private String url = "";
		private String pic = "";

		public String getType() {
			return type;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getPic() {
			return pic;
		}
	}

	/**
	 * Has the same fields as BannersInfo except pic.
	 */
	public static class WordsInfo {
		private String type = "";
		private String id = "";
		private String title = "";
		private String url = "";

		public String getType() {
			return type;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
