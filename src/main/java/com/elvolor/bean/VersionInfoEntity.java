/*
 * Read-only version record of version, url and introduction strings plus an integer force value,
 * which is 0 when unassigned.
 */
package com.elvolor.bean;

public class VersionInfoEntity {

    private String version;
    private String url;
    private String introduction;
    private int force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getForce() {
        return force;
    }
}
