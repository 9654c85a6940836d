/*
 * Represents one snippet or chapter node of a course, with id, title, description, start time in
 * seconds and a collection flag, and can travel inside an Android Parcel. writeToParcel writes the
 * five fields in a fixed order, and the Parcel constructor, called through CREATOR, reads them
 * back in that same order.
 */
package com.norsatec.common_lib.bean.coursesnippet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程片段（章节）节点，随 CourseVideoInfor 一起打包传递。
 * Parcel 的读写顺序必须一致。
 */
public class CourseNodeBean implements Parcelable {
    private String id;//片段id
    private String title;//片段名称
    private String description;//描述
    private int beginTimes;//开始时间（秒）
    private int collectionFlag;//是否已收藏 1是 0否

    public CourseNodeBean() {

    }

    /**
     * Reads the three strings and then the two ints in exactly the order writeToParcel wrote them.
     * A new field must go at the same position in both methods, or every later value is read from
     * the wrong slot.
     */
    protected CourseNodeBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        beginTimes = in.readInt();
        collectionFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(beginTimes);
        dest.writeInt(collectionFlag);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray lets
     * the framework create typed arrays of this class.
     */
    public static final Creator<CourseNodeBean> CREATOR = new Creator<CourseNodeBean>() {
        @Override
        public CourseNodeBean createFromParcel(Parcel in) {
            return new CourseNodeBean(in);
        }

        @Override
        public CourseNodeBean[] newArray(int size) {
            return new CourseNodeBean[size];
        }
    };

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBeginTimes() {
        return beginTimes;
    }

    public void setBeginTimes(int beginTimes) {
        this.beginTimes = beginTimes;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }
}
