package com.garmevio.hankamel.room

/**
 * Named by LmsDatabase's @TypeConverters. The lesson status is stored as the Integer it is, so
 * nothing here is called.
 */
class LessonStatusConverter
