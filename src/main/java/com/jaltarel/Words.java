/*
 * Carries a response with a status code, its text and a result describing word changes: a list of
 * Word objects under add, an update string, and a string array under remove.
 */
package com.jaltarel;

import java.util.List;

public class Words {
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
	
	
	public static class Result {
		private List<Word> add;
		/**
		 * update defaults to empty, while add and remove start null until set.
		 */
		private String update = "";
		private String[] remove;
		
		public List<Word> getAdd() {
			return add;
		}
		public String getUpdate() {
			return update;
		}
		public String[] getRemove() {
			return remove;
		}
		public void setAdd(List<Word> add) {
			this.add = add;
		}
		public void setUpdate(String update) {
			this.update = update;
		}
		public void setRemove(String[] remove) {
			this.remove = remove;
		}
		
		

	}
}
