/*
 * Pairs a code and code text, both starting as empty strings, with a single ComicInfo result that
 * stays null until setResult is called.
 */
package com.jaltarel;

public class CartoonInfos {

	private String code = "";
	private String codetext = "";
	private ComicInfo result;
	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public ComicInfo getResult() {
		return result;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

	public void setResult(ComicInfo result) {
		this.result = result;
	}
}
