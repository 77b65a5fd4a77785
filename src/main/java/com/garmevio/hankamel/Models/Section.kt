/*
 * A Room row for one section of a course; lessonCounterStarts is the number LessonActivity gives
 * the section's first lesson.
 */
package com.garmevio.hankamel.Models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Section")
class Section(
    @PrimaryKey var id: Int,
    var title: String?,
    var numberOfCompletedLessons: Int,
    var courseId: Int,
    var totalDuration: String?,
    var lessonCounterStarts: Int,
    var lessonCounterEnds: Int
)
