/*
 * Holds a numeric status code and its text for a response, with plain getters and setters; the
 * nested ResultBean declares no members.
 */
package com.elvolor.bean;

public class BaseResponseEntity {

    private int code;
    private String codetext;

    public int getCode() {
        return code;
    }

    public String getCodetext() {
        return codetext;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodetext(String codetext) {
        this.codetext = codetext;
    }

    public static class ResultBean {
    }
}
