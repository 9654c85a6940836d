/*
 * One class type's balance, kept as seconds for logic and as preformatted strings for display.
 * noBalance and judgeBalanceRange read only the numeric balance and never balanceStr.
 */
package com.norsatec.common_lib.bean.accountInfor;

/**
 * 账户 单个班型的余额
 */
public class AccountClassTypeInfo {

    /**
     * Boxed Integer, so it can be null when absent; unbox only after a null check.
     */
    private Integer classTypeId; //班型id
    private String classTypeName; //班型名称
    private String newImagePath; //班型图片
    private int balance; //剩余时长（秒）
    private String balanceStr; //剩余时长
    private int consumption; //已学习时长（秒）
    private String consumptionStr; //已学习时长
    private boolean lastShowClass; //是否是最近观看的班型

    public Integer getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Integer classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getNewImagePath() {
        return newImagePath;
    }

    public void setNewImagePath(String newImagePath) {
        this.newImagePath = newImagePath;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public String getConsumptionStr() {
        return consumptionStr;
    }

    public void setConsumptionStr(String consumptionStr) {
        this.consumptionStr = consumptionStr;
    }

    public boolean isLastShowClass() {
        return lastShowClass;
    }

    public void setLastShowClass(boolean lastShowClass) {
        this.lastShowClass = lastShowClass;
    }

    /**
     * 没有余额了
     */
    public boolean noBalance() {
        // Zero or a negative value counts as empty: a balance of -5 gives true.
        return balance <= 0;
    }

    /**
     * 是否在 2个小时范围内？余额（秒）小于2小时为范围内（红色提示）。
     */
    public boolean judgeBalanceRange() {
        // 7200 seconds is two hours, and the test is strict: 7199 is in range, 7200 is not. A
        // balance of 0 or less is also in range, so whenever noBalance is true this is true too.
        return balance < 7200;
    }
}
