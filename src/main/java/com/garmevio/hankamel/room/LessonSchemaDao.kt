/*
 * Reads and writes LessonSchema rows: bulk insert with replacement, a list filtered by course and
 * section, and in-place updates of one lesson's status and download flag by its _id.
 */
package com.garmevio.hankamel.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmevio.hankamel.JSONSchemas.LessonSchema

@Dao
interface LessonSchemaDao: BaseDao<LessonSchema> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(section: List<LessonSchema?>?)

    @Query("Select * FROM LessonSchema")
    fun getAll(): MutableList<LessonSchema>

    /**
     * Both ids must match. A null argument binds SQL NULL, which == never matches, so the result
     * is an empty list.
     */
    @Query("Select * from LessonSchema where sectionId ==:sectionId and courseId==:courseId ")
    fun getItemByCourseId(courseId: Int?, sectionId: Int?): MutableList<LessonSchema>

    /**
     * The update touches only the row with that _id; an unknown id changes nothing and raises no
     * error.
     */
    @Query("update LessonSchema set status = :status where _id == :lessonId")
    fun changeLessonStatus(lessonId: Int?, status:Int?)

    @Query("update LessonSchema set isDownloaded = :status where _id == :lessonId")
    fun changeDownloadStatus(lessonId: Int?, status:Boolean?)
}
