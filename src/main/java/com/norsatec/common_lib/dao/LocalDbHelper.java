/*
 * SQLite helper for the app's single local database, which holds viewing records, past login
 * accounts and saved preference choices. The constructor is private, so callers go through
 * getInstance, which caches one helper tied to the current application context. onCreate builds
 * all three tables the first time the file is created, and the dao.manager classes read and write
 * them.
 */
package com.norsatec.common_lib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norsatec.common_lib.utils.baseUtils.AppUtils;

/**
 * 本地数据库：播放记录、登录过的账号、偏好设置
 */
public class LocalDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sqtwin_local.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_END_PLAY = "end_play";
    public static final String TABLE_HISTORY_ACCOUNT = "history_account";
    public static final String TABLE_PREFERENCE_SETTING = "preference_setting";

    private static LocalDbHelper instance;

    public static synchronized LocalDbHelper getInstance() {
        Context app = AppUtils.getApp();
        // Compares by reference. If AppUtils.getApp() now returns a different Context, the old
        // helper is closed and a new one is built on the new context.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new LocalDbHelper(app);
        }
        return instance;
    }

    private final Context context;

    private LocalDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // base_length exists only in the table, not in EndPlayDto. It holds the watch time already
        // reported before this row, and show_length is measured on top of it.
        db.execSQL("CREATE TABLE " + TABLE_END_PLAY + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_id TEXT,"
                + "project_id TEXT,"
                + "course_id TEXT,"
                + "play_uuid TEXT,"
                + "time_type INTEGER,"
                + "base_length INTEGER NOT NULL DEFAULT 0,"
                + "show_length INTEGER,"
                + "position INTEGER,"
                + "video_length INTEGER,"
                + "completed INTEGER,"
                + "update_time TEXT,"
                + "is_updated INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY_ACCOUNT + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "account TEXT NOT NULL UNIQUE,"
                + "last_login INTEGER)");
        // The primary key keeps one row per category, which saveMode relies on when it inserts
        // with CONFLICT_REPLACE.
        db.execSQL("CREATE TABLE " + TABLE_PREFERENCE_SETTING + " ("
                + "dict_type_code TEXT PRIMARY KEY,"
                + "code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
