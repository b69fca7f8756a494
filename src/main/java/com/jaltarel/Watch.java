/*
 * Records a watched cartoon entry (ids, titles, a position string and a watch time as a long) and
 * reads and writes such entries through the application's DatabaseManager. Each static helper
 * first gets the CApplication from the given Context, and returns null or false when the Context
 * or the application is missing. Id arguments go through DatabaseManager.escapeQuery before they
 * are joined into a condition string.
 */
package com.jaltarel;

import android.content.Context;

import com.evbevo.CApplication;
import com.evbevo.DatabaseManager;

import java.util.List;

public class Watch {
	private String cartoon_id = "";
	private String index_id = "";
	private String index_title = "";
	private String gPosition = "";
	private String title = "";
	private long timestamp_watch = 0;

	public String getCartoon_id() {
		return cartoon_id;
	}

	public String getIndex_id() {
		return index_id;
	}

	public String getIndex_title() {
		return index_title;
	}

	public long getTimestamp_watch() {
		return timestamp_watch;
	}

	public String getTitle() {
		return title;
	}
	public String getgPosition() {
		return gPosition;
	}

	public void setCartoon_id(String cartoon_id) {
		this.cartoon_id = cartoon_id;
	}

	public void setIndex_id(String index_id) {
		this.index_id = index_id;
	}

	public void setIndex_title(String index_title) {
		this.index_title = index_title;
	}

	public void setTimestamp_watch(long timestamp_watch) {
		this.timestamp_watch = timestamp_watch;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setgPosition(String gPosition) {
		this.gPosition = gPosition;
	}
	public static List<Watch> query(Context context,String cid){
		// An empty id selects every entry, newest first by timestamp_watch. Any other id filters
		// on cartoon_id. A null id stays null and takes the filter branch.
		cid = cid != null ? DatabaseManager.escapeQuery(cid) : null;
		if (context == null) {
			return null;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return null;
			}
			List<Watch> list;
			if ("".equals(cid)) {
				list = app.getDatabaseManager().query(Watch.class, true, "", "", "", "timestamp_watch DESC", "");
			}else{
				list = app.getDatabaseManager().query(Watch.class, true, "cartoon_id= " + cid, "","" , "", "");
			}
			
			return list;
		}
	}
	public static boolean insert(Context context,Watch watch){
		if (context == null) {
			return false;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return false;
			} else {
				return app.getDatabaseManager().insert(watch);
			}
		}
	}
	/**
	 * Overwrites the entries whose cartoon_id equals the escaped id with the fields of watch. The
	 * result is whatever DatabaseManager.update reports.
	 */
	public static boolean updata(Context context,Watch watch,String cid){
		cid = cid != null ? DatabaseManager.escapeQuery(cid) : null;
		if (context == null) {
			return false;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return false;
			} else {
				return app.getDatabaseManager().update(watch,"cartoon_id = " + cid);
			}
		}
		
	}
	public static boolean delete(Context context){
		if (context == null) {
			return false;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return false;
			} else {
				// Passes an empty condition, the same form query uses for its unfiltered case.
				return app.getDatabaseManager().delete(Watch.class,"");
			}
		}
	}
}
