package com.garmevio.hankamel.Models

import java.io.Serializable

/**
 * What the four course-detail tabs show, one plain-text entry a row.
 */
class CourseDetails(
    val courseIncludes: List<String>,
    val courseOutcomes: List<String>,
    val courseRequirements: List<String>,
    val courseReviews: List<String>
) : Serializable
