package com.garmevio.hankamel.Models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A course the user is enrolled in. isClosed is 1 once MyCourseDao.deleteAll has marked the row
 * closed.
 */
@Entity(tableName = "MyCourse")
class MyCourse(
    @PrimaryKey var id: Int,
    var title: String?,
    var thumbnail: String?,
    var price: String?,
    var instructor: String?,
    var rating: Float,
    var totalNumberRating: Int,
    var numberOfEnrollment: Int,
    var courseCompletion: Int,
    var totalNumberOfLessons: Int,
    var totalNumberOfCompletedLessons: Int,
    var shareableLink: String?,
    var courseOverviewProvider: String?,
    var courseOverviewUrl: String?,
    var org_enroll: Int,
    var isPrivate: Int,
    var sub_category: String?,
    var isClosed: Int
)
