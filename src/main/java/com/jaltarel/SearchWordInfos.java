package com.jaltarel;

import java.util.List;

public class SearchWordInfos {
	
	private String code = "";
	private String codetext = "";
	private List<SearchWordInfos$SearchWordInfo> result;

	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public List<SearchWordInfos$SearchWordInfo> getResult() {
		return result;
	}


	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

	public void setResult(List<SearchWordInfos$SearchWordInfo> result) {
		this.result = result;
	}


	
}
