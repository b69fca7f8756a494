package com.jaltarel;

import android.content.Context;

import com.evbevo.CApplication;
import com.evbevo.DatabaseManager;

import java.util.List;

/**
 * @ClassName: Collect
 * @Description: 收藏表相关类
 */
public class Collect {
    /**
     * The fields default to empty strings and 0, so a getter returns null only if a setter was
     * given null.
     */
    private String id = "";
    private String title = "";
    private String pic = "";
    private String latestview = "";
    private String latestepisodeid = "";
    private String latestepisodetitle = "";
    private String status = "";
    private long timestamp_collect = 0;
    private String isNew = "";
    private String isdown = "";

    private boolean isSelsected;

    /**
     * This returns false when the context or its application context is null. An empty id passes
     * an empty condition rather than "id=" with nothing after it. Any other id is passed as a
     * parameter. The result comes straight from DatabaseManager.delete.
     */
    public static boolean delete(Context context, String id) {
        if (context == null) {
            return false;
        }

        CApplication app = (CApplication) context.getApplicationContext();
        if (app == null) {
            return false;
        }
        if (id.equals("")) {
            return app.getDatabaseManager().delete(Collect.class, "");
        }

        return app.getDatabaseManager().delete(Collect.class.getSimpleName(), "id=?", new String[] { id });
    }

    /**
     * A non-null id is escaped before it goes into the "id = " condition. This returns false only
     * when the context is null, and otherwise the result of DatabaseManager.update.
     */
    public static boolean updata(Context context, Collect collect, String id) {
        if (null != id) {
            id = DatabaseManager.escapeQuery(id);
        }
        if (context == null) {
            return false;
        }
        CApplication app = (CApplication) context.getApplicationContext();
        return app.getDatabaseManager().update(collect, "id = "+id);
    }


    /**
     * This returns false when the context or its application context is null. Otherwise it returns
     * whatever DatabaseManager.insert reports for collect.
     */
    public static boolean insert(Context context, Collect collect) {
        if (context == null) {
            return false;
        }

        CApplication app = (CApplication) context.getApplicationContext();
        if (app == null) {
            return false;
        }

        return app.getDatabaseManager().insert(collect);
    }

    /**
     * This returns null, not an empty list, when the context or its application context is null,
     * so callers must check. An empty id lists every row with the newest timestamp_collect first.
     * Any other id is escaped and used as a filter, with no ordering.
     */
    public static List<Collect> query(Context context, String id) {
        if (null != id) {
            id = DatabaseManager.escapeQuery(id);
        }
        if (context == null) {
            return null;
        }
        CApplication app = (CApplication) context.getApplicationContext();

        if (app == null) {
            return null;
        }

        if ("".equals(id)) {
            return app.getDatabaseManager().query(Collect.class, true, "", "", "", "timestamp_collect DESC", "");
        }
        return app.getDatabaseManager().query(Collect.class, true, "id= " + id , "", "", "", "");
    }

    public String getId() {
        return id;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsdown() {
        return isdown;
    }

    public String getLatestepisodeid() {
        return latestepisodeid;
    }

    public String getLatestepisodetitle() {
        return latestepisodetitle;
    }

    public String getLatestview() {
        return latestview;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp_collect() {
        return timestamp_collect;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelsected() {
        return isSelsected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsdown(String isdown) {
        this.isdown = isdown;
    }

    public void setLatestepisodeid(String latestepisodeid) {
        this.latestepisodeid = latestepisodeid;
    }

    public void setLatestepisodetitle(String latestepisodetitle) {
        this.latestepisodetitle = latestepisodetitle;
    }

    public void setLatestview(String latestview) {
        this.latestview = latestview;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSelsected(boolean isSelsected) {
        this.isSelsected = isSelsected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp_collect(long timestamp_collect) {
        this.timestamp_collect = timestamp_collect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
