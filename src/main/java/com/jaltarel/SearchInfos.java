/*
 * Pairs a code and code text with a Result describing search hits: a sum, a page size and an index
 * kept as strings, plus the ComicInfo entries. Unlike PlayNums, neither class here implements
 * Serializable.
 */
package com.jaltarel;

import java.util.List;

public class SearchInfos {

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
	 * Static nested. sum, pagesize and index start as empty strings, and data stays null until
	 * setData.
	 */
	public static class Result {
		private String sum="";
		private String pagesize="";
		private String index="";
		private List<ComicInfo> data;

		public List<ComicInfo> getData() {
			return data;
		}

		public String getIndex() {
			return index;
		}

		public String getPagesize() {
			return pagesize;
		}

		public String getSum() {
			return sum;
		}

		public void setData(List<ComicInfo> data) {
			this.data = data;
		}

		public void setIndex(String index) {
			this.index = index;
		}

		public void setPagesize(String pagesize) {
			this.pagesize = pagesize;
		}

		public void setSum(String sum) {
			this.sum = sum;
		}

	}
}
