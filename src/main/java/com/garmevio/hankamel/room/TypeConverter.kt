package com.garmevio.hankamel.room

/**
 * Named by LmsDatabase's @TypeConverters. The DAO implementations convert their Boolean columns in
 * place, so nothing here is called.
 */
class TypeConverter
