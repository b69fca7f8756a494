package com.jaltarel;

public class Searchtip$Result {
		
		private String wordtip = "";
		public String getWordtip() {
			return wordtip;
		}
		public void setWordtip(String wordtip) {
			this.wordtip = wordtip;
		}
		
		

}
