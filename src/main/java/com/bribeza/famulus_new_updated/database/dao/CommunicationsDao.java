/*
 * Declares the Room queries for the communications table, which Room turns into an implementation.
 * Rows are soft-deleted through a deleted flag, and every listing query counts a deleted value
 * that is NULL or 0 as live. Rows move through status strings such as 'new', 'pending' and
 * 'unclaimed'. received sets a row's status and its receipt flag by uid, and receipt then excludes
 * the row from pending(int). The grouped queries build per-message or per-uid summaries within a
 * date range for one company. The CommandItem queries join users so that each row carries an
 * employee name.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.CommandItem;
import com.bribeza.famulus_new_updated.database.models.Communications;

import java.util.List;

@Dao
public interface CommunicationsDao {
    /**
     * ABORT makes a conflicting insert throw, and the row is not written.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Communications communications);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<Communications> communications);

    @Delete
    void delete(Communications communications);

    /**
     * Matches on uid rather than id, so every row that shares the uid gets the new status and
     * receipt = 1.
     */
    @Query("UPDATE communications SET status = :status, receipt = 1 WHERE uid = :uid")
    void received(String uid, String status);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Communications communications);

    /**
     * Returns the first matching row, or null when there is none.
     */
    @Query("SELECT * FROM communications WHERE id = :id LIMIT 1")
    Communications get(int id);

    @Query("SELECT * FROM communications WHERE uid = :uid LIMIT 1")
    Communications get(String uid);

    /**
     * Excludes only rows flagged deleted = 1; a NULL flag counts as live.
     */
    @Query("SELECT * FROM communications WHERE deleted IS NULL OR deleted = 0")
    LiveData<List<Communications>> getLive();

    /**
     * The uid parameter is compared with the uid column and id with collation_id; a row that
     * matches either one is returned.
     */
    @Query("SELECT * FROM communications WHERE uid = :uid OR collation_id = :id LIMIT 1")
    Communications get(int id, int uid);

    /**
     * Returns a count, not a flag; a result above 0 means at least one unclaimed row has this uid.
     */
    @Query("SELECT COUNT(*) FROM communications " +
            "WHERE uid = :uid AND status = 'unclaimed'")
    int exist1(String uid);

    // Soft delete: the row is only flagged as deleted
    @Query("UPDATE communications SET deleted = 1 WHERE id = :id")
    void delete(int id);

    /**
     * Physically removes every row, unlike delete(int), which only sets the flag.
     */
    @Query("DELETE FROM communications")
    void delete();

    @Query("SELECT * FROM communications WHERE status = 'pending' AND (deleted IS NULL OR deleted = 0)")
    List<Communications> pending();

    /**
     * Adds receipt NULL or 0, so rows already marked by received no longer appear.
     */
    @Query("SELECT * FROM communications WHERE status = 'pending' AND (receipt IS NULL OR receipt = 0) AND (deleted IS NULL OR deleted = 0)")
    List<Communications> pending(int userId);

    /**
     * EXISTS yields 1 or 0, not a count, and it also considers soft-deleted rows.
     */
    @Query("SELECT EXISTS(SELECT id FROM communications WHERE status = 'pending')")
    int pendingCount();

    /**
     * GROUP_CONCAT joins the group's uids with commas. The CASE has no ELSE, so rows whose status
     * is not 'new' or 'pending' give NULL, and COUNT skips them. date() drops the time part, so a
     * row late on the dateTo day is still inside the BETWEEN range.
     */
    @Query("SELECT message_id, message, GROUP_CONCAT(uid) AS uid, COUNT(CASE WHEN status = 'new' OR status = 'pending' THEN id END) AS newCount FROM communications WHERE company_id = :companyId AND message IS NOT NULL AND message_id IS NOT NULL AND date_time IS NOT NULL AND (deleted is NULL OR deleted = 0) AND date(date_time) BETWEEN date(:dateFrom) AND date(:dateTo) GROUP BY message_id, message ORDER BY message ASC")
    LiveData<List<Communications>> getMessage(int companyId, String dateFrom, String dateTo, int deleted);

    /**
     * Count(*) here counts every row of the uid group, whatever its status.
     */
    @Query("SELECT id, table_id, Count(*) AS newCount, dining_id, uid, message, message_id, status FROM communications WHERE company_id = :companyId AND uid IS NOT NULL AND message IS NOT NULL AND message_id IS NOT NULL AND date_time IS NOT NULL" +
            " AND (deleted is NULL OR deleted = 0) AND date(date_time) BETWEEN date(:dateFrom) AND date(:dateTo) GROUP BY uid ORDER BY time(date_time) ASC")
    LiveData<List<Communications>> getProductsLive(int companyId, String dateFrom, String dateTo);

    /**
     * Same filters as getProductsLive, but newCount counts only rows in 'new' or 'pending' status.
     */
    @Query("SELECT id, table_id, COUNT(CASE WHEN status = 'new' OR status = 'pending' THEN id END) AS newCount, dining_id, uid, message, message_id, status FROM communications WHERE company_id = :companyId AND uid IS NOT NULL AND message IS NOT NULL AND message_id IS NOT NULL AND date_time IS NOT NULL" +
            " AND (deleted is NULL OR deleted IS 0) AND date(date_time) BETWEEN date(:dateFrom) AND date(:dateTo) GROUP BY uid ORDER BY time(date_time) ASC")
    List<Communications> getProducts(int companyId, String dateFrom, String dateTo);

    /**
     * The LEFT JOIN keeps communications that have no matching user, with employeeName left NULL.
     * Rows with a NULL table_id pass the table filter. The ORDER BY first puts rows whose table_id
     * equals '' at the top, then sorts by table_id descending and then by message.
     */
    @Query("SELECT c.id, c.collation_id, c.uid, c.message, c.date_time, c.table_id, c.people_num, c.created_at, c.category_id, c.status, u.employeeName" +
            " FROM communications c LEFT JOIN users u ON c.user_id = u.id WHERE c.uid IS NOT NULL AND message IS NOT NULL AND message_id IS NOT NULL AND date_time IS NOT NULL" +
            " AND (deleted IS NULL OR deleted = 0) AND date(date_time) BETWEEN date(:startDate) AND date(:endDate) AND (table_id IN (:tables) OR table_id IS NULL) ORDER BY c.table_id = '' DESC, c.table_id DESC, message ASC")
    List<CommandItem> get(List<Integer> tables, List<Integer> category, String startDate, String endDate);

    /**
     * Adds a company filter and requires category_id to be in the given list, so a row with a NULL
     * category_id is never returned.
     */
    @Query("SELECT c.id, c.collation_id, c.uid, c.message, c.date_time, c.table_id, c.people_num, c.created_at, c.category_id, c.status, u.employeeName" +
            " FROM communications c LEFT JOIN users u ON c.user_id = u.user_id WHERE c.company_id = :companyId AND c.uid IS NOT NULL AND message IS NOT NULL AND message_id IS NOT NULL AND date_time IS NOT NULL" +
            " AND (deleted IS NULL OR deleted = 0) AND date(date_time) BETWEEN date(:startDate) AND date(:endDate) AND (table_id IN (:tables) OR table_id IS NULL) AND c.category_id IN (:categories)" +
            " ORDER BY c.table_id = '' DESC, c.table_id DESC, message ASC")
    LiveData<List<CommandItem>> getLive(List<Integer> tables, List<Integer> categories, String startDate, String endDate, int companyId);
}
