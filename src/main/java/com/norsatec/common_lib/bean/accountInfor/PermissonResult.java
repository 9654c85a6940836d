/*
 * Carries the result of a viewing-permission check: whether viewing is allowed, the message to
 * show when it is not, and two int balances. Only balanceD is used by the two-hour range test.
 */
package com.norsatec.common_lib.bean.accountInfor;

public class PermissonResult {
    private int balance;//余额
    private int balanceD;
    private String notPermissionMsg;//不能看的提示语
    private boolean hasPermission;//【是否有权限】



    /**
     *
     * 是否在 2个小时范围内？大于2小时范围外，小于2小时范围内！
     */
    public boolean judgeBalanceRange() {
        // The test reads balanceD, not balance: 7199 returns true and 7200 returns false, and zero
        // or negative values also return true.
        return balanceD  < 7200;
    }
    public int getBalanceD() {
        return balanceD;
    }

    public void setBalanceD(int balanceD) {
        this.balanceD = balanceD;
    }

    public String getNotPermissionMsg() {
        return notPermissionMsg;
    }

    public void setNotPermissionMsg(String notPermissionMsg) {
        this.notPermissionMsg = notPermissionMsg;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
