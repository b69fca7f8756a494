/*
 * Describes one comic entry as serializable string fields plus selection and detail flags. It also
 * carries helpers that find, mark, add or remove entries by id in a caller's List<ComicInfo>.
 * Every id lookup compares with item.getId().equals(id) and works on the given list in place, and
 * updateComicInfos returns the same list object it was given. The finder and the membership check
 * use no state of the instance they are called on, so any instance can serve.
 */
package com.jaltarel;

import java.io.Serializable;
import java.util.List;

public class ComicInfo implements Serializable {

	/**
	 * A fixed serial version keeps serialized entries readable as long as the class keeps a
	 * compatible shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stops at the first item whose id matches. A later duplicate keeps its old play episode, and
	 * a list with no match is left unchanged.
	 */
	public static void setComicInfoPlayEpisode(List<ComicInfo> datas,
			String id, String episodetitle) {

		for (ComicInfo item : datas) {
			if (item.getId().equals(id)) {
				item.setPlayEpisode(episodetitle);
				break;
			}
		}
	}

	/**
	 * Returns the first entry with a matching id, or null when none matches or datas is empty.
	 */
	public ComicInfo geComicInfoById(List<ComicInfo> datas, String id) {
		ComicInfo item = null;
		for (ComicInfo info : datas) {
			if (info.getId().equals(id)) {
				item = info;
				break;
			}
		}
		return item;
	}

	/**
	 * The scan runs from the end to the front without breaking, so index ends on the lowest
	 * matching position. Example: for ids [a, b, a], removing a deletes position 0 and leaves [b,
	 * a]. Inserting adds at the front only when no entry has the id; otherwise the list is
	 * unchanged.
	 */
	public List<ComicInfo> updateComicInfos(List<ComicInfo> datas,
			ComicInfo comicinfo, boolean isInsert) {

		String id = comicinfo.getId();
		boolean isExits = false;
		int index = 0;
		for (int i = datas.size() - 1; i >= 0; i--) {

			if (datas.get(i).getId().equals(id)) {
				isExits = true;
				index = i;
			}

		}
		if (isInsert) {
			if (!isExits) {
				datas.add(0, comicinfo);
			}
		} else {
			if (isExits) {
				datas.remove(index);
			}

		}

		return datas;
	}

	/**
	 * Every String field starts as an empty string, so a getter returns null only after its setter
	 * is given null.
	 */
	private String id = "";// 专辑ID
	private String title = "";// 标题
	private String author = "";

	private String url = "";// 地址
	private String pic = "";// 封面图
	private String latestepisodeid = "";// 最新播放剧集ID
	private String latestepisodetitle = "";// 最新播放剧集
	private String playEpisode = "";// 当前播放剧集名称
	private String playEpisodeId = "";// 当前播放剧集Id
	private String episodetotal = "";// 剧集数
	private String source = "";// 来源
	private String instruction = ""; // 介绍
	private String view = "";
	private String status = "";
	private String catecate = ""; // 分类
	private String type = "";
	private String isnew = ""; // 是否最新
	private String ishot = ""; // 是否最热
	private String isdown = "";
	/**
	 * The two booleans start as false and detailNum as 0. Nothing in this class reads them besides
	 * their accessors.
	 */
	private boolean isselsected;
	private boolean isdetail;
	private int detailNum;

	public String getAuthor() {
		return author;
	}

	public String getCatecate() {
		return catecate;
	}

	public int getDetailNum() {
		return detailNum;
	}

	public String getEpisodetotal() {
		return episodetotal;
	}

	public String getId() {
		return id;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getIsdown() {
		return isdown;
	}

	public String getIshot() {
		return ishot;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getLatestepisodeid() {
		return latestepisodeid;
	}

	public String getLatestepisodetitle() {
		return latestepisodetitle;
	}

	public String getPic() {
		return pic;
	}

	public String getPlayEpisode() {
		return playEpisode;
	}

	public String getPlayEpisodeId() {
		return playEpisodeId;
	}

	public String getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getView() {
		return view;
	}

	/**
	 * True exactly when geComicInfoById finds a matching entry.
	 */
	public boolean hasComicInfo(List<ComicInfo> datas, String id) {
		boolean isExits = false;

		if (geComicInfoById(datas, id) != null) {
			isExits = true;
		}

		return isExits;
	}

	public boolean isIsdetail() {
		return isdetail;
	}

	public boolean isIsselsected() {
		return isselsected;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCatecate(String catecate) {
		this.catecate = catecate;
	}

	public void setDetailNum(int detailNum) {
		this.detailNum = detailNum;
	}

	public void setEpisodetotal(String episodetotal) {
		this.episodetotal = episodetotal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public void setIsdetail(boolean isdetail) {
		this.isdetail = isdetail;
	}

	public void setIsdown(String isdown) {
		this.isdown = isdown;
	}

	public void setIshot(String ishot) {
		this.ishot = ishot;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setIsselsected(boolean isselsected) {
		this.isselsected = isselsected;
	}

	public void setLatestepisodeid(String latestepisodeid) {
		this.latestepisodeid = latestepisodeid;
	}

	public void setLatestepisodetitle(String latestepisodetitle) {
		this.latestepisodetitle = latestepisodetitle;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlayEpisode(String playEpisode) {
		this.playEpisode = playEpisode;
	}

	public void setPlayEpisodeId(String playEpisodeId) {
		this.playEpisodeId = playEpisodeId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setView(String view) {
		this.view = view;
	}
}
