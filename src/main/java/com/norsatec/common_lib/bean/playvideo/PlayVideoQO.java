/*
 * Request body for asking the server to play a video. The no-argument constructor sets the
 * listen-course and course-video defaults, and the four-argument constructor chains to it before
 * filling client code, course id, serial number and token. The remaining fields stay null until a
 * caller sets them.
 */
package com.norsatec.common_lib.bean.playvideo;

/**
 * 播放请求 请求体
 * 新建时为听课（type "01"）的课程视频（videoType 1），需要回放或解析视频时再改。
 */
public class PlayVideoQO {

    private String clientCode; //客户端标识
    private Integer courseId; //课程id
    private String serialNumber; //设备序列号（有线MAC）
    private String token; //播放token
    private String projectId; //用户id（memberId）
    private String type; //"01" 听课，"02" 回放
    /**
     * Primitive int, so it always carries a value; both constructors leave it at 1 until it is
     * changed.
     */
    private int videoType; //1 课程视频，2 解析视频
    private String videoVid; //解析视频 vid
    /**
     * Neither constructor sets this, so it is null unless a caller sets it.
     */
    private String playSource; //播放源 "1" 阿里，"2" 华为

    public PlayVideoQO() {
        this.type = "01";
        this.videoType = 1;
    }

    public PlayVideoQO(String clientCode, Integer courseId, String serialNumber, String token) {
        // Has to run first so the defaults are in place; the assignments after it do not touch
        // type or videoType.
        this();
        this.clientCode = clientCode;
        this.courseId = courseId;
        this.serialNumber = serialNumber;
        this.token = token;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoVid() {
        return videoVid;
    }

    public void setVideoVid(String videoVid) {
        this.videoVid = videoVid;
    }

    public String getPlaySource() {
        return playSource;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }
}
