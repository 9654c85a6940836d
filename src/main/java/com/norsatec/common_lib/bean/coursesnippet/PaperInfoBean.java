/*
 * Describes one exam paper entry, with ids, names, a show time, a mind-map URL and a view-type
 * flag, and lets it travel between Android components as a Parcelable. CREATOR rebuilds an
 * instance through the protected Parcel constructor. That constructor reads fields in exactly the
 * order writeToParcel writes them, so a new field must go in at the same position in both methods.
 * The three Integer fields keep null across the round trip, while the int fields fall back to 0
 * when never set.
 */
package com.norsatec.common_lib.bean.coursesnippet;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperInfoBean implements Parcelable {
    private Integer paperId;
    private Integer id;
    private String paperName;
    private Integer showTime;
    private String name;
    private String xmindMapUrl;

    private int viewType;//1显示思维导图 0显示原题【试卷专用】

    /**
     * Unlike viewType, nothing in this class reads type; it is only stored, returned and parceled.
     */
    private int type;

    protected PaperInfoBean(Parcel in) {
        // A zero marker byte means the writer saw null and wrote no int after it. Reading an int
        // anyway would shift every later field by four bytes.
        if (in.readByte() == 0) {
            paperId = null;
        } else {
            paperId = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            showTime = null;
        } else {
            showTime = in.readInt();
        }
        // The strings and ints after the three nullable ids come in writeToParcel's order:
        // paperName, name, viewType, type, then xmindMapUrl.
        paperName = in.readString();
        name = in.readString();
        viewType = in.readInt();
        type = in.readInt();
        xmindMapUrl = in.readString();
    }

    public static final Creator<PaperInfoBean> CREATOR = new Creator<PaperInfoBean>() {
        @Override
        public PaperInfoBean createFromParcel(Parcel in) {
            return new PaperInfoBean(in);
        }

        @Override
        public PaperInfoBean[] newArray(int size) {
            return new PaperInfoBean[size];
        }
    };

    public PaperInfoBean() {

    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * This is true only when viewType is 0. A bean built with the no-arg constructor has viewType
     * 0, so it reports the original paper until setViewType(1) is called.
     */
    public boolean isOriginalPaper() {
        return viewType == 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getXmindMapUrl() {
        return xmindMapUrl;
    }

    public void setXmindMapUrl(String xmindMapUrl) {
        this.xmindMapUrl = xmindMapUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as 0 for null, or as 1 followed by the value, matching
        // the marker checks in the Parcel constructor.
        if (paperId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paperId);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (showTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(showTime);
        }
        dest.writeString(paperName);
        dest.writeString(name);
        dest.writeInt(viewType);
        dest.writeInt(type);
        dest.writeString(xmindMapUrl);
    }
}
