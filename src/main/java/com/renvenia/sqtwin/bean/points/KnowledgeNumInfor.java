/*
 * Serializable summary of one knowledge point. It holds an id, content text, and counts of
 * courses, questions and sections. The collected state is stored as an int in collectKnowledge.
 * Plain getters and setters expose each field, and isCollection turns the int into a boolean.
 */
package com.renvenia.sqtwin.bean.points;

import java.io.Serializable;

public class KnowledgeNumInfor implements Serializable {


    /**
     * courseNum : 总课程
     * questionNum : 总习题数
     * sectionNum : 总考试数
     */

    private int courseNum;
    private int questionNum;
    private int id;
    private int sectionNum;
    private String content;
    /**
     * The collected marker is kept as an int, so any value can be set, but only 1 means collected.
     */
    private int collectKnowledge;

    /**
     * 是否收藏
     */
    public boolean isCollection() {
        // Example: collectKnowledge 1 gives true, while 0, 2 or -1 all give false.
        return collectKnowledge == 1;
    }

    public void setCollectKnowledge(int collectKnowledge) {
        this.collectKnowledge = collectKnowledge;
    }

    public int getCollectKnowledge() {
        return collectKnowledge;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }
}
