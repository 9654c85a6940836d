/*
 * Request body holding feedback text and the sender's member id, built either empty and filled by
 * setters, or with both values through the two-argument constructor.
 */
package com.norsatec.common_lib.bean;

/**
 * 意见反馈
 */
public class FeedbackBody {

    private String content; //反馈内容
    private String memberId; //用户id

    public FeedbackBody() {

    }

    public FeedbackBody(String content, String memberId) {
        this.content = content;
        this.memberId = memberId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
