/*
 * Pairs a code and code text with a Result that holds one page of ComicInfo entries, along with
 * the page count and page size kept as strings.
 */
package com.jaltarel;

import java.util.List;

public class ComicInfos {

	private String code = "";
	private String codetext = "";
	private Result result;

	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public Result getResult() {
		return result;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Static nested, so it can be created without a ComicInfos instance. data is null until
	 * setData, while pagecount and pagesize start empty and need parsing before any arithmetic.
	 */
	public static class Result {
		private List<ComicInfo> data;
		private String pagecount = "";
		private String pagesize = "";

		public List<ComicInfo> getData() {
			return data;
		}

		public String getPagecount() {
			return pagecount;
		}

		public String getPagesize() {
			return pagesize;
		}

		public void setData(List<ComicInfo> data) {
			this.data = data;
		}

		public void setPagecount(String pagecount) {
			this.pagecount = pagecount;
		}

		public void setPagesize(String pagesize) {
			this.pagesize = pagesize;
		}

	}
}
