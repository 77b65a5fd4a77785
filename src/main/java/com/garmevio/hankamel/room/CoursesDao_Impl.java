/*
 * Maps Course objects to and from rows of the SQLite `course` table through the androidx Room
 * library, with twelve columns bound and read in one fixed order. The constructor builds four
 * statement adapters that share the database handle: two inserts that differ only in their
 * conflict clause, a delete keyed by id, and an update keyed by id. Each write method wraps its
 * adapter call in a transaction that commits only when the call returns normally. The two read
 * methods run a raw SELECT and copy every column of a cursor row into a new Course.
 */
package com.garmevio.hankamel.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmevio.hankamel.Models.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls that pass a Course or a List<Course>
 * into them would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class CoursesDao_Impl implements CoursesDao {
  /**
   * Shared by every adapter and every method; all writes open and close their transactions on this
   * handle, and both reads query through it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads. OR ABORT makes a constraint conflict throw, which skips the
   * commit, so nothing from that call is kept.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourse;

  /**
   * Used only by insertAccounts. OR REPLACE deletes any row that conflicts with the new one and
   * then writes the new row, so a clash overwrites instead of throwing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourse_1;

  /**
   * Deletes by id alone, so only getId() of the passed Course matters here.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourse;

  /**
   * Rewrites all twelve columns of the row whose id matches the Course's own id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourse;

  public CoursesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `course`(`id`,`title`,`thumbnail`,`price`,`instructor`,`rating`,`totalNumberRating`,`numberOfEnrollment`,`shareableLink`,`courseOverviewProvider`,`courseOverviewUrl`,`isPrivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 12 must follow the column list in createQuery exactly; reordering
      // either side without the other writes values into the wrong columns.
      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull because bindString does not accept null; the column
        // then holds SQL NULL, which getString reads back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getInstructor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstructor());
        }
        // Rating, the two counts and id are primitives, so they are bound without null checks;
        // rating is bound as a double.
        stmt.bindDouble(6, value.getRating());
        stmt.bindLong(7, value.getTotalNumberRating());
        stmt.bindLong(8, value.getNumberOfEnrollment());
        if (value.getShareableLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareableLink());
        }
        if (value.getCourseOverviewProvider() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseOverviewProvider());
        }
        if (value.getCourseOverviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCourseOverviewUrl());
        }
        // isPrivate is stored as an integer column and read back with getInt in both queries.
        stmt.bindLong(12, value.isPrivate());
      }
    };
    // Binding is identical to the OR ABORT adapter above; only the conflict clause in the SQL
    // differs, so any column change must be made in both.
    this.__insertionAdapterOfCourse_1 = new EntityInsertionAdapter<Course>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `course`(`id`,`title`,`thumbnail`,`price`,`instructor`,`rating`,`totalNumberRating`,`numberOfEnrollment`,`shareableLink`,`courseOverviewProvider`,`courseOverviewUrl`,`isPrivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getInstructor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstructor());
        }
        stmt.bindDouble(6, value.getRating());
        stmt.bindLong(7, value.getTotalNumberRating());
        stmt.bindLong(8, value.getNumberOfEnrollment());
        if (value.getShareableLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareableLink());
        }
        if (value.getCourseOverviewProvider() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseOverviewProvider());
        }
        if (value.getCourseOverviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCourseOverviewUrl());
        }
        stmt.bindLong(12, value.isPrivate());
      }
    };
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      public String createQuery() {
        return "DELETE FROM `course` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      public String createQuery() {
        // For a Course with id 5, placeholders 1 to 12 take its field values (id included) and
        // placeholder 13 takes 5 in the WHERE clause, so the row with id 5 is overwritten; if no
        // such row exists, no row changes and no error is raised.
        return "UPDATE OR ABORT `course` SET `id` = ?,`title` = ?,`thumbnail` = ?,`price` = ?,`instructor` = ?,`rating` = ?,`totalNumberRating` = ?,`numberOfEnrollment` = ?,`shareableLink` = ?,`courseOverviewProvider` = ?,`courseOverviewUrl` = ?,`isPrivate` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getInstructor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstructor());
        }
        stmt.bindDouble(6, value.getRating());
        stmt.bindLong(7, value.getTotalNumberRating());
        stmt.bindLong(8, value.getNumberOfEnrollment());
        if (value.getShareableLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareableLink());
        }
        if (value.getCourseOverviewProvider() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseOverviewProvider());
        }
        if (value.getCourseOverviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCourseOverviewUrl());
        }
        stmt.bindLong(12, value.isPrivate());
        // The 13th placeholder is the WHERE key, bound from the same getId() as placeholder 1, so
        // the SET of `id` always writes back the value it matched on.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public void insert(final Course item) {
    // Every write follows the same order: begin, run the adapter, mark success, and end in
    // finally. If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Course... item) {
    __db.beginTransaction();
    try {
      // All varargs items are inserted inside one transaction, so one conflicting item under OR
      // ABORT discards the whole batch; an empty array runs no statement and commits nothing.
      __insertionAdapterOfCourse.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccounts(final List<Course> items) {
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, unlike both insert overloads, so existing rows that conflict
      // are replaced rather than causing a failure.
      __insertionAdapterOfCourse_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Course item) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is ignored here; a Course whose id has no
      // row is a silent no-op.
      __deletionAdapterOfCourse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Course item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCourse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Course... item) {
    __db.beginTransaction();
    try {
      // All items are updated in one transaction; an OR ABORT conflict on any of them rolls back
      // the updates already run in this call.
      __updateAdapterOfCourse.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Course> getAll() {
    final String _sql = " SELECT * FROM course ";
    // The query takes no arguments, hence a count of 0; the pooled statement must be released in
    // finally once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a named column, so a schema that drops one fails here rather than mid-row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfInstructor = _cursor.getColumnIndexOrThrow("instructor");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfTotalNumberRating = _cursor.getColumnIndexOrThrow("totalNumberRating");
      final int _cursorIndexOfNumberOfEnrollment = _cursor.getColumnIndexOrThrow("numberOfEnrollment");
      final int _cursorIndexOfShareableLink = _cursor.getColumnIndexOrThrow("shareableLink");
      final int _cursorIndexOfCourseOverviewProvider = _cursor.getColumnIndexOrThrow("courseOverviewProvider");
      final int _cursorIndexOfCourseOverviewUrl = _cursor.getColumnIndexOrThrow("courseOverviewUrl");
      final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        // getString returns null for a NULL column, matching the bindNull path used on write.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpInstructor;
        _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
        final float _tmpRating;
        // Rating was written with bindDouble but is read back with getFloat.
        _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        final int _tmpTotalNumberRating;
        _tmpTotalNumberRating = _cursor.getInt(_cursorIndexOfTotalNumberRating);
        final int _tmpNumberOfEnrollment;
        _tmpNumberOfEnrollment = _cursor.getInt(_cursorIndexOfNumberOfEnrollment);
        final String _tmpShareableLink;
        _tmpShareableLink = _cursor.getString(_cursorIndexOfShareableLink);
        final String _tmpCourseOverviewProvider;
        _tmpCourseOverviewProvider = _cursor.getString(_cursorIndexOfCourseOverviewProvider);
        final String _tmpCourseOverviewUrl;
        _tmpCourseOverviewUrl = _cursor.getString(_cursorIndexOfCourseOverviewUrl);
        final int _tmpIsPrivate;
        _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate);
        // Constructor arguments follow the same column order as the insert and update statements.
        _item = new Course(_tmpId,_tmpTitle,_tmpThumbnail,_tmpPrice,_tmpInstructor,_tmpRating,_tmpTotalNumberRating,_tmpNumberOfEnrollment,_tmpShareableLink,_tmpCourseOverviewProvider,_tmpCourseOverviewUrl,_tmpIsPrivate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run in finally, so they also happen when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Course getItemById(final String courseId) {
    // The id is matched with LIKE against a string. For "12", the row with id 12 matches as text;
    // for "1%", ids 1, 10, 11 and so on all match, and only the first row the cursor returns is
    // used.
    final String _sql = " SELECT * FROM course WHERE id like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null courseId binds SQL NULL; a LIKE against NULL is never true, so no row matches and the
    // method returns null.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfInstructor = _cursor.getColumnIndexOrThrow("instructor");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfTotalNumberRating = _cursor.getColumnIndexOrThrow("totalNumberRating");
      final int _cursorIndexOfNumberOfEnrollment = _cursor.getColumnIndexOrThrow("numberOfEnrollment");
      final int _cursorIndexOfShareableLink = _cursor.getColumnIndexOrThrow("shareableLink");
      final int _cursorIndexOfCourseOverviewProvider = _cursor.getColumnIndexOrThrow("courseOverviewProvider");
      final int _cursorIndexOfCourseOverviewUrl = _cursor.getColumnIndexOrThrow("courseOverviewUrl");
      final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
      final Course _result;
      // Only the first row is read, even if the pattern matched several rows.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpInstructor;
        _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
        final float _tmpRating;
        _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        final int _tmpTotalNumberRating;
        _tmpTotalNumberRating = _cursor.getInt(_cursorIndexOfTotalNumberRating);
        final int _tmpNumberOfEnrollment;
        _tmpNumberOfEnrollment = _cursor.getInt(_cursorIndexOfNumberOfEnrollment);
        final String _tmpShareableLink;
        _tmpShareableLink = _cursor.getString(_cursorIndexOfShareableLink);
        final String _tmpCourseOverviewProvider;
        _tmpCourseOverviewProvider = _cursor.getString(_cursorIndexOfCourseOverviewProvider);
        final String _tmpCourseOverviewUrl;
        _tmpCourseOverviewUrl = _cursor.getString(_cursorIndexOfCourseOverviewUrl);
        final int _tmpIsPrivate;
        _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate);
        _result = new Course(_tmpId,_tmpTitle,_tmpThumbnail,_tmpPrice,_tmpInstructor,_tmpRating,_tmpTotalNumberRating,_tmpNumberOfEnrollment,_tmpShareableLink,_tmpCourseOverviewProvider,_tmpCourseOverviewUrl,_tmpIsPrivate);
      } else {
        // An empty result gives null rather than throwing, so callers must check the return value
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
