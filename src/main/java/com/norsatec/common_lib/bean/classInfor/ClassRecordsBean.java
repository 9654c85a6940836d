/*
 * Carries one course or video record together with display state such as playing, open and
 * autoPlay. The flags isPlan, isStudy and isFavorite are ints where 1 means yes, and hasAddedPlan
 * and hasStudy turn two of them into booleans. For the study history, type marks a row as a course
 * or a day heading, courseList nests records folded under one row, and open tells whether that
 * fold is expanded. autoPlay starts true in both constructors, while playing and open start false.
 */
package com.norsatec.common_lib.bean.classInfor;

import com.norsatec.common_lib.bean.KnowledgePointBean;
import com.norsatec.common_lib.bean.coursesnippet.PaperInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程（视频）记录
 * 课程列表、学习计划、学习记录、收藏、知识点课程共用。
 */
public class ClassRecordsBean {

    private int id; //记录id（课程列表、计划、收藏课程中等于课程id；章节列表中为章节id）
    private int courseId; //课程id
    private String title; //课程名称
    private String imgUrl; //课程图片
    private String description; //描述（章节）
    /**
     * closePosition uses the same unit as videoLength, so a closePosition of 90 against a
     * videoLength of 600 marks a point 15 percent into the video.
     */
    private int videoLength; //视频时长（秒）
    private int closePosition; //上次观看位置（秒）
    private String createTime; //观看日期
    /**
     * Kept as a String here, while QueryCourseBody and ClassInstructionInfor hold the class-type
     * id as Integer, so comparing across them needs a conversion.
     */
    private String classTypeId; //班型id
    private String classTypeName; //班型名称
    private String classType; //班型（显示用）
    private int subjectId; //科目id
    private int materialId; //分类id
    private int teacherId; //名师id
    private int outlineId; //大纲id
    private int keynoteId; //考点id
    private String grade; //年级
    private String teacher; //老师
    private String teacherName; //老师
    private String xmindMapUrl; //思维导图
    private List<KnowledgePointBean> knowledgePointList; //知识点
    /**
     * Boxed Integer so that null can mean no paper; hasExam treats any non-null value, including
     * 0, as having a paper.
     */
    private Integer paperId; //试卷id，为空表示没有试卷
    /**
     * Only 0 counts for isOriginalPaper, so any other value, not just 1, makes that method return
     * false.
     */
    private int viewType; //1显示思维导图 0显示原题
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
     * subclass of it.
     */
    private ArrayList<PaperInfoBean> examPaperList; //试卷列表
    /**
     * hasAddedPlan compares with exactly 1, so 0 and any other value, such as 2, read as not
     * added.
     */
    private int isPlan; //是否已加入计划 1是
    private String planDate; //计划日期 yyyy-MM-dd
    private int isStudy; //是否已学习 1是
    private int isFavorite; //课程是否已收藏 1是
    /**
     * A boolean, unlike the int isFavorite, so which favourite flag holds the answer depends on
     * which list filled the record.
     */
    private boolean collection; //是否已收藏（知识点课程/章节）
    private boolean unShelve; //是否已下架
    private String dayDate; //学习日期（学习记录按天分组）
    /**
     * The no-argument constructor leaves this at 0, so a date-heading row needs the type
     * constructor or setType(1).
     */
    private int type; //0 课程，1 日期分组标题（学习记录）
    /**
     * Null until setCourseList is called, so check it before iterating.
     */
    private List<ClassRecordsBean> courseList; //同班型同科目折叠的记录（学习记录）
    private boolean open; //折叠的记录是否已展开
    /**
     * Both constructors set this to true, so it reads true unless setAutoPlay(false) is called.
     */
    private boolean autoPlay; //选中后是否自动播放
    private boolean playing; //是否正在播放

    /**
     * Sets only autoPlay; every other field keeps its Java default of 0, false or null.
     */
    public ClassRecordsBean() {
        this.autoPlay = true;
    }

    /**
     * Builds a row of the given type, for example 1 for a date heading, while still defaulting
     * autoPlay to true.
     */
    public ClassRecordsBean(int type) {
        this.type = type;
        this.autoPlay = true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getKeynoteId() {
        return keynoteId;
    }

    public void setKeynoteId(int keynoteId) {
        this.keynoteId = keynoteId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getXmindMapUrl() {
        return xmindMapUrl;
    }

    public void setXmindMapUrl(String xmindMapUrl) {
        this.xmindMapUrl = xmindMapUrl;
    }

    public List<KnowledgePointBean> getKnowledgePointList() {
        return knowledgePointList;
    }

    public void setKnowledgePointList(List<KnowledgePointBean> knowledgePointList) {
        this.knowledgePointList = knowledgePointList;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<PaperInfoBean> getExamPaperList() {
        return examPaperList;
    }

    public void setExamPaperList(ArrayList<PaperInfoBean> examPaperList) {
        this.examPaperList = examPaperList;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isUnShelve() {
        return unShelve;
    }

    public void setUnShelve(boolean unShelve) {
        this.unShelve = unShelve;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ClassRecordsBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<ClassRecordsBean> courseList) {
        this.courseList = courseList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    /**
     * 是否已加入学习计划
     */
    public boolean hasAddedPlan() {
        // Exact comparison with 1: the default 0 and any other value return false.
        return isPlan == 1;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    /**
     * 是否已学习过
     */
    public boolean hasStudy() {
        // Same rule as hasAddedPlan, applied to isStudy.
        return isStudy == 1;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * 是否有试卷：有试卷id或试卷列表不为空。
     */
    public boolean hasExam() {
        // A non-null paperId alone makes this true even when examPaperList is null; otherwise the
        // list must be non-null and non-empty. With paperId null, an empty list gives false and a
        // list holding one paper gives true.
        return paperId != null || (examPaperList != null && !examPaperList.isEmpty());
    }

    /**
     * 是否是原题（viewType 0）
     */
    public boolean isOriginalPaper() {
        // Also true when viewType was never set, since an int field starts at 0.
        return viewType == 0;
    }
}
