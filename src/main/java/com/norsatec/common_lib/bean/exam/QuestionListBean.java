/*
 * Represents one question: its text or image, its options, the correct answer, the user's answer,
 * and the analysis as text, image and video. hasAnswerParsing and the analysis video source
 * helpers both rely on a private isEmpty that treats null and zero-length strings as missing, so
 * text made only of spaces still counts as present.
 */
package com.norsatec.common_lib.bean.exam;

import java.io.Serializable;
import java.util.List;

/**
 * 题目
 */
public class QuestionListBean implements Serializable {

    private Integer id; //题目id
    private String question; //题目内容
    private String questionImage; //题目图片（没有文字时显示）
    private List<QuestionAnswerListBean> questionAnswerList; //选项
    private String correctAnswer; //正确答案（如 "B"）
    private boolean correct; //是否答对
    /**
     * An int, so it reads 0 until set; pass it to QuestionAnswerListBean.isActualAnswer to find
     * which option the user chose.
     */
    private int userAnswerId; //用户所选答案id
    private String analysis; //解析
    private String analysisImage; //解析图片
    private Integer courseId; //解析视频所属课程
    private String aliyunVid; //解析视频 vid
    private String huaweiAssetId; //解析视频 华为云 id
    private int topicNumber; //题号（本地）
    private boolean doExercise; //是否是作答模式（本地）

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public List<QuestionAnswerListBean> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<QuestionAnswerListBean> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public int getUserAnswerId() {
        return userAnswerId;
    }

    public void setUserAnswerId(int userAnswerId) {
        this.userAnswerId = userAnswerId;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysisImage() {
        return analysisImage;
    }

    public void setAnalysisImage(String analysisImage) {
        this.analysisImage = analysisImage;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getAliyunVid() {
        return aliyunVid;
    }

    public void setAliyunVid(String aliyunVid) {
        this.aliyunVid = aliyunVid;
    }

    public String getHuaweiAssetId() {
        return huaweiAssetId;
    }

    public void setHuaweiAssetId(String huaweiAssetId) {
        this.huaweiAssetId = huaweiAssetId;
    }

    public int getTopicNumber() {
        return topicNumber;
    }

    public void setTopicNumber(int topicNumber) {
        this.topicNumber = topicNumber;
    }

    public boolean isDoExercise() {
        return doExercise;
    }

    public void setDoExercise(boolean doExercise) {
        this.doExercise = doExercise;
    }

    /**
     * 是否有解析（文字或图片）
     */
    public boolean hasAnswerParsing() {
        // True if either the text or the image is non-empty: a null analysis with an analysisImage
        // set gives true, and both null or empty gives false.
        return !isEmpty(analysis) || !isEmpty(analysisImage);
    }

    /**
     * 解析视频来源，见 {@link #getAnalysisVideoSource(String, String)}
     */
    public int getAnalysisVideoSource() {
        // Applies the static rules to this question's own aliyunVid and huaweiAssetId.
        return getAnalysisVideoSource(aliyunVid, huaweiAssetId);
    }

    /**
     * 解析视频来源
     * -1 没有解析视频；0 两种都有（不配置，按机构播放源）；1 只有华为云；2 只有 vid
     */
    public static int getAnalysisVideoSource(String vid, String hwVid) {
        // The branches are ordered so that having both is checked first; with vid "a" and an empty
        // hwVid only the last branch matches and 2 is returned, and with both null the method
        // falls through to -1.
        boolean hasVid = !isEmpty(vid);
        boolean hasHwVid = !isEmpty(hwVid);
        if (hasVid && hasHwVid) {
            return 0;
        } else if (hasHwVid) {
            return 1;
        } else if (hasVid) {
            return 2;
        }
        return -1;
    }

    private static boolean isEmpty(String s) {
        // Unlike String.isEmpty, this also accepts null; a string of spaces has a length above
        // zero, so it counts as not empty.
        return s == null || s.length() == 0;
    }
}
