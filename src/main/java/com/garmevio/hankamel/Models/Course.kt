/*
 * A Room row in the course table, keyed by id; title is what LessonActivity passes on as the
 * course name. isPrivate is stored as an Int, not a Boolean.
 */
package com.garmevio.hankamel.Models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "course")
class Course(
    @PrimaryKey var id: Int,
    var title: String?,
    var thumbnail: String?,
    var price: String?,
    var instructor: String?,
    var rating: Float,
    var totalNumberRating: Int,
    var numberOfEnrollment: Int,
    var shareableLink: String?,
    var courseOverviewProvider: String?,
    var courseOverviewUrl: String?,
    var isPrivate: Int
)
