/*
 * Plain holder for one story item: its id, title and state as strings, each with a getter and
 * setter.
 */
package com.norsatec.common_lib.bean.story;

/**
 * 剧情
 */
public class StoryInfo {

    private String id; //剧情id
    private String title; //剧情名称
    private String state; //状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
