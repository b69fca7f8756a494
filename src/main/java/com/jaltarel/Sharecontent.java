/*
 * Share response: a code plus a Result with four named Share fields, each giving a title, content
 * and pic. A Share left unassigned is null, while a Share's strings start as empty strings.
 */
package com.jaltarel;

public class Sharecontent {

	private String code = "";
	private Result result;

	public String getCode() {
		return code;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {
		private Share weixin;
		private Share weixinpy;
		private Share qzone;
		private Share weibo;

		public Share getWeixin() {
			return weixin;
		}

		public Share getWeixinpy() {
			return weixinpy;
		}

		public Share getQzone() {
			return qzone;
		}

		public Share getWeibo() {
			return weibo;
		}
	}

	public static class Share {
		private String title = "";
		private String content = "";
		private String pic = "";

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getPic() {
			return pic;
		}
	}
}
