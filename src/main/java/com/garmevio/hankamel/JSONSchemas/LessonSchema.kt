/*
 * A Room row for one lesson, keyed by id and tied to its course and section by courseId and
 * sectionId. Every column is nullable, and isCompleted holds the status LessonActivity writes as 1
 * or 0.
 */
package com.garmevio.hankamel.JSONSchemas

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LessonSchema")
class LessonSchema(
    @PrimaryKey var id: Int?,
    var title: String?,
    var duration: String?,
    var courseId: Int?,
    var sectionId: Int?,
    var videoType: String?,
    var videoUrl: String?,
    var lessonType: String?,
    var attachment: String?,
    var attachmentType: String?,
    var attachmentUrl: String?,
    var summary: String?,
    var userValidity: Boolean?,
    var downloaded: Boolean?,
    var isCompleted: Int?
)
