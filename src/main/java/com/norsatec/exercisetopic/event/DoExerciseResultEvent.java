/*
 * Immutable EventBus payload for one option click: the values are fixed in the constructor and
 * only read through getters.
 */
package com.norsatec.exercisetopic.event;

/**
 * 做题时点击选项的EventBus事件
 * topicNumber 题号(从1开始)，answerId 点击的选项id，answerResultState 本题是否有选项被选中
 */
public class DoExerciseResultEvent {
    private int topicNumber;
    /**
     * Boxed, so a null option id can be carried.
     */
    private Integer answerId;
    private boolean answerResultState;

    public DoExerciseResultEvent(int topicNumber, Integer answerId, boolean answerResultState) {
        this.topicNumber = topicNumber;
        this.answerId = answerId;
        this.answerResultState = answerResultState;
    }

    public int getTopicNumber() {
        return topicNumber;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public boolean isAnswerResultState() {
        return answerResultState;
    }
}
