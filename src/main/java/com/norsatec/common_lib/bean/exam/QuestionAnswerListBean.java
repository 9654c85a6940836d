/*
 * Represents one option of a question: its id, text, image, whether it is the correct answer and
 * whether it is selected. isActualAnswer compares the option's id with the id of the answer the
 * user chose.
 */
package com.norsatec.common_lib.bean.exam;

import java.io.Serializable;

/**
 * 题目的一个选项
 */
public class QuestionAnswerListBean implements Serializable {

    private int id; //选项（答案）id
    private String answer; //选项内容
    private String answerImage; //选项图片（没有文字时显示）
    private boolean standard; //是否是正确答案
    private boolean selected; //是否选中（作答时）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The getter is named isStandardAnswer while the setter is setStandard; both work on the same
     * standard field.
     */
    public boolean isStandardAnswer() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    /**
     * 是否是用户选的答案
     */
    public boolean isActualAnswer(int userAnswerId) {
        // Plain int comparison: given a userAnswerId of 5, the option whose id is 5 returns true.
        return id == userAnswerId;
    }
}
