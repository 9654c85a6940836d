/*
 * Holds one account cost entry: a product type id, a consume id, a title and a grade title, plus
 * balance and consumption amounts. Each amount is kept three ways: as an int, as a nullable Double
 * and as a display String. Every setter writes only its own field, so nothing keeps the three
 * forms of an amount in step. A caller that needs them to agree must set all three itself.
 */
package com.norsatec.common_lib.bean.accountInfor;

public class AccountSubjectCostInfo {

    private int productTypeId;
    private String gradeTitle;
    private int consumeId;
    private String title;
    private int balance;
    private String balanceStr;
    private int consumption;
    /**
     * These are boxed Doubles, so they stay null until setBalanceD or setConsumptionD is called;
     * unboxing them into a double before then throws NullPointerException.
     */
    private Double balanceD;
    private Double consumptionD;
    /**
     * Like balanceStr, this is a separate display value: it is not formatted from consumption or
     * consumptionD anywhere in this class.
     */
    private String consumptionStr;

    public AccountSubjectCostInfo() {

    }

    /**
     * Fills only the ids, the title and the two int amounts; gradeTitle, both Double fields and
     * both String fields stay null.
     */
    public AccountSubjectCostInfo(int productTypeId, int consumeId, String title, int balance, int consumption) {
        this.productTypeId = productTypeId;
        this.consumeId = consumeId;
        this.title = title;
        this.balance = balance;
        this.consumption = consumption;
    }

    public Double getBalanceD() {
        return balanceD;
    }

    public void setBalanceD(Double balanceD) {
        this.balanceD = balanceD;
    }

    public Double getConsumptionD() {
        return consumptionD;
    }

    public void setConsumptionD(Double consumptionD) {
        this.consumptionD = consumptionD;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(int consumeId) {
        this.consumeId = consumeId;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public int getBalance() {

        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getConsumptionStr() {
        return consumptionStr;
    }

    public void setConsumptionStr(String consumptionStr) {
        this.consumptionStr = consumptionStr;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }
}
