package com.jaltarel;

public class Words {
	private String code = "";
	private String codetext = "";
	private Words$Result result;
	
	public String getCode() {
		return code;
	}
	public String getCodetext() {
		return codetext;
	}
	public Words$Result getResult() {
		return result;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}
	public void setResult(Words$Result result) {
		this.result = result;
	}
	
	
}
