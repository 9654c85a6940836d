/*
 * Keeps viewing records in the local end_play table and uploads them in batches. A play starts
 * with initUpdateVideoDetail, is written repeatedly by preInsertVideoInfo, and is reported by the
 * upload methods, which read pending rows through getPending, send them, and call markUploaded on
 * success. Reads, writes and marking share one class lock, but the network call runs outside that
 * lock, so markUploaded checks show_length to detect rows that changed during the upload.
 */
package com.norsatec.common_lib.dao.manager;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayBatchDto;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.LocalDbHelper;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 观看记录：播放时定期写入本地库，之后按批上传（PlayApi.endPlayBatch），上传成功的行标记为已上传。
 * 一次播放对应一行；该行上传后继续观看时另起一行，只记上传之后新增的时长，
 * 所以每行的 showLength 都只被服务端计算一次。
 */
public class EndPlayInforManager {
    private static final String TABLE = LocalDbHelper.TABLE_END_PLAY;
    /**
     * This column order fixes the cursor indices used in query. base_length is left out, so the
     * DTO carries only show_length.
     */
    private static final String COLUMNS = "id, user_id, project_id, course_id, play_uuid, time_type, show_length, "
            + "position, video_length, completed, update_time, is_updated";

    /**
     * 为本次播放生成一条（尚未入库的）记录
     */
    public static EndPlayDto initUpdateVideoDetail(CourseVideoInfor info) {
        // The record is only built here, with a null id; the first preInsertVideoInfo call inserts
        // it.
        EndPlayDto dto = new EndPlayDto();
        dto.setUserId(UserPreference.getUserId());
        dto.setProjectId(UserPreference.getMemberId());
        if (info != null) {
            // A null course id stays null instead of becoming the text "null".
            dto.setCourseId(info.getCourseId() == null ? null : String.valueOf(info.getCourseId()));
            dto.setPlayUuid(info.getPlayUuid());
            dto.setTimeType(info.getTimeType());
            dto.setVideoLength(info.getVideoLength());
        }
        return dto;
    }

    /**
     * 写入/更新本次播放的记录
     *
     * @param videoLength 视频时长（秒）
     * @param position    播放位置（秒）
     * @param isCompleted 是否播放完
     * @param watched     本次播放累计计时（秒，按倍速折算）
     */
    public static synchronized void preInsertVideoInfo(EndPlayDto dto, int videoLength, int position, boolean isCompleted, float watched) {
        if (dto == null) {
            return;
        }
        // Truncates toward zero, so 37.9 seconds counts as 37.
        int total = (int) watched;
        SQLiteDatabase db = LocalDbHelper.getInstance().getWritableDatabase();
        Long id = dto.getId();
        int base = 0;
        // Without an id there is nothing to look up and base stays 0, so the first write inserts a
        // row holding the full time.
        if (id != null) {
            try (Cursor c = db.rawQuery("SELECT is_updated, base_length, show_length FROM " + TABLE + " WHERE id = ?",
                    new String[]{String.valueOf(id)})) {
                if (!c.moveToFirst()) {
                    // The row is no longer in the table, so a new row is inserted.
                    id = null;
                } else if (c.getInt(0) == 1) {
                    //已上传：另起一行，只记之后新增的时长
                    base = c.getInt(1) + c.getInt(2);
                    // Example: a row uploaded with base 0 and show 30 gives base 30, so a later
                    // total of 50 writes a new row with show 20.
                    id = null;
                } else {
                    base = c.getInt(1);
                }
            }
        }
        // Clamped at zero, so a total below base stores 0 and never a negative length.
        int showLength = Math.max(total - base, 0);
        // Skips creating an empty follow-up row when nothing has been watched since the upload. A
        // dto that never had an id still gets its first row, even at 0.
        if (id == null && showLength == 0 && dto.getId() != null) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        ContentValues values = new ContentValues();
        values.put("user_id", dto.getUserId());
        values.put("project_id", dto.getProjectId());
        values.put("course_id", dto.getCourseId());
        values.put("play_uuid", dto.getPlayUuid());
        values.put("time_type", dto.getTimeType());
        values.put("base_length", base);
        values.put("show_length", showLength);
        values.put("position", position);
        values.put("video_length", videoLength);
        values.put("completed", isCompleted ? 1 : 0);
        values.put("update_time", now);
        // Every write resets the row to not uploaded, so the next getPending picks it up.
        values.put("is_updated", 0);
        if (id == null) {
            id = db.insert(TABLE, null, values);
            dto.setId(id);
        } else {
            db.update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
        }
        dto.setPosition(position);
        dto.setVideoLength(videoLength);
        dto.setCompleted(isCompleted);
        dto.setUpdateTime(now);
        dto.setIsUpdated(false);
    }

    /**
     * 本地全部记录，新的在前
     */
    public static List<EndPlayDto> getAllEndPlayDtos() {
        // Not filtered by user or by upload state.
        return query(null, null);
    }

    /**
     * 先上传当前用户未上传的记录（videoType 为 -1 时全部，否则只传该时间类型的），成功后继续 next；
     * 服务端拒绝时返回同样 code/msg 的失败结果，不再请求 next
     */
    public static Observable<ComRespose<CourseVideoInfor>> dealWithEndPlayBatch(PlayApi api, String clientCode, int videoType,
                                                                                Observable<ComRespose<CourseVideoInfor>> next) {
        // defer reads the pending rows at subscription time, not when this Observable is built, so
        // rows written in between are included.
        return Observable.defer(() -> {
            List<EndPlayDto> pending = getPending(videoType);
            if (pending.isEmpty()) {
                // With nothing to upload, next is returned unchanged and no request is sent.
                return next;
            }
            // A network error passes on as an error, and next is then not subscribed.
            return api.endPlayBatch(new EndPlayBatchDto(clientCode, pending)).flatMap(response -> {
                if (response != null && response.success) {
                    markUploaded(pending);
                    return next;
                }
                // With a null response only success is set to false, and code and msg keep the
                // values a new ComRespose starts with.
                ComRespose<CourseVideoInfor> failed = new ComRespose<>();
                failed.success = false;
                if (response != null) {
                    failed.code = response.code;
                    failed.msg = response.msg;
                }
                return Observable.just(failed);
            });
        });
    }

