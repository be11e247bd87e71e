/*
 * Wraps a Preferences DataStore in a singleton with typed getters and setters that block the
 * calling thread. getValue and putValue pick a typed function from the runtime type of their
 * argument. Each get reads one snapshot of the data flow inside runBlocking. Each set blocks on a
 * suspend write that calls dataStore.edit.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teldalio.framework.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object PreferenceStore {
    /**
     * Read from BaseApplication.mDataStore once, when the object is first accessed.
     */
    val dataStore: DataStore<Preferences> = BaseApplication.mDataStore

    /**
     * 获取配置值，按默认值的类型读取 *
     * @param key 键 *
     * @param default 默认值，只识别 Long,String,Int,Boolean,Float *
     * @return 配置值 */
    fun <U> getValue(key: String, default: U): U {
        // The branch comes from the runtime type of default, so getValue("n", 0) reads an Int key
        // and getValue("n", 0L) reads a Long key. A null default, or one of any other type such as
        // Double, reaches else and throws.
        return when (default) {
            is Long ->
                getLong(key, default) as U
            is String ->
                getString(key, default) as U
            is Int ->
                getInt(key, default) as U
            is Boolean ->
                getBoolean(key, default) as U
            is Float ->
                getFloat(key, default) as U
            else ->
                throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }

    /**
     * 设置配置 泛型版本 * @param key  *
     * @param value 只识别 Long,String,Int,Boolean,Float
     */
    fun <U> putValue(key: String, value: U) {
        // The write type follows the runtime type of value, so putValue("n", 5) writes an Int and
        // putValue("n", 5L) writes a Long. A null value or any other type throws.
        when (value) {
            is Long ->
                setLong(key, value)
            is String ->
                setString(key, value)
            is Int ->
                setInt(key, value)
            is Boolean ->
                setBoolean(key, value)
            is Float ->
                setFloat(key, value)
            else ->
                throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        // Blocks the calling thread until the first snapshot of the preferences has been emitted.
        runBlocking {
            // The predicate always returns true, so first stops at the first emitted snapshot.
            // result is set inside the lambda because first's return value is not used.
            dataStore.data.first {
                // A missing key yields defaultValue.
                result = it[booleanPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return result
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        var result = defaultValue
        runBlocking {
            dataStore.data.first {
                result = it[floatPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return result
    }

    fun getInt(key: String, defaultValue: Int): Int {
        var result = defaultValue
        runBlocking {
            dataStore.data.first {
                result = it[intPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return result
    }

    fun getLong(key: String, defaultValue: Long): Long {
        var result = defaultValue
        runBlocking {
            dataStore.data.first {
                result = it[longPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return result
    }

    /**
     * Follows the same single-snapshot pattern as the other getters. A missing key returns
     * default.
     */
    fun getString(key: String, default: String): String {
        var result = default
        runBlocking {
            dataStore.data.first {
                result = it[stringPreferencesKey(key)] ?: default
                true
            }
        }
        return result
    }

    suspend fun writeBoolean(key: String, value: Boolean) {
        // edit runs the lambda as one read-modify-write transaction and suspends until the change
        // is written.
        dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun writeFloat(key: String, value: Float) {
        dataStore.edit {
            it[floatPreferencesKey(key)] = value
        }
    }

    suspend fun writeInt(key: String, value: Int) {
        dataStore.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    suspend fun writeLong(key: String, value: Long) {
        dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    suspend fun writeString(key: String, value: String) {
        dataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    fun setBoolean(key: String, value: Boolean) {
        // Blocks until writeBoolean finishes, so any exception from edit is thrown to the caller.
        runBlocking {
            writeBoolean(key, value)
        }
    }

    fun setFloat(key: String, value: Float) {
        runBlocking {
            writeFloat(key, value)
        }
    }

    fun setInt(key: String, value: Int) {
        runBlocking {
            writeInt(key, value)
        }
    }

    fun setLong(key: String, value: Long) {
        runBlocking {
            writeLong(key, value)
        }
    }

    fun setString(key: String, value: String) {
        // Like the other setters, this blocks the calling thread for the whole write.
        runBlocking {
            writeString(key, value)
        }
    }
}
