/*
 * Pairs a code and code text with a Result holding an update string, a page size string and a list
 * of PlayNum entries. PlayNums, Result and PlayNum all implement Serializable.
 */
package com.jaltarel;

import java.io.Serializable;
import java.util.List;

public class PlayNums implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code = "";
    private String codetext = "";
    private Result result;

    public String getCode() {
        return code;
    }

    public String getCodetext() {
        return codetext;
    }

    public Result getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodetext(String codetext) {
        this.codetext = codetext;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Result must be Serializable because serializing a PlayNums also serializes its result field.
     * The list given to setData must also be a serializable implementation, or writing a PlayNums
     * fails.
     */
    public static class Result implements Serializable {
        private String update="";
        private String pagesize="";
        private List<PlayNum> data;

        public String getPagesize() {
            return pagesize;
        }

        public String getUpdate() {
            return update;
        }

        public List<PlayNum> getData() {
            return data;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public void setData(List<PlayNum> data) {
            this.data = data;
        }

    }
}
