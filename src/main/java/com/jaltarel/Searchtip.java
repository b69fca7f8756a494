/*
 * Carries a response with a status code, its text and a nested result holding one tip string. Both
 * code strings start empty, not null.
 */
package com.jaltarel;

public class Searchtip {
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
		
		/**
		 * Starts empty, so reading it before any set gives an empty string.
		 */
		private String wordtip = "";
		public String getWordtip() {
			return wordtip;
		}
		public void setWordtip(String wordtip) {
			this.wordtip = wordtip;
		}
		
		

	}
}
