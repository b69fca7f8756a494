/*
 * Pairs a code and code text with a list of Collect rows. The code and text start empty, but the
 * list stays null until setResult, so callers must check it before iterating.
 */
package com.jaltarel;

import java.util.List;

/**
 * @ClassName: Collects
 * @Description: 收藏
 */
public class Collects {

    private String code = "";
    private String codetext = "";
    private List<Collect> result;

    public String getCode() {
        return code;
    }

    public String getCodetext() {
        return codetext;
    }

    public List<Collect> getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodetext(String codetext) {
        this.codetext = codetext;
    }

    public void setResult(List<Collect> result) {
        this.result = result;
    }

}
