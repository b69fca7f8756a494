package com.jaltarel;

public class SearchWordInfos$SearchWordInfo {
		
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
			if (o instanceof SearchWordInfos$SearchWordInfo) {
				SearchWordInfos$SearchWordInfo item = (SearchWordInfos$SearchWordInfo) o;
				return this.word.equals(item.word) ? true : false;
			}
			return super.equals(o);
		}
		
		
		
	}
