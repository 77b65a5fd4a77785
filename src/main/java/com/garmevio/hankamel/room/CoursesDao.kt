/*
 * Reads and writes the Course table: bulk insert that replaces rows with the same key, read all
 * rows, or fetch one course by courseId.
 */
package com.garmevio.hankamel.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmevio.hankamel.Models.Course

@Dao
interface CoursesDao: BaseDao<Course> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccounts(accounts: List<Course?>?)

    @Query("Select * FROM Course ")
    fun getAll(): MutableList<Course>

    /**
     * Returns null when no row has the given courseId.
     */
    @Query("Select * from Course where courseId ==:id LIMIT 1")
    fun getItemById(id: String): Course?
}
