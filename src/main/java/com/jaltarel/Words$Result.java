package com.jaltarel;

import java.util.List;

public class Words$Result {
		private List<Word> add;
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
