/*
 * Bundles what is needed to play one course video. That covers pay and free-preview settings,
 * balance figures, a close position, credentials and play URLs for two video backends, the section
 * list, linked exam papers and speed options. It travels between Android components as a
 * Parcelable: CREATOR calls the protected constructor, which reads fields in exactly the order
 * writeToParcel writes them. Nested HwVodBean, CourseNodeBean and PaperInfoBean objects go through
 * their own Parcelable code. Boolean helpers such as isNeedCharge, isFreeShow, hasExam and
 * isCourseVideoTimeType derive their answers from the stored int and Integer fields.
 */
package com.norsatec.common_lib.bean.playvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsatec.common_lib.bean.coursesnippet.CourseNodeBean;
import com.norsatec.common_lib.bean.coursesnippet.PaperInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoInfor implements Parcelable {
    private Integer payType;//【收费类型】  【1是收费，2是免费】
    public Integer getPayType() {
        return payType;
    }
    public void setPayType(Integer payType) {
        this.payType = payType;
    }
    private Integer courseId;//【课程id】
    public Integer getCourseId() {
        return courseId;
    }
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
    private String title;//【课程名称】
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    private String serialNumber;//【课程序号】
    public String getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    private int videoLength;//【时间的秒】
    private String videoLengthMinutes;
    public int getVideoLength() {
        return videoLength;
    }
    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }
    public String getVideoLengthMinutes() {
        return videoLengthMinutes;
    }
    public void setVideoLengthMinutes(String videoLengthMinutes) {
        this.videoLengthMinutes = videoLengthMinutes;
    }
    private int freeShow;//【是否是 免费章】 1是 2否
    public int getFreeShow() {
        return freeShow;
    }
    public void setFreeShow(int freeShow) {
        this.freeShow = freeShow;
    }
    /**
     * This is true only when freeShow is 1. Both 2 and the unset default of 0 return false.
     */
    public boolean isFreeShow() {
        return freeShow == 1;
    }


    private int freeShowTime;//【免费播放时长】  单位，秒 。
    public int getFreeShowTime() {
        return freeShowTime;
    }
    public void setFreeShowTime(int freeShowTime) {
        this.freeShowTime = freeShowTime;
    }
    /**
     * balance, balanceD and todayConsume are independent ints; none is computed from another here.
     */
    private int balance;
    private int balanceD;
    private int todayConsume;
    public int getBalance() {
        return balance;
    }
    public void setBalance(int balance) {
        this.balance = balance;
    }
    private String noticeMessage;//提示语：显示的【需要提示语  当币小于多少值，需要提示】
    public String getNoticeMessage() {
        return noticeMessage;
    }
    public void setNoticeMessage(String noticeMessage) {
        this.noticeMessage = noticeMessage;
    }
    private int closePosition;
    public int getClosePosition() {
        return closePosition;
    }
    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }
    private String closePositionStr;//【秒的字符串】
    public String getClosePositionStr() {
        return closePositionStr;
    }
    public void setClosePositionStr(String closePositionStr) {
        this.closePositionStr = closePositionStr;
    }
    private int isScan;//【是否需要扫口令码】  0：不需要  1：需要
    public int getIsScan() {
        return isScan;
    }
    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }
    private String newDate;//【新版课程视频时间】
    private String vid;//视频种子
    public String getNewDate() {
        return newDate;
    }
    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }
    public String getVid() {
        return vid;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }

    //阿里云 start
    private String accessKeyId;//阿里视频id
    private String securityToken;//临时凭证
    private String accessKeySecret;//阿里视频密钥
    //阿里云 end


    //華爲雲 start
    private String playUrl;//【播放地址】
    private String key;//【加密的key】
    /**
     * Parceled as a nested Parcelable, so HwVodBean must itself implement Parcelable with matching
     * read and write order.
     */
    private HwVodBean hwVod;//【对象】
    private String token;
    private String playUuid;
    public String getPlayUrl() {
        return playUrl;
    }
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public HwVodBean getHwVod() {
        return hwVod;
    }
    public void setHwVod(HwVodBean hwVod) {
        this.hwVod = hwVod;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getPlayUuid() {
        return playUuid;
    }
    public void setPlayUuid(String playUuid) {
        this.playUuid = playUuid;
    }
    //華爲雲 end

    public int getBalanceD() {
        return balanceD;
    }

    public void setBalanceD(int balanceD) {
        this.balanceD = balanceD;
    }
    public int getTodayConsume() {
        return todayConsume;
    }
    public void setTodayConsume(int todayConsume) {
        this.todayConsume = todayConsume;
    }

    /**
     * This stays null until set. A null list is written as a null typed list and comes back as
     * null, not as an empty list.
     */
    private ArrayList<CourseNodeBean> courseSectionList;

    public ArrayList<CourseNodeBean> getCourseSectionList() {
        return courseSectionList;
    }

    public void setCourseSectionList(ArrayList<CourseNodeBean> courseSectionList) {
        this.courseSectionList = courseSectionList;
    }

    private Integer paperId;

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    private int sourceLineOnline;

    public int getSourceLineOnline() {
        return sourceLineOnline;
    }

    public void setSourceLineOnline(int sourceLineOnline) {
        this.sourceLineOnline = sourceLineOnline;
    }


    private int sourceLineLocal;

    public int getSourceLineLocal() {
        return sourceLineLocal;
    }

    public void setSourceLineLocal(int sourceLineLocal) {
        this.sourceLineLocal = sourceLineLocal;
    }




    /**
     * The default of 1 makes a bean built with the no-arg constructor count as a course video. The
     * Parcel constructor overwrites it with whatever value was written.
     */
    private int timeType = 1;//时间类型，1代表 课程视频

    /**
     * The default of true applies only to the no-arg constructor. After parceling, the value comes
     * from the written byte.
     */
    private boolean autoPlay = true;//是否自动播放


    /**
     * viewType has no setter in this class and is filled only from a Parcel. On a bean built with
     * the no-arg constructor it stays 0, so this returns true.
     */
    public boolean isOriginalPaper() {//是否是原题
        return viewType == 0;
    }

    //最新的视频播放增速
    private List<String> speedList;

    public List<String> getSpeedList() {
        return speedList;
    }

    public void setSpeedList(List<String> speedList) {
        this.speedList = speedList;
    }
    /**
     * Returns true for timeType 1 only; every other value counts as not a course video.
     */
    public boolean isCourseVideoTimeType(){// 试卷还是 课程视频
        return timeType == 1;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    //试卷相关
    private int viewType;//1显示思维导图 0显示原题
    private ArrayList<PaperInfoBean> examPaperList;

    public ArrayList<PaperInfoBean> getExamPaperList() {
        return examPaperList;
    }

    public void setExamPaperList(ArrayList<PaperInfoBean> examPaperList) {
        this.examPaperList = examPaperList;
    }

    /**
     * payType is unboxed for the comparison, so it must be non-null before this call. A value of 1
     * gives true, and 2 gives false.
     */
    public boolean isNeedCharge() {
        return payType == 1;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * This depends only on paperId being non-null. It does not look at whether examPaperList holds
     * any entries.
     */
    public boolean hasExam() {
        return paperId != null;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public CourseVideoInfor() {

    }

    /**
     * The read order must match writeToParcel field for field, because a Parcel has no field
     * names. One missing or extra read misaligns everything after it.
     */
    protected CourseVideoInfor(Parcel in) {
        // Each nullable Integer is preceded by a marker byte: 0 means null and no value follows,
        // and 1 means an int follows.
        if (in.readByte() == 0) {
            courseId = null;
        } else {
            courseId = in.readInt();
        }
        if (in.readByte() == 0) {
            payType = null;
        } else {
            payType = in.readInt();
        }
        title = in.readString();
        serialNumber = in.readString();
        videoLength = in.readInt();
        videoLengthMinutes = in.readString();
        freeShow = in.readInt();
        freeShowTime = in.readInt();
        balance = in.readInt();
        balanceD = in.readInt();
        todayConsume = in.readInt();
        noticeMessage = in.readString();
        closePosition = in.readInt();
        closePositionStr = in.readString();
        isScan = in.readInt();
        newDate = in.readString();
        vid = in.readString();
        accessKeyId = in.readString();
        securityToken = in.readString();
        accessKeySecret = in.readString();
        playUrl = in.readString();
        key = in.readString();
        // HwVodBean's class loader is passed so the nested object can be recreated; this mirrors
        // the writeParcelable call in writeToParcel.
        hwVod = in.readParcelable(HwVodBean.class.getClassLoader());
        token = in.readString();
        playUuid = in.readString();
        // paperId's marker byte sits between playUuid and timeType, the same spot writeToParcel
        // uses.
        if (in.readByte() == 0) {
            paperId = null;
        } else {
            paperId = in.readInt();
        }
        timeType = in.readInt();
        viewType = in.readInt();
        speedList = in.createStringArrayList();
        sourceLineOnline = in.readInt();
        sourceLineLocal = in.readInt();
        // The byte is decoded as any non-zero value meaning true; the writer only ever stores 1 or
        // 0.
        autoPlay = in.readByte() != 0;
        // The two typed lists are read last, using each element class's CREATOR. They must stay in
        // the same order as the writeTypedList calls.
        courseSectionList = in.createTypedArrayList(CourseNodeBean.CREATOR);
        examPaperList = in.createTypedArrayList(PaperInfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back. Add new fields
        // at matching positions in both methods.
        if (courseId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(courseId);
        }
        if (payType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(payType);
        }
        dest.writeString(title);
        dest.writeString(serialNumber);
        dest.writeInt(videoLength);
        dest.writeString(videoLengthMinutes);
        dest.writeInt(freeShow);
        dest.writeInt(freeShowTime);
        dest.writeInt(balance);
        dest.writeInt(balanceD);
        dest.writeInt(todayConsume);
        dest.writeString(noticeMessage);
        dest.writeInt(closePosition);
        dest.writeString(closePositionStr);
        dest.writeInt(isScan);
        dest.writeString(newDate);
        dest.writeString(vid);
        dest.writeString(accessKeyId);
        dest.writeString(securityToken);
        dest.writeString(accessKeySecret);
        dest.writeString(playUrl);
        dest.writeString(key);
        // The flags are passed through so the nested HwVodBean is written under the same parcel
        // flags as this object.
        dest.writeParcelable(hwVod, flags);
        dest.writeString(token);
        dest.writeString(playUuid);
        if (paperId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paperId);
        }
        dest.writeInt(timeType);
        dest.writeInt(viewType);
        // The speed list is written as strings and read back with createStringArrayList, so a null
        // list is restored as null.
        dest.writeStringList(speedList);
        dest.writeInt(sourceLineOnline);
        dest.writeInt(sourceLineLocal);
        dest.writeByte((byte) (autoPlay ? 1 : 0));
        dest.writeTypedList(courseSectionList);
        // The exam papers are written last through PaperInfoBean.writeToParcel, so changes to that
        // class's field order also change this parcel's layout.
        dest.writeTypedList(examPaperList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseVideoInfor> CREATOR = new Creator<CourseVideoInfor>() {
        @Override
        public CourseVideoInfor createFromParcel(Parcel in) {
            return new CourseVideoInfor(in);
        }

        @Override
        public CourseVideoInfor[] newArray(int size) {
            return new CourseVideoInfor[size];
        }
    };
}
