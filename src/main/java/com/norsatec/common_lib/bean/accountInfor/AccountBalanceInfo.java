/*
 * Balance reply that holds per-class-type balances both as a full list and as a PageInforBean
 * page, plus the total study time already formatted as text. The list and the page are separate
 * fields that nothing here keeps in step, and either is null when absent.
 */
package com.norsatec.common_lib.bean.accountInfor;

import com.norsatec.common_lib.bean.PageInforBean;
import java.util.List;

/**
 * 账户余额
 */
public class AccountBalanceInfo {

    private List<AccountClassTypeInfo> accountBalanceClassTypeList; //各班型余额（全部）
    private PageInforBean<AccountClassTypeInfo> accountBalanceClassTypeListPage; //各班型余额（分页）
    /**
     * Text rather than a number of seconds, unlike the per-type balance values.
     */
    private String allConsumptionStr; //总学习时长

    public List<AccountClassTypeInfo> getAccountBalanceClassTypeList() {
        return accountBalanceClassTypeList;
    }

    public void setAccountBalanceClassTypeList(List<AccountClassTypeInfo> accountBalanceClassTypeList) {
        this.accountBalanceClassTypeList = accountBalanceClassTypeList;
    }

    public PageInforBean<AccountClassTypeInfo> getAccountBalanceClassTypeListPage() {
        return accountBalanceClassTypeListPage;
    }

    public void setAccountBalanceClassTypeListPage(PageInforBean<AccountClassTypeInfo> accountBalanceClassTypeListPage) {
        this.accountBalanceClassTypeListPage = accountBalanceClassTypeListPage;
    }

    public String getAllConsumptionStr() {
        return allConsumptionStr;
    }

    public void setAllConsumptionStr(String allConsumptionStr) {
        this.allConsumptionStr = allConsumptionStr;
    }
}
