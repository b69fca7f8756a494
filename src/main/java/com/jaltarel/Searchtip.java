package com.jaltarel;

public class Searchtip {
	private String code = "";
	private String codetext = "";
	private Searchtip$Result result;
	
	public String getCode() {
		return code;
	}
	public String getCodetext() {
		return codetext;
	}
	public Searchtip$Result getResult() {
		return result;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}
	public void setResult(Searchtip$Result result) {
		this.result = result;
	}
	
	
}