    /**
     * 同 dealWithEndPlayBatch。isPlaying 为 true 时请求的课程正在播放，
     * 它的记录也在未上传的记录里，一并先上传
     */
    public static Observable<ComRespose<CourseVideoInfor>> dealWithEndPlayBatchBase(PlayApi api, String clientCode, boolean isPlaying, int videoType,
                                                                                    Observable<ComRespose<CourseVideoInfor>> next) {
        // Passes the same api, client code, videoType and next straight through.
        return dealWithEndPlayBatch(api, clientCode, videoType, next);
    }

    /**
     * 在后台上传当前用户全部未上传的记录
     */
    public static void dealWithEndPlayBatchSingle(PlayApi api, String clientCode) {
        // Runs on the io scheduler and nothing waits for it; a false result is dropped, and errors
        // are only printed.
        uploadPending(api, clientCode).subscribeOn(Schedulers.io())
                .subscribe(ok -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 上传当前用户全部未上传的记录，发出是否成功（没有记录时为 true）
     */
    public static Observable<Boolean> uploadPending(PlayApi api, String clientCode) {
        return Observable.defer(() -> {
            List<EndPlayDto> pending = getPending(-1);
            if (pending.isEmpty()) {
                return Observable.just(true);
            }
            // A rejection becomes false instead of a failed response, while network errors still
            // pass through as errors.
            return api.endPlayBatch(new EndPlayBatchDto(clientCode, pending)).map(response -> {
                if (response != null && response.success) {
                    markUploaded(pending);
                    return true;
                }
                return false;
            });
        });
    }

    private static List<EndPlayDto> getPending(int videoType) {
        String userId = UserPreference.getUserId();
        // With no user id nothing is pending, so the upload methods go straight on.
        if (userId == null) {
            return new ArrayList<>();
        }
        if (videoType == -1) {
            // show_length > 0 skips rows with nothing to report, such as a first write at 0
            // seconds.
            return query("is_updated = 0 AND show_length > 0 AND user_id = ?", new String[]{userId});
        }
        // videoType is matched against time_type, and SQLite's column affinity converts the text
        // argument for the comparison with the integer column.
        return query("is_updated = 0 AND show_length > 0 AND user_id = ? AND time_type = ?",
                new String[]{userId, String.valueOf(videoType)});
    }

    /**
     * 标记已上传；上传期间又被更新的行（时长变了）保持未上传，只留上传之后新增的时长
     */
    private static synchronized void markUploaded(List<EndPlayDto> uploaded) {
        SQLiteDatabase db = LocalDbHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_updated", 1);
        for (EndPlayDto dto : uploaded) {
            // Marks only rows that still hold the uploaded length. For example, a row sent with 30
            // and still at 30 becomes uploaded.
            db.update(TABLE, values, "id = ? AND show_length = ?",
                    new String[]{String.valueOf(dto.getId()), String.valueOf(dto.getShowLength())});
            // Runs after the first update, so rows just marked no longer match is_updated = 0. A
            // row that grew during the upload, say from 30 to 40, gets base raised by 30 and show
            // set to 40 - 30 = 10. Only the 10 new seconds stay pending, and the next
            // preInsertVideoInfo measures against the raised base.
            db.execSQL("UPDATE " + TABLE + " SET base_length = base_length + ?, show_length = show_length - ?"
                            + " WHERE id = ? AND is_updated = 0 AND show_length <> ?",
                    new Object[]{dto.getShowLength(), dto.getShowLength(), dto.getId(), dto.getShowLength()});
        }
        // Sent once per call, even when no row matched.
        LocalBroadcastManager.getInstance(AppUtils.getApp())
                .sendBroadcast(new Intent(GlobalContent.BROADCAST_ACTION.PLAYBATCH_UPLOAD_COMPLETE));
    }

    private static synchronized List<EndPlayDto> query(String selection, String[] args) {
        List<EndPlayDto> list = new ArrayList<>();
        SQLiteDatabase db = LocalDbHelper.getInstance().getReadableDatabase();
        // Newest rows come first, because AUTOINCREMENT ids grow with each insert.
        String sql = "SELECT " + COLUMNS + " FROM " + TABLE + (selection == null ? "" : " WHERE " + selection) + " ORDER BY id DESC";
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                EndPlayDto dto = new EndPlayDto();
                dto.setId(c.getLong(0));
                dto.setUserId(c.getString(1));
                dto.setProjectId(c.getString(2));
                dto.setCourseId(c.getString(3));
                dto.setPlayUuid(c.getString(4));
                dto.setTimeType(c.getInt(5));
                dto.setShowLength(c.getInt(6));
                dto.setPosition(c.getInt(7));
                dto.setVideoLength(c.getInt(8));
                dto.setCompleted(c.getInt(9) == 1);
                dto.setUpdateTime(c.getString(10));
                dto.setIsUpdated(c.getInt(11) == 1);
                list.add(dto);
            }
        }
        return list;
    }
}
