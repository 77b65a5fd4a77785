/*
 * Room database of four entity tables at schema version 1, with two converter classes for column
 * types Room cannot store directly. MyApp builds the instance once, and code reaches each table
 * through these DAO getters.
 */
package com.garmevio.hankamel.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garmevio.hankamel.JSONSchemas.LessonSchema
import com.garmevio.hankamel.Models.Course
import com.garmevio.hankamel.Models.MyCourse
import com.garmevio.hankamel.Models.Section

@Database(
    entities = [Course::class, MyCourse::class, Section::class, LessonSchema::class],
    version = 1
)
@TypeConverters(TypeConverter::class, LessonStatusConverter::class)
abstract class LmsDatabase: RoomDatabase() {

    abstract fun coursesDao(): CoursesDao
    abstract fun myCourseDao(): MyCourseDao?
    abstract fun sectionDao(): SectionDao?
    abstract fun lessonSchemaDao(): LessonSchemaDao?
}
