/*
 * Stores and reads lesson records in the LessonSchema table of a Room database, implementing the
 * LessonSchemaDao interface. The constructor builds four entity adapters and two shared
 * statements, all tied to the one database held in __db. Each write method wraps its adapter or
 * statement in a begin, mark-successful, end transaction, so a thrown error rolls back everything
 * that call wrote. Writes bind the entity's nullable fields to fifteen columns and store its
 * Boolean fields as 1 or 0. Both query methods walk a cursor and rebuild LessonSchema objects with
 * the reverse mapping, releasing pooled statements and queries in finally blocks.
 */
package com.garmevio.hankamel.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmevio.hankamel.JSONSchemas.LessonSchema;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class LessonSchemaDao_Impl implements LessonSchemaDao {
  // Database that every adapter, shared statement and query below runs against; each write method
  // begins and ends its own transaction on it.
  private final RoomDatabase __db;

  // Insert adapter used by both insert overloads; the OR ABORT clause makes a row that breaks a
  // table constraint throw, which skips setTransactionSuccessful and rolls the call back.
  private final EntityInsertionAdapter<LessonSchema> __insertionAdapterOfLessonSchema;

  // Second insert adapter, used only by insertAll; OR REPLACE removes any conflicting row and
  // writes the new one instead of failing.
  private final EntityInsertionAdapter<LessonSchema> __insertionAdapterOfLessonSchema_1;

  // Deletes by id alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<LessonSchema> __deletionAdapterOfLessonSchema;

  // Rewrites all fifteen columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<LessonSchema> __updateAdapterOfLessonSchema;

  // Reusable statement for changeLessonStatus; each acquire must be paired with a release so the
  // statement is handed back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfChangeLessonStatus;

  // Reusable statement for changeDownloadStatus, with the same acquire and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfChangeDownloadStatus;

  // Builds every adapter and statement up front; each one's createQuery supplies the SQL it runs,
  // and all of them share the database passed in here.
  public LessonSchemaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonSchema = new EntityInsertionAdapter<LessonSchema>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LessonSchema`(`id`,`title`,`duration`,`courseId`,`sectionId`,`videoType`,`videoUrl`,`lessonType`,`attachment`,`attachmentType`,`attachmentUrl`,`summary`,`userValidity`,`downloaded`,`isCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonSchema value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionId());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoType());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        if (value.getLessonType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonType());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachmentType());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachmentUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSummary());
        }
        final Integer _tmp;
        // Boolean to integer: true binds 1, false binds 0, and null stays NULL, so an unset
        // userValidity reads back as null rather than false.
        _tmp = value.getUserValidity() == null ? null : (value.getUserValidity() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // isCompleted is already an Integer, so it is bound as stored with no boolean conversion
        // and reads back as the same number.
        if (value.isCompleted() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isCompleted());
        }
      }
    };
    this.__insertionAdapterOfLessonSchema_1 = new EntityInsertionAdapter<LessonSchema>(__db) {
      @Override
      public String createQuery() {
        // Binds exactly like the first insert adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `LessonSchema`(`id`,`title`,`duration`,`courseId`,`sectionId`,`videoType`,`videoUrl`,`lessonType`,`attachment`,`attachmentType`,`attachmentUrl`,`summary`,`userValidity`,`downloaded`,`isCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonSchema value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionId());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoType());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        if (value.getLessonType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonType());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachmentType());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachmentUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSummary());
        }
        final Integer _tmp;
        _tmp = value.getUserValidity() == null ? null : (value.getUserValidity() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.isCompleted() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isCompleted());
        }
      }
    };
    this.__deletionAdapterOfLessonSchema = new EntityDeletionOrUpdateAdapter<LessonSchema>(__db) {
      @Override
      public String createQuery() {
        // With a null id the condition id = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `LessonSchema` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonSchema value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLessonSchema = new EntityDeletionOrUpdateAdapter<LessonSchema>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the fifteen SET values in column order, then the id in the WHERE
        // clause.
        return "UPDATE OR ABORT `LessonSchema` SET `id` = ?,`title` = ?,`duration` = ?,`courseId` = ?,`sectionId` = ?,`videoType` = ?,`videoUrl` = ?,`lessonType` = ?,`attachment` = ?,`attachmentType` = ?,`attachmentUrl` = ?,`summary` = ?,`userValidity` = ?,`downloaded` = ?,`isCompleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonSchema value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionId());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoType());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        if (value.getLessonType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonType());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachmentType());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachmentUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSummary());
        }
        final Integer _tmp;
        _tmp = value.getUserValidity() == null ? null : (value.getUserValidity() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.isCompleted() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isCompleted());
        }
        // Placeholder 16 is the WHERE id, taken from the same getter as placeholder 1, so the row
        // keeps its id; a null id matches no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfChangeLessonStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares text forms, and the bound number has no wildcards, so id 12 matches only a
        // row whose id is 12 and not 112; a null argument makes the condition NULL and updates no
        // row.
        final String _query = " UPDATE  lessonschema SET isCompleted = ? WHERE id like ? ";
        return _query;
      }
    };
    this.__preparedStmtOfChangeDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows the same way as the lesson-status update; downloaded receives 1, 0 or NULL.
        final String _query = " UPDATE  lessonschema SET downloaded = ? WHERE id like ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LessonSchema lessonSchema) {
    // setTransactionSuccessful is reached only if the insert returns normally; endTransaction in
    // finally then commits, or rolls back when an exception skipped that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLessonSchema.insert(lessonSchema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LessonSchema... lessonSchemas) {
    __db.beginTransaction();
    try {
      // All entities of the array share one transaction, so an aborting conflict on any of them
      // also undoes those inserted before it.
      __insertionAdapterOfLessonSchema.insert(lessonSchemas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LessonSchema> lessonSchemas) {
    __db.beginTransaction();
    try {
      // With OR REPLACE, if two entities in the list conflict with each other, only the later one
      // remains stored.
      __insertionAdapterOfLessonSchema_1.insert(lessonSchemas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LessonSchema lessonSchema) {
    __db.beginTransaction();
    try {
      // The count of affected rows that handle returns is dropped, so deleting an entity with no
      // matching row does nothing and raises no error.
      __deletionAdapterOfLessonSchema.handle(lessonSchema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LessonSchema lessonSchema) {
    __db.beginTransaction();
    try {
      // An entity whose id matches no row leaves the table unchanged and raises no error, since
      // the affected count is not checked.
      __updateAdapterOfLessonSchema.handle(lessonSchema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LessonSchema... lessonSchemas) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity inside this one transaction, so a failure
      // on any entity rolls back the updates made before it.
      __updateAdapterOfLessonSchema.handleMultiple(lessonSchemas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeLessonStatus(final Integer lessonId, final Integer isCompleted) {
    // The statement is acquired before the transaction opens and released after it ends, inside
    // finally, so it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeLessonStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (isCompleted == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // isCompleted passes straight through as a number; for example changeLessonStatus(7, 1)
        // stores 1 in isCompleted of the row whose id matches 7.
        _stmt.bindLong(_argIndex, isCompleted);
      }
      _argIndex = 2;
      if (lessonId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, lessonId);
      }
      // The number of changed rows is not returned, so a lessonId that matches nothing goes
      // unnoticed by the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeLessonStatus.release(_stmt);
    }
  }

  @Override
  public void changeDownloadStatus(final Integer lessonId, final Boolean download) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeDownloadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // Converts the flag the same way the adapters do: changeDownloadStatus(7, true) binds 1,
      // false binds 0, and null binds NULL.
      _tmp = download == null ? null : (download ? 1 : 0);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (lessonId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, lessonId);
      }
      // As with the lesson status, zero matched rows is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeDownloadStatus.release(_stmt);
    }
  }

  @Override
  public List<LessonSchema> getAll() {
    final String _sql = " SELECT * FROM lessonschema ";
    // Pooled query with zero arguments; it is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfLessonType = _cursor.getColumnIndexOrThrow("lessonType");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfAttachmentType = _cursor.getColumnIndexOrThrow("attachmentType");
      final int _cursorIndexOfAttachmentUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfUserValidity = _cursor.getColumnIndexOrThrow("userValidity");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<LessonSchema> _result = new ArrayList<LessonSchema>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonSchema _item;
        final Integer _tmpId;
        // Integer columns check isNull first because getInt cannot return null, so a NULL would
        // otherwise come back as a number instead of null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final Integer _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        }
        final String _tmpVideoType;
        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLessonType;
        _tmpLessonType = _cursor.getString(_cursorIndexOfLessonType);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        final String _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final Boolean _tmpUserValidity;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUserValidity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUserValidity);
        }
        // Any nonzero stored value reads as true: 2 becomes true, 0 becomes false, and NULL stays
        // null.
        _tmpUserValidity = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        // Same rule as userValidity: nonzero is true, zero false, NULL null.
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpIsCompleted;
        // isCompleted keeps its stored number rather than becoming a Boolean, matching how the
        // adapters write it.
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        // Arguments follow the same column order used by the INSERT and UPDATE statements.
        _item = new LessonSchema(_tmpId,_tmpTitle,_tmpDuration,_tmpCourseId,_tmpSectionId,_tmpVideoType,_tmpVideoUrl,_tmpLessonType,_tmpAttachment,_tmpAttachmentType,_tmpAttachmentUrl,_tmpSummary,_tmpUserValidity,_tmpDownloaded,_tmpIsCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees its rows before the pooled query
      // is reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LessonSchema> getItemByCourseId(final Integer courseId, final Integer sectionId) {
    // Both filters use LIKE, so courseId 3 matches rows whose courseId is exactly 3 and not 13;
    // passing null for either argument makes the condition NULL and returns an empty list.
    final String _sql = " SELECT * FROM lessonschema WHERE courseId like ? AND sectionId like ?";
    // Pooled query with two arguments, bound below in placeholder order: courseId first, then
    // sectionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    _argIndex = 2;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sectionId);
    }
    // The rows are then read with the same column-by-column mapping as getAll.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfLessonType = _cursor.getColumnIndexOrThrow("lessonType");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfAttachmentType = _cursor.getColumnIndexOrThrow("attachmentType");
      final int _cursorIndexOfAttachmentUrl = _cursor.getColumnIndexOrThrow("attachmentUrl");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfUserValidity = _cursor.getColumnIndexOrThrow("userValidity");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      // A query that matches nothing returns an empty list.
      final List<LessonSchema> _result = new ArrayList<LessonSchema>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonSchema _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final Integer _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        }
        final String _tmpVideoType;
        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpLessonType;
        _tmpLessonType = _cursor.getString(_cursorIndexOfLessonType);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        final String _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final Boolean _tmpUserValidity;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUserValidity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUserValidity);
        }
        // Nonzero means true here as well, so 1 and 2 both read as true.
        _tmpUserValidity = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        // NULL in downloaded stays null rather than turning into false.
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpIsCompleted;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        _item = new LessonSchema(_tmpId,_tmpTitle,_tmpDuration,_tmpCourseId,_tmpSectionId,_tmpVideoType,_tmpVideoUrl,_tmpLessonType,_tmpAttachment,_tmpAttachmentType,_tmpAttachmentUrl,_tmpSummary,_tmpUserValidity,_tmpDownloaded,_tmpIsCompleted);
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
      return _result;
    } finally {
      // Cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
