/*
 * Sets up and manages a local SQLite database of four tables (course, MyCourse, Section and
 * LessonSchema) through the Room library. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates those tables, and runs registered callbacks when the database is
 * created or opened. The invalidation tracker watches the same four tables, and clearAllTables
 * empties them in one transaction. Each DAO accessor lazily builds one DAO instance bound to this
 * database. The table names in the SQL, the tracker and the validation must stay in step, or the
 * result is a failed schema check or missed change notifications.
 */
package com.garmevio.hankamel.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass that supplies the schema, lifecycle hooks and DAO instances behind the
 * abstract accessors of LmsDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LmsDatabase_Impl extends LmsDatabase {
  // Lazily created DAO shared by every caller; volatile so that the unsynchronized null check in
  // coursesDao sees a fully built instance published by another thread. The three fields below
  // follow the same rule.
  private volatile CoursesDao _coursesDao;

  private volatile MyCourseDao _myCourseDao;

  private volatile SectionDao _sectionDao;

  private volatile LessonSchemaDao _lessonSchemaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. Of the two trailing strings, the first must equal the hash that
    // createAllTables writes into room_master_table, which lets RoomOpenHelper notice a stored
    // schema other than this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets createAllTables be rerun without error. Each column list must match
        // the TableInfo expectations in validateMigration column for column, NOT NULL included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER NOT NULL, `title` TEXT, `thumbnail` TEXT, `price` TEXT, `instructor` TEXT, `rating` REAL NOT NULL, `totalNumberRating` INTEGER NOT NULL, `numberOfEnrollment` INTEGER NOT NULL, `shareableLink` TEXT, `courseOverviewProvider` TEXT, `courseOverviewUrl` TEXT, `isPrivate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyCourse` (`id` INTEGER NOT NULL, `title` TEXT, `thumbnail` TEXT, `price` TEXT, `instructor` TEXT, `rating` REAL NOT NULL, `totalNumberRating` INTEGER NOT NULL, `numberOfEnrollment` INTEGER NOT NULL, `courseCompletion` INTEGER NOT NULL, `totalNumberOfLessons` INTEGER NOT NULL, `totalNumberOfCompletedLessons` INTEGER NOT NULL, `shareableLink` TEXT, `courseOverviewProvider` TEXT, `courseOverviewUrl` TEXT, `org_enroll` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `sub_category` TEXT, `isClosed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`id` INTEGER NOT NULL, `title` TEXT, `numberOfCompletedLessons` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `totalDuration` TEXT, `lessonCounterStarts` INTEGER NOT NULL, `lessonCounterEnds` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the other three tables, id here lacks NOT NULL, so validateMigration also expects
        // it nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonSchema` (`id` INTEGER, `title` TEXT, `duration` TEXT, `courseId` INTEGER, `sectionId` INTEGER, `videoType` TEXT, `videoUrl` TEXT, `lessonType` TEXT, `attachment` TEXT, `attachmentType` TEXT, `attachmentUrl` TEXT, `summary` TEXT, `userValidity` INTEGER, `downloaded` INTEGER, `isCompleted` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under a fixed id. INSERT OR REPLACE overwrites that
        // row instead of failing when it already exists, which matters because dropAllTables
        // leaves this table in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"85ca8706313e8923326812175d0cb19c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables. RoomOpenHelper calls this when falling back to
        // destructive migration, then recreates them through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `MyCourse`");
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `LessonSchema`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered on the builder, so the check skips
        // the loop instead of throwing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the opened handle in the base class and prepares the invalidation tracker on it
        // before the registered callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of course. Each Column gives the name, SQL type, whether it is
        // NOT NULL, and its position in the primary key, where 0 means not part of it; id at
        // position 1 is the only key column.
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(12);
        _columnsCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCourse.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCourse.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsCourse.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsCourse.put("instructor", new TableInfo.Column("instructor", "TEXT", false, 0));
        _columnsCourse.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        _columnsCourse.put("totalNumberRating", new TableInfo.Column("totalNumberRating", "INTEGER", true, 0));
        _columnsCourse.put("numberOfEnrollment", new TableInfo.Column("numberOfEnrollment", "INTEGER", true, 0));
        _columnsCourse.put("shareableLink", new TableInfo.Column("shareableLink", "TEXT", false, 0));
        _columnsCourse.put("courseOverviewProvider", new TableInfo.Column("courseOverviewProvider", "TEXT", false, 0));
        _columnsCourse.put("courseOverviewUrl", new TableInfo.Column("courseOverviewUrl", "TEXT", false, 0));
        _columnsCourse.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0));
        // Empty sets mean the check expects no foreign keys and no indices on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        // TableInfo.read inspects the live schema. Any difference in column names, types,
        // nullability or key positions makes equals fail, and the exception stops the database
        // from opening with a shape the DAOs do not expect.
        final TableInfo _existingCourse = TableInfo.read(_db, "course");
        if (! _infoCourse.equals(_existingCourse)) {
          throw new IllegalStateException("Migration didn't properly handle course(com.garmevio.hankamel.Models.Course).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // Same check for MyCourse, whose columns add progress counters and the org_enroll,
        // sub_category and isClosed fields to those of course.
        final HashMap<String, TableInfo.Column> _columnsMyCourse = new HashMap<String, TableInfo.Column>(17);
        _columnsMyCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyCourse.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMyCourse.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsMyCourse.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsMyCourse.put("instructor", new TableInfo.Column("instructor", "TEXT", false, 0));
        _columnsMyCourse.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        _columnsMyCourse.put("totalNumberRating", new TableInfo.Column("totalNumberRating", "INTEGER", true, 0));
        _columnsMyCourse.put("numberOfEnrollment", new TableInfo.Column("numberOfEnrollment", "INTEGER", true, 0));
        _columnsMyCourse.put("courseCompletion", new TableInfo.Column("courseCompletion", "INTEGER", true, 0));
        _columnsMyCourse.put("totalNumberOfLessons", new TableInfo.Column("totalNumberOfLessons", "INTEGER", true, 0));
        _columnsMyCourse.put("totalNumberOfCompletedLessons", new TableInfo.Column("totalNumberOfCompletedLessons", "INTEGER", true, 0));
        _columnsMyCourse.put("shareableLink", new TableInfo.Column("shareableLink", "TEXT", false, 0));
        _columnsMyCourse.put("courseOverviewProvider", new TableInfo.Column("courseOverviewProvider", "TEXT", false, 0));
        _columnsMyCourse.put("courseOverviewUrl", new TableInfo.Column("courseOverviewUrl", "TEXT", false, 0));
        _columnsMyCourse.put("org_enroll", new TableInfo.Column("org_enroll", "INTEGER", true, 0));
        _columnsMyCourse.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0));
        _columnsMyCourse.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0));
        _columnsMyCourse.put("isClosed", new TableInfo.Column("isClosed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourse = new TableInfo("MyCourse", _columnsMyCourse, _foreignKeysMyCourse, _indicesMyCourse);
        final TableInfo _existingMyCourse = TableInfo.read(_db, "MyCourse");
        if (! _infoMyCourse.equals(_existingMyCourse)) {
          throw new IllegalStateException("Migration didn't properly handle MyCourse(com.garmevio.hankamel.Models.MyCourse).\n"
                  + " Expected:\n" + _infoMyCourse + "\n"
                  + " Found:\n" + _existingMyCourse);
        }
        // Section's courseId is NOT NULL, but the expected schema declares no foreign key tying it
        // to course, so nothing here enforces that the course exists.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(7);
        _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSection.put("numberOfCompletedLessons", new TableInfo.Column("numberOfCompletedLessons", "INTEGER", true, 0));
        _columnsSection.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsSection.put("totalDuration", new TableInfo.Column("totalDuration", "TEXT", false, 0));
        _columnsSection.put("lessonCounterStarts", new TableInfo.Column("lessonCounterStarts", "INTEGER", true, 0));
        _columnsSection.put("lessonCounterEnds", new TableInfo.Column("lessonCounterEnds", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle Section(com.garmevio.hankamel.Models.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // In LessonSchema every column, id included, is nullable, matching its CREATE statement;
        // id still holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsLessonSchema = new HashMap<String, TableInfo.Column>(15);
        _columnsLessonSchema.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLessonSchema.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsLessonSchema.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsLessonSchema.put("courseId", new TableInfo.Column("courseId", "INTEGER", false, 0));
        _columnsLessonSchema.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0));
        _columnsLessonSchema.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0));
        _columnsLessonSchema.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        _columnsLessonSchema.put("lessonType", new TableInfo.Column("lessonType", "TEXT", false, 0));
        _columnsLessonSchema.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsLessonSchema.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0));
        _columnsLessonSchema.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0));
        _columnsLessonSchema.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsLessonSchema.put("userValidity", new TableInfo.Column("userValidity", "INTEGER", false, 0));
        _columnsLessonSchema.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", false, 0));
        _columnsLessonSchema.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonSchema = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonSchema = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonSchema = new TableInfo("LessonSchema", _columnsLessonSchema, _foreignKeysLessonSchema, _indicesLessonSchema);
        final TableInfo _existingLessonSchema = TableInfo.read(_db, "LessonSchema");
        if (! _infoLessonSchema.equals(_existingLessonSchema)) {
          throw new IllegalStateException("Migration didn't properly handle LessonSchema(com.garmevio.hankamel.JSONSchemas.LessonSchema).\n"
                  + " Expected:\n" + _infoLessonSchema + "\n"
                  + " Found:\n" + _existingLessonSchema);
        }
      }
    }, "85ca8706313e8923326812175d0cb19c", "92399fee4d7c8e648f9870371bc2c5bb");
    // The configured name becomes the database name handed to the helper. The callback built above
    // receives the helper's create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder's settings decide which SQLite
    // implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables that observers may watch. Queries reading a table left out here would never
    // be invalidated by writes to it.
    return new InvalidationTracker(this, "course","MyCourse","Section","LessonSchema");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries, since the
    // deletes, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The four deletes share one transaction. If any of them throws, setTransactionSuccessful is
    // never reached and endTransaction in finally rolls back all of them.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `MyCourse`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `LessonSchema`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main database file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller already held an outer
      // transaction, the nested endTransaction leaves it open, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CoursesDao coursesDao() {
    // Double-checked locking. The unsynchronized read serves the usual case, and the second null
    // check under the lock stops two threads that both saw null from each creating a DAO.
    if (_coursesDao != null) {
      return _coursesDao;
    } else {
      synchronized(this) {
        if(_coursesDao == null) {
          _coursesDao = new CoursesDao_Impl(this);
        }
        return _coursesDao;
      }
    }
  }

  @Override
  public MyCourseDao myCourseDao() {
    // Same lazy single-instance pattern as coursesDao, locking on this database object.
    if (_myCourseDao != null) {
      return _myCourseDao;
    } else {
      synchronized(this) {
        if(_myCourseDao == null) {
          _myCourseDao = new MyCourseDao_Impl(this);
        }
        return _myCourseDao;
      }
    }
  }

  @Override
  public SectionDao sectionDao() {
    // Same lazy single-instance pattern; the shared lock means creating one DAO briefly blocks the
    // first creation of the others.
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  @Override
  public LessonSchemaDao lessonSchemaDao() {
    // Same lazy single-instance pattern; the DAO receives this database, so it works on the tables
    // and transactions managed above.
    if (_lessonSchemaDao != null) {
      return _lessonSchemaDao;
    } else {
      synchronized(this) {
        if(_lessonSchemaDao == null) {
          _lessonSchemaDao = new LessonSchemaDao_Impl(this);
        }
        return _lessonSchemaDao;
      }
    }
  }
}
