/*
 * Exercises the Room DAOs reached through MyApp.database against tables that each test expects to
 * start empty. The tests cover inserts, queries by id and by course or section, the two status
 * updates, and how single and list inserts treat a duplicate id. The builders fill only the id and
 * the fields a test compares. map turns a query result into a list of one field per row, in the
 * DAO's row order, so it can be compared with asList.
 */
package com.garmevio.hankamel.room;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.JSONSchemas.LessonSchema;
import com.garmevio.hankamel.Models.Course;
import com.garmevio.hankamel.Models.MyCourse;
import com.garmevio.hankamel.Models.Section;
import com.garmevio.hankamel.app.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StorageTest {

  private static Course course(int id, String title) {
    // Sets only the id and title; every other constructor argument is null or zero.
    return new Course(id, title, null, null, null, 0f, 0, 0, null, null, null, 0);
  }

  private static MyCourse myCourse(int id, String title) {
    return new MyCourse(id, title, null, null, null, 0f, 0, 0, 0, 0, 0, null, null, null, 0, 0, null, 0);
  }

  private static Section section(int id, int courseId) {
    return new Section(id, null, 0, courseId, null, 0, 0);
  }

  private static LessonSchema lesson(int id, int courseId, int sectionId) {
    // The fourth and fifth arguments are the course and section ids. Everything else is null, so
    // the status fields start null.
    return new LessonSchema(id, null, null, courseId, sectionId, null, null, null, null, null, null,
        null, null, null, null);
  }

  private static <T> List<Object> map(List<T> rows, Function<T, Object> field) {
    List<Object> values = new ArrayList<>();
    for (T row : rows) {
      values.add(field.apply(row));
    }
    return values;
  }

  @Test
  public void coursesStoreInsertsReadsUpdatesAndDeletes() {
    CoursesDao dao = MyApp.database.coursesDao();
    dao.insert(course(1, "Java"));
    dao.insertAccounts(asList(course(2, "Kotlin"), course(3, "SQL")));
    // CoursesDao looks a course up by a String id, while MyCourseDao uses an int.
    Course first = dao.getItemById("1");
    first.setTitle("Java 2");
    dao.update(first);
    // A course carrying only id 2 removes the Kotlin row, so delete matches on the id alone.
    dao.delete(course(2, null));
    assertEquals(asList("Java 2", "SQL"), map(dao.getAll(), Course::getTitle));
  }

  @Test
  public void sectionsStoreListsAllAndThoseOfOneCourse() {
    SectionDao dao = MyApp.database.sectionDao();
    dao.insert(section(1, 5));
    dao.insertMyCourse(asList(section(2, 6), section(3, 5)));
    assertEquals(asList(1, 2, 3), map(dao.getAll(), Section::getId));
    // Only sections 1 and 3 belong to course 5.
    assertEquals(asList(1, 3), map(dao.getItemByCourseId(5), Section::getId));
  }

  @Test
  public void lessonsStoreListsOneSectionOfOneCourseAndChangesOnlyTheNamedLesson() {
    LessonSchemaDao dao = MyApp.database.lessonSchemaDao();
    dao.insert(lesson(1, 7, 70));
    dao.insertAll(asList(lesson(2, 7, 71), lesson(3, 8, 70), lesson(4, 7, 70)));
    // Both ids must match: lesson 2 has section 71 and lesson 3 has course 8, so only lessons 1
    // and 4 are listed.
    assertEquals(asList(1, 4), map(dao.getItemByCourseId(7, 70), LessonSchema::getId));
    // Each update touches only the named lesson, and the others keep the null their builder gave.
    dao.changeLessonStatus(4, 1);
    dao.changeDownloadStatus(1, true);
    List<LessonSchema> all = dao.getAll();
    assertEquals(asList(1, 2, 3, 4), map(all, LessonSchema::getId));
    assertEquals(asList(null, null, null, 1), map(all, LessonSchema::isCompleted));
    assertEquals(asList(true, null, null, null), map(all, LessonSchema::getDownloaded));
  }

  @Test
  public void myCoursesStoreKeepsClosedRowsAndWritesCoursesThroughItsBaseDao() {
    MyCourseDao dao = MyApp.database.myCourseDao();
    dao.insertMyCourse(asList(myCourse(1, "Java"), myCourse(2, "SQL")));
    // deleteAll leaves both rows in place with isClosed set to 1 rather than removing them.
    dao.deleteAll();
    assertEquals(asList(1, 1), map(dao.getAll(), MyCourse::isClosed));
    assertEquals("SQL", dao.getItemById(2).getTitle());

    CoursesDao courses = MyApp.database.coursesDao();
    // MyCourseDao also takes plain Course rows, which land in the courses table, while its own two
    // rows stay.
    dao.insert(course(3, "Kotlin"));
    dao.update(course(3, "Kotlin 2"));
    assertEquals("Kotlin 2", courses.getItemById("3").getTitle());
    dao.delete(course(3, null));
    assertEquals(0, courses.getAll().size());
    assertEquals(2, dao.getAll().size());
  }

  @Test
  public void insertAbortsOnADuplicateIdWhileTheListInsertsReplace() {
    CoursesDao courses = MyApp.database.coursesDao();
    courses.insert(course(1, "old"));
    // A single insert aborts on an existing id with SQLiteConstraintException, while the list
    // insert replaces the old row.
    assertThrows(SQLiteConstraintException.class, () -> courses.insert(course(1, "dup")));
    courses.insertAccounts(asList(course(1, "new")));
    assertEquals(asList("new"), map(courses.getAll(), Course::getTitle));

    SectionDao sections = MyApp.database.sectionDao();
    sections.insert(section(1, 5));
    assertThrows(SQLiteConstraintException.class, () -> sections.insert(section(1, 6)));
    sections.insertMyCourse(asList(section(1, 6)));
    assertEquals(asList(6), map(sections.getAll(), Section::getCourseId));

    LessonSchemaDao lessons = MyApp.database.lessonSchemaDao();
    lessons.insert(lesson(1, 7, 70));
    assertThrows(SQLiteConstraintException.class, () -> lessons.insert(lesson(1, 8, 80)));
    lessons.insertAll(asList(lesson(1, 8, 80)));
    assertEquals(asList(8), map(lessons.getAll(), LessonSchema::getCourseId));

    MyCourseDao myCourses = MyApp.database.myCourseDao();
    myCourses.insertMyCourse(asList(myCourse(1, "old")));
    // The list insert replaces here as well, leaving one row titled new.
    myCourses.insertMyCourse(asList(myCourse(1, "new")));
    assertEquals(asList("new"), map(myCourses.getAll(), MyCourse::getTitle));
  }

  @Test
  public void getItemByIdGivesNullWhenNoRowHasTheId() {
    MyApp.database.coursesDao().insert(course(10, "Java"));
    MyApp.database.myCourseDao().insertMyCourse(asList(myCourse(10, "Java")));
    // A missing id gives null rather than an exception.
    assertNull(MyApp.database.coursesDao().getItemById("1"));
    assertNull(MyApp.database.myCourseDao().getItemById(1));
  }
}
