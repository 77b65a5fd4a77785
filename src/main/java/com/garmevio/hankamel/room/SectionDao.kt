/*
 * Works on the Section table: bulk insert that replaces rows with the same key, read all rows, and
 * list the sections of one course.
 */
package com.garmevio.hankamel.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmevio.hankamel.Models.Section

@Dao
interface SectionDao: BaseDao<Section> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyCourse(section: List<Section?>?)

    @Query("Select * FROM Section ")
    fun getAll(): List<Section>

    /**
     * A course with no sections, or a null id, gives an empty list.
     */
    @Query("Select * from Section where courseId ==:id")
    fun getItemByCourseId(id: Int?): MutableList<Section>
}
