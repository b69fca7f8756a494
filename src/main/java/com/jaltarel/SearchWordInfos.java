/*
 * Holds a parsed response with a status code, its text and a list of word entries, each with
 * colour, font size and word strings. Entries compare equal by their word text alone.
 */
package com.jaltarel;

import java.util.List;

public class SearchWordInfos {
	
	private String code = "";
	private String codetext = "";
	private List<SearchWordInfo> result;

	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public List<SearchWordInfo> getResult() {
		return result;
	}


	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

	public void setResult(List<SearchWordInfo> result) {
		this.result = result;
	}


	
	public static class SearchWordInfo {
		
		private String color;
		
		private String fontsize;
		
		private String word;

		public String getColor() {
			return color;
		}

		public String getFontsize() {
			return fontsize;
		}

		public String getWord() {
			return word;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setFontsize(String fontsize) {
			this.fontsize = fontsize;
		}

		public void setWord(String word) {
			this.word = word;
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof SearchWordInfo) {
				SearchWordInfo item = (SearchWordInfo) o;
				// Two entries match when their word strings match, whatever their colour or font
				// size. This side's word must be non-null.
				return this.word.equals(item.word) ? true : false;
			}
			// Any other type falls back to Object's identity comparison.
			return super.equals(o);
		}
		
		
		
	}
}
