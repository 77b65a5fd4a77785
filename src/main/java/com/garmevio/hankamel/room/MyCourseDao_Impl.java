/*
 * Runs the SQL behind MyCourseDao against a RoomDatabase. The constructor prepares three things: a
 * replacing insert for MyCourse rows, a shared statement that marks every row closed, and a
 * CoursesDao_Impl over the same database for the Course methods. insertMyCourse and deleteAll each
 * run in a transaction. The two reads acquire a pooled query and map each cursor row through one
 * converter. They always close the cursor and release the query in finally, even when mapping
 * throws.
 */
package com.garmevio.hankamel.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmevio.hankamel.Models.Course;
import com.garmevio.hankamel.Models.MyCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the MyCourse table. The insert, update and delete inherited from BaseDao act on
 * the course table, so they are handed on to a CoursesDao_Impl over the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyCourseDao_Impl implements MyCourseDao {
  // The database every statement and query runs against; it also opens and ends the transactions.
  private final RoomDatabase __db;

  // Binds 18 placeholders, one per column, in the order of the INSERT's column list.
  private final EntityInsertionAdapter<MyCourse> __insertionAdapterOfMyCourse;

  // Compiled once and reused; each acquire must be paired with a release so the next caller gets
  // the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Built on the same database, so Course writes and MyCourse writes go to one store.
  private final CoursesDao_Impl __coursesDao;

  public MyCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__coursesDao = new CoursesDao_Impl(__db);
    // OR REPLACE: a row whose id is already stored is replaced whole, isClosed included.
    this.__insertionAdapterOfMyCourse = new EntityInsertionAdapter<MyCourse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyCourse`(`id`,`title`,`thumbnail`,`price`,`instructor`,`rating`,`totalNumberRating`,`numberOfEnrollment`,`courseCompletion`,`totalNumberOfLessons`,`totalNumberOfCompletedLessons`,`shareableLink`,`courseOverviewProvider`,`courseOverviewUrl`,`org_enroll`,`isPrivate`,`sub_category`,`isClosed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCourse value) {
        // Placeholder numbers follow the INSERT's column order; a shift here would store values in
        // the wrong columns.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getTitle());
        bindText(stmt, 3, value.getThumbnail());
        bindText(stmt, 4, value.getPrice());
        bindText(stmt, 5, value.getInstructor());
        // The Float rating widens to a double, so 4.5f binds as 4.5.
        stmt.bindDouble(6, value.getRating());
        stmt.bindLong(7, value.getTotalNumberRating());
        stmt.bindLong(8, value.getNumberOfEnrollment());
        stmt.bindLong(9, value.getCourseCompletion());
        stmt.bindLong(10, value.getTotalNumberOfLessons());
        stmt.bindLong(11, value.getTotalNumberOfCompletedLessons());
        bindText(stmt, 12, value.getShareableLink());
        bindText(stmt, 13, value.getCourseOverviewProvider());
        bindText(stmt, 14, value.getCourseOverviewUrl());
        stmt.bindLong(15, value.getOrg_enroll());
        // Kotlin names the getter of an is-prefixed property after the property itself, so
        // isPrivate() and isClosed() read the Int columns.
        stmt.bindLong(16, value.isPrivate());
        bindText(stmt, 17, value.getSub_category());
        stmt.bindLong(18, value.isClosed());
      }
    };
    // The condition 1 == 1 matches every row, so one statement marks every stored course closed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are kept and only marked closed.
        return "update MyCourse set isClosed = 1 where 1 == 1";
      }
    };
  }

  // A null string is stored as SQL NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The BaseDao methods take Course, not MyCourse, and write the course table through
  // __coursesDao.
  @Override
  public void insert(final Course item) {
    __coursesDao.insert(item);
  }

  @Override
  public void insert(final Course... item) {
    __coursesDao.insert(item);
  }

  @Override
  public void update(final Course item) {
    __coursesDao.update(item);
  }

  @Override
  public void update(final Course... item) {
    __coursesDao.update(item);
  }

  @Override
  public void delete(final Course item) {
    __coursesDao.delete(item);
  }

  // The whole list goes in one transaction. If any insert throws, endTransaction runs without the
  // success mark and none of the list is kept. An empty list commits nothing.
  @Override
  public void insertMyCourse(final List<MyCourse> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyCourse.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool whether or not the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of updated rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Closed rows are listed too.
  @Override
  public List<MyCourse> getAll() {
    // Reads every row in the table.
    final String _sql = " SELECT * FROM MyCourse ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the cursor's row count, so the list never has to grow.
      final List<MyCourse> _result = new ArrayList<MyCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MyCourse(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyCourse getItemById(final Integer id) {
    // id is the primary key, so LIMIT 1 only ends the scan early.
    final String _sql = " SELECT * FROM MyCourse WHERE id = ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so null is returned.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false on an empty result, so an unknown id gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_MyCourse(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the row the cursor stands on, each column looked up by name.
  private MyCourse __entityCursorConverter_MyCourse(Cursor _cursor) {
    // Each column is looked up by name, and getColumnIndexOrThrow throws if one is missing. The
    // argument order must match MyCourse's constructor parameters.
    return new MyCourse(
        _cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("title")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("thumbnail")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("price")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("instructor")),
        _cursor.getFloat(_cursor.getColumnIndexOrThrow("rating")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("totalNumberRating")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("numberOfEnrollment")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("courseCompletion")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("totalNumberOfLessons")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("totalNumberOfCompletedLessons")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("shareableLink")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("courseOverviewProvider")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("courseOverviewUrl")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("org_enroll")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("isPrivate")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("sub_category")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("isClosed")));
  }
}
