/*
 * Stores accounts that logged in successfully, with their last login time, and returns the most
 * recent accounts starting with a typed prefix. The single instance holds no state; every call
 * goes straight to the history_account table through LocalDbHelper.
 */
package com.norsatec.common_lib.dao.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norsatec.common_lib.bean.accountInfor.HistoryAccountInfor;
import com.norsatec.common_lib.dao.LocalDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号，登录时按输入前缀联想
 */
public class HistoryAccountInforManager {
    private static final int MAX_RESULT = 10;
    private static HistoryAccountInforManager instance;

    public static synchronized HistoryAccountInforManager getInstance() {
        if (instance == null) {
            instance = new HistoryAccountInforManager();
        }
        return instance;
    }

    /**
     * 以 prefix 开头的账号，最近登录的在前
     */
    public List<HistoryAccountInfor> searchHistoryAccounts(String prefix) {
        List<HistoryAccountInfor> list = new ArrayList<>();
        // The backslash is escaped first so the backslashes added for % and _ are not doubled. For
        // example, "a_b" becomes "a\_b%" and matches the underscore literally, while a null prefix
        // becomes "%" and matches every account.
        String like = (prefix == null ? "" : prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")) + "%";
        SQLiteDatabase db = LocalDbHelper.getInstance().getReadableDatabase();
        // Returns at most MAX_RESULT rows, most recent login first.
        try (Cursor c = db.rawQuery("SELECT id, account FROM " + LocalDbHelper.TABLE_HISTORY_ACCOUNT
                        + " WHERE account LIKE ? ESCAPE '\\' ORDER BY last_login DESC LIMIT " + MAX_RESULT,
                new String[]{like})) {
            while (c.moveToNext()) {
                list.add(new HistoryAccountInfor(c.getLong(0), c.getString(1)));
            }
        }
        return list;
    }

    /**
     * 记录登录成功的账号
     */
    public void saveHistoryAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SQLiteDatabase db = LocalDbHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_login", System.currentTimeMillis());
        // Updating first refreshes the time of a known account. A new row is inserted only when no
        // row changed, and the UNIQUE account column keeps one row per account.
        int rows = db.update(LocalDbHelper.TABLE_HISTORY_ACCOUNT, values, "account = ?", new String[]{account});
        if (rows == 0) {
            values.put("account", account);
            db.insert(LocalDbHelper.TABLE_HISTORY_ACCOUNT, null, values);
        }
    }
}
