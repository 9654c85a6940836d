/*
 * One viewing record that mirrors a row of the local end_play table. EndPlayInforManager creates
 * it from the playing video, writes it to the table as playback goes on, reads rows back into it
 * and sends lists of it for upload. Only the id links the object to its row, and the other fields
 * are a snapshot of what was last written or read.
 */
package com.norsatec.common_lib.bean.playvideo;

/**
 * 一次播放的观看记录（本地库一行，批量上传到 play/endPlayBatchV2）
 */
public class EndPlayDto {

    /**
     * Null until the first insert. preInsertVideoInfo treats a null id as "insert a new row" and
     * then stores the generated key here.
     */
    private Long id; //本地库主键
    private String userId; //用户id
    private String projectId; //用户id（memberId）
    private String courseId; //课程id
    private String playUuid; //本次播放标识（播放接口返回）
    private int timeType; //1 课程视频，其他为解析视频
    /**
     * Counts only time not yet reported. Once a row is uploaded, further watching goes to a new
     * row holding only the increase: for example, 30 s uploaded and then 50 s watched gives a new
     * row of 20.
     */
    private int showLength; //本次观看时长（秒，按倍速折算）
    private int position; //播放位置（秒）
    private int videoLength; //视频时长（秒）
    private boolean completed; //是否播放完
    private String updateTime; //记录时间 yyyy-MM-dd HH:mm:ss
    private boolean isUpdated; //是否已上传

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlayUuid() {
        return playUuid;
    }

    public void setPlayUuid(String playUuid) {
        this.playUuid = playUuid;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getShowLength() {
        return showLength;
    }

    public void setShowLength(int showLength) {
        this.showLength = showLength;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
