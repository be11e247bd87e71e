/*
 * Room DAO whose only operation deletes a Data row matched by key.
 */
package app.network.data

import androidx.room.Dao
import androidx.room.Delete

/**
 * 网络数据操作Dao
 */
@Dao
interface NetworkDataDao {
    @Delete
    fun delete(data: Data)
}
