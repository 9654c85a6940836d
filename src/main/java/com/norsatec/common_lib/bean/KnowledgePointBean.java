/*
 * Plain holder for a knowledge point's id and title, with no logic beyond getters and setters.
 */
package com.norsatec.common_lib.bean;

/**
 * 课程关联的知识点
 */
public class KnowledgePointBean {

    private String id;
    private String title;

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
}
