/*
 * One selectable option inside a preference category. It carries its own id, code and name, the id
 * and code of the category it belongs to, and a selected flag. PreferenceSettingManager.saveMode
 * persists only the category code and the option code.
 */
package com.norsatec.common_lib.bean.user;

/**
 * 偏好设置 一个选项
 */
public class SystemDictVOSBean {

    private int id; //选项id
    private String code; //选项编码
    private String name; //选项名称
    private int dictTypeId; //所属偏好类型id
    private String dictTypeCode; //所属偏好类型编码
    private boolean select; //是否选中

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

    public int getDictTypeId() {
        return dictTypeId;
    }

    public void setDictTypeId(int dictTypeId) {
        this.dictTypeId = dictTypeId;
    }

    public String getDictTypeCode() {
        return dictTypeCode;
    }

    public void setDictTypeCode(String dictTypeCode) {
        this.dictTypeCode = dictTypeCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 是否是“偏好设置”入口项
     */
    public boolean isPreferenceSet() {
        // Calling equals on the literal makes a null code return false instead of throwing.
        return "preference_set".equals(code);
    }
}
