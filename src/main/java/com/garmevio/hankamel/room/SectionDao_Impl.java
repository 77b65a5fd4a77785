/*
 * Reads and writes Section rows through a RoomDatabase. The constructor builds four statement
 * adapters once. Each adapter holds one SQL string and binds a Section's fields to its positional
 * parameters. Each write method wraps a single adapter call in a transaction on the shared db.
 * Each read method runs a query and rebuilds Section objects column by column from the cursor.
 */
package com.garmevio.hankamel.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmevio.hankamel.Models.Section;

import java.util.ArrayList;
import java.util.List;

public final class SectionDao_Impl implements SectionDao {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR ABORT, so inserting a Section whose id already exists fails the statement
   * instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter insertionAdapterOfSection;

  /**
   * Binds exactly like the abort adapter but uses INSERT OR REPLACE, so an existing row with the
   * same id is removed and the new values take its place.
   */
  private final EntityInsertionAdapter insertionAdapterOfSectionReplace;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfSection;

  private final EntityDeletionOrUpdateAdapter updateAdapterOfSection;

  public SectionDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfSection = new EntityInsertionAdapter<Section>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Section`(`id`,`title`,`numberOfCompletedLessons`,`courseId`,`totalDuration`,`lessonCounterStarts`,`lessonCounterEnds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Parameter positions must follow the column order in createQuery. Null strings are bound
        // as SQL NULL explicitly instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getNumberOfCompletedLessons());
        stmt.bindLong(4, value.getCourseId());
        if (value.getTotalDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTotalDuration());
        }
        stmt.bindLong(6, value.getLessonCounterStarts());
        stmt.bindLong(7, value.getLessonCounterEnds());
      }
    };
    this.insertionAdapterOfSectionReplace = new EntityInsertionAdapter<Section>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Section`(`id`,`title`,`numberOfCompletedLessons`,`courseId`,`totalDuration`,`lessonCounterStarts`,`lessonCounterEnds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getNumberOfCompletedLessons());
        stmt.bindLong(4, value.getCourseId());
        if (value.getTotalDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTotalDuration());
        }
        stmt.bindLong(6, value.getLessonCounterStarts());
        stmt.bindLong(7, value.getLessonCounterEnds());
      }
    };
    this.deletionAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Section` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Only the id is bound, so any Section with a matching id deletes the row, whatever its
        // other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Section` SET `id` = ?,`title` = ?,`numberOfCompletedLessons` = ?,`courseId` = ?,`totalDuration` = ?,`lessonCounterStarts` = ?,`lessonCounterEnds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getNumberOfCompletedLessons());
        stmt.bindLong(4, value.getCourseId());
        if (value.getTotalDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTotalDuration());
        }
        stmt.bindLong(6, value.getLessonCounterStarts());
        stmt.bindLong(7, value.getLessonCounterEnds());
        // Parameter 8 feeds the WHERE clause with the same id as parameter 1, so the id column is
        // rewritten with its own value. A Section whose id has no row changes nothing.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insert(Section section) {
    // setTransactionSuccessful is reached only if the insert returns normally. If it throws,
    // endTransaction in the finally block rolls the transaction back.
    db.beginTransaction();
    try {
      insertionAdapterOfSection.insert(section);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(Section... sections) {
    db.beginTransaction();
    try {
      // All rows share one transaction. Inserting ids 1, 2, 1 aborts on the third, and the
      // exception rolls back rows 1 and 2 as well.
      insertionAdapterOfSection.insert(sections);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertMyCourse(List<Section> sections) {
    db.beginTransaction();
    try {
      // With REPLACE, rows already stored under the same ids are overwritten. If an id appears
      // twice in the list, the later element wins because rows are written in list order.
      insertionAdapterOfSectionReplace.insert(sections);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Section section) {
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is dropped here.
      deletionAdapterOfSection.handle(section);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Section section) {
    db.beginTransaction();
    try {
      updateAdapterOfSection.handle(section);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Section... sections) {
    db.beginTransaction();
    try {
      // Every section is updated inside the one transaction, so a failure on any element undoes
      // the updates made before it.
      updateAdapterOfSection.handleMultiple(sections);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Section> getAll() {
    final String _sql = " SELECT * FROM section ";
    // The acquired query object is released in the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = db.query(_statement);
    try {
      // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws if the
      // result set lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNumberOfCompletedLessons = _cursor.getColumnIndexOrThrow("numberOfCompletedLessons");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfLessonCounterStarts = _cursor.getColumnIndexOrThrow("lessonCounterStarts");
      final int _cursorIndexOfLessonCounterEnds = _cursor.getColumnIndexOrThrow("lessonCounterEnds");
      // An empty table gives an empty list, never null.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        // getString returns null for a NULL cell, which matches the nullable title and
        // totalDuration binds on the write side.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNumberOfCompletedLessons;
        _tmpNumberOfCompletedLessons = _cursor.getInt(_cursorIndexOfNumberOfCompletedLessons);
        final int _tmpCourseId;
        _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        final String _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getString(_cursorIndexOfTotalDuration);
        final int _tmpLessonCounterStarts;
        _tmpLessonCounterStarts = _cursor.getInt(_cursorIndexOfLessonCounterStarts);
        final int _tmpLessonCounterEnds;
        _tmpLessonCounterEnds = _cursor.getInt(_cursorIndexOfLessonCounterEnds);
        _item = new Section(_tmpId,_tmpTitle,_tmpNumberOfCompletedLessons,_tmpCourseId,_tmpTotalDuration,_tmpLessonCounterStarts,_tmpLessonCounterEnds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the statement is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Section> getItemByCourseId(Integer courseId) {
    // With no wildcard in the bound value, LIKE here matches rows whose courseId equals the
    // argument. A null courseId binds NULL, LIKE NULL never matches, and the result is an empty
    // list.
    final String _sql = " SELECT * FROM section WHERE courseId like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNumberOfCompletedLessons = _cursor.getColumnIndexOrThrow("numberOfCompletedLessons");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfLessonCounterStarts = _cursor.getColumnIndexOrThrow("lessonCounterStarts");
      final int _cursorIndexOfLessonCounterEnds = _cursor.getColumnIndexOrThrow("lessonCounterEnds");
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpNumberOfCompletedLessons;
        _tmpNumberOfCompletedLessons = _cursor.getInt(_cursorIndexOfNumberOfCompletedLessons);
        final int _tmpCourseId;
        _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        final String _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getString(_cursorIndexOfTotalDuration);
        final int _tmpLessonCounterStarts;
        _tmpLessonCounterStarts = _cursor.getInt(_cursorIndexOfLessonCounterStarts);
        final int _tmpLessonCounterEnds;
        _tmpLessonCounterEnds = _cursor.getInt(_cursorIndexOfLessonCounterEnds);
        _item = new Section(_tmpId,_tmpTitle,_tmpNumberOfCompletedLessons,_tmpCourseId,_tmpTotalDuration,_tmpLessonCounterStarts,_tmpLessonCounterEnds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
