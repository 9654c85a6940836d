/*
 * Fills one list row per account class type, showing its name, the remaining balance and the
 * amount already consumed. It does this through the shared adapter's convert callback.
 */
package com.renvenia.sqtwin.ui1.personal.adapter;

import android.content.Context;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;

import java.util.List;

public class AccountClassAdapter extends CommonRecycleViewAdapter<AccountClassTypeInfo> {

    public AccountClassAdapter(Context context, int layoutId, List<AccountClassTypeInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, AccountClassTypeInfo item, int position) {

        helper.setText(R.id.tvName, item.getClassTypeName());
        // The labels are prefixed with "剩余" (remaining) and "已学习" (studied). The values come
        // preformatted as strings from the bean.
        helper.setText(R.id.tvTime, "剩余" + item.getBalanceStr());
        helper.setText(R.id.tvStudyTime, "已学习" + item.getConsumptionStr());

    }

}
