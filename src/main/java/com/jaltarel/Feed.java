/*
 * Carries only a code and its text, both starting as empty strings.
 */
package com.jaltarel;

public class Feed {
	private String code = "";
	private String codetext = "";

	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

}
