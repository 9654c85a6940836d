/*
 * Holds one preference category as sent by the server: its id, code, name and the list of
 * selectable options, each a SystemDictVOSBean.
 */
package com.norsatec.common_lib.bean.user;

import java.util.List;

/**
 * 偏好设置 一类
 */
public class PreferenceSettingBean {

    private int id; //偏好类型id
    private String code; //偏好类型编码（见 GlobalContent.PreferenceCode）
    private String name; //偏好类型名称
    /**
     * Returned exactly as stored, so callers see null when no options were set.
     */
    private List<SystemDictVOSBean> systemDictVOS; //可选项

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SystemDictVOSBean> getSystemDictVOS() {
        return systemDictVOS;
    }

    public void setSystemDictVOS(List<SystemDictVOSBean> systemDictVOS) {
        this.systemDictVOS = systemDictVOS;
    }
}
