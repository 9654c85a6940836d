/*
 * Holds one remembered account name with a local primary key. The key is a boxed Long, so it can
 * be null, as it is after the one-argument constructor.
 */
package com.norsatec.common_lib.bean.accountInfor;

/**
 * 登录过的账号（本地库，登录时联想）
 */
public class HistoryAccountInfor {

    private Long id; //本地库主键
    private String account; //账号

    public HistoryAccountInfor() {

    }

    public HistoryAccountInfor(String account) {
        this.account = account;
    }

    public HistoryAccountInfor(Long id, String account) {
        this.id = id;
        this.account = account;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
