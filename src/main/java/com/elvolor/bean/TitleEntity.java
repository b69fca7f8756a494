/*
 * Holds one title string, read-only; it stays null until assigned.
 */
package com.elvolor.bean;

public class TitleEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
