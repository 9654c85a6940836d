/*
 * Parcelable holder for cloud video-on-demand data: a media asset id and a list of per-quality
 * play addresses, each itself Parcelable. Writing and reading go field by field in a fixed order,
 * assetId then the list, and the nested type does the same with quality then url. The static
 * CREATOR fields are what Android uses to rebuild both types from a Parcel.
 */
package com.norsatec.common_lib.bean.playvideo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为云点播 信息（多码率），随 CourseVideoInfor 一起打包传递。
 * Parcel 的读写顺序必须一致。
 */
public class HwVodBean implements Parcelable {
    private String assetId;//媒资id
    private List<OutPutVOListBean> outPutVOList;//各清晰度的播放地址

    public HwVodBean() {

    }

    protected HwVodBean(Parcel in) {
        assetId = in.readString();
        // Each element is rebuilt through OutPutVOListBean.CREATOR, so the nested class has to
        // stay Parcelable with a matching CREATOR.
        outPutVOList = in.createTypedArrayList(OutPutVOListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetId);
        dest.writeTypedList(outPutVOList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<HwVodBean> CREATOR = new Creator<HwVodBean>() {
        @Override
        public HwVodBean createFromParcel(Parcel in) {
            return new HwVodBean(in);
        }

        @Override
        public HwVodBean[] newArray(int size) {
            return new HwVodBean[size];
        }
    };

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    /**
     * 没有下发时返回空列表
     */
    public List<OutPutVOListBean> getOutPutVOList() {
        // A null list is replaced by a new ArrayList stored in the field, so items added through
        // the returned list stay in this bean.
        if (outPutVOList == null) {
            outPutVOList = new ArrayList<>();
        }
        return outPutVOList;
    }

    public void setOutPutVOList(List<OutPutVOListBean> outPutVOList) {
        this.outPutVOList = outPutVOList;
    }

    /**
     * 一种清晰度
     */
    public static class OutPutVOListBean implements Parcelable {
        private String quality;//清晰度名称（如 标清、高清）
        private String url;//播放地址

        public OutPutVOListBean() {

        }

        public OutPutVOListBean(String quality, String url) {
            this.quality = quality;
            this.url = url;
        }

        /**
         * Reads quality then url, the same order writeToParcel uses; swapping the order on either
         * side would exchange the two strings.
         */
        protected OutPutVOListBean(Parcel in) {
            quality = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quality);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OutPutVOListBean> CREATOR = new Creator<OutPutVOListBean>() {
            @Override
            public OutPutVOListBean createFromParcel(Parcel in) {
                return new OutPutVOListBean(in);
            }

            @Override
            public OutPutVOListBean[] newArray(int size) {
                return new OutPutVOListBean[size];
            }
        };

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
