/*
 * Generic envelope for API replies, with public fields success, code, msg and data, plus getters
 * and setters over those same fields, so field reads and getter reads always agree. data takes the
 * caller's type argument and is null until set, for example when a reply carries none.
 */
package com.norsatec.common_lib.bean;

/**
 * 接口统一返回
 * { "success": true, "code": "200", "msg": "...", "data": T }
 * 调用方既直接读字段（success/code/msg/data），也用 getter；两种读法结果一致。
 */
public class ComRespose<T> {
    public boolean success;//是否成功
    public String code;//返回码（失败时的业务码，如 "090207" 需扫码）
    public String msg;//提示信息
    public T data;

    public ComRespose() {

    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 与 isSuccess() 相同：请求成功。
     */
    public boolean isOk() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
