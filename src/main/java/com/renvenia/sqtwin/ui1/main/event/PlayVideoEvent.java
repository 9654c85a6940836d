/*
 * Carries a type code and, for the types that need them, a row position and a course record. The
 * one-argument constructor leaves position at 0 and the record null, so receivers must check the
 * type before reading those two values.
 */
package com.renvenia.sqtwin.ui1.main.event;

import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

/**
 * 课程播放页的EventBus事件
 * type: 1 加入/移除计划  2 播放某一行课程  3 默认屏  4 宽屏  5 音频模式  6 开始播放
 */
public class PlayVideoEvent {
    private int type;
    private int position;
    private ClassRecordsBean classRecordsBean;

    public PlayVideoEvent(int type) {
        this.type = type;
    }

    public PlayVideoEvent(int type, int position, ClassRecordsBean classRecordsBean) {
        this.type = type;
        this.position = position;
        this.classRecordsBean = classRecordsBean;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public ClassRecordsBean getClassRecordsBean() {
        return classRecordsBean;
    }
}
