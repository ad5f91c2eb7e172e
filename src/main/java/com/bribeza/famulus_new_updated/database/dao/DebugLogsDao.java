package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.bribeza.famulus_new_updated.database.models.DebugLogs;

import java.util.List;

@Dao
public interface DebugLogsDao {
    @Insert
    void insert(DebugLogs debugLogs);

    @Insert
    void insert(List<DebugLogs> debugLogs);

    /**
     * Newest first by id, only rows still at status 1 (softDelete sets 0), and at most size rows.
     */
    @Query("SELECT * FROM debug_logs WHERE status = 1 ORDER BY id DESC Limit :size")
    LiveData<List<DebugLogs>> getLive(int size);

    /**
     * page is zero-based and offsets by page * size. For example, page 2 with size 20 skips 40
     * rows. where is a complete SQL condition, e.g. "status = 1", which the implementation puts
     * into the statement's text in place of :where rather than binding it as a value.
     */
    @Query("SELECT * FROM debug_logs WHERE :where ORDER BY id DESC Limit :size OFFSET :page * :size")
    public List<DebugLogs> get(int page, int size, String where);

    @Query("DELETE FROM debug_logs")
    void delete();

    @Query("UPDATE debug_logs SET status = 0")
    void softDelete();


    @RawQuery
    List<DebugLogs> get(SimpleSQLiteQuery query);
}
