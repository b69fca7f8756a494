/*
 * Read-only splash record of picture, url and time, all held as strings and null until assigned.
 */
package com.elvolor.bean;

public class SplashEntity {

    private String pic;
    private String url;
    private String time;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }
}
