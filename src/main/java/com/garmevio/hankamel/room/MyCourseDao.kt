/*
 * Works on the MyCourse table: read all rows, bulk insert with replacement, look up one by
 * courseId, and mark every row closed.
 */
package com.garmevio.hankamel.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmevio.hankamel.Models.Course
import com.garmevio.hankamel.Models.MyCourse

@Dao
interface MyCourseDao : BaseDao<Course> {
    @get:Query("Select * FROM MyCourse ")
    val all: List<MyCourse>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyCourse(course: List<MyCourse?>?)

    /**
     * Removes no rows; the always-true condition 1 == 1 sets isClosed to 1 on every row.
     */
    @Query("update MyCourse set isClosed = 1 where 1 == 1")
    fun deleteAll()

    @Query("Select * from MyCourse where courseId ==:id LIMIT 1")
    fun getItemById(id: Int?): MyCourse
}
