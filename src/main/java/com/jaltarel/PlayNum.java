/*
 * One serializable entry with an id, a title and a tag flag. id and title start empty and tag
 * starts false, so a fresh entry is untagged.
 */
package com.jaltarel;

import java.io.Serializable;

public class PlayNum implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String id = "";
	private String title = "";
    private boolean tag=false;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	
    public boolean isTag() {
        return tag;
    }
    public void setId(String id) {
		this.id = id;
	}
    public void setTag(boolean tag) {
        this.tag = tag;
    }
	
	public void setTitle(String title) {
		this.title = title;
	}
}
