package app.network.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 网络数据实体
 * key:主键
 * data:数据
 * time:时间戳
 */
@Entity(tableName = "network_data")
data class Data(
    @PrimaryKey var key: String,
    @ColumnInfo(name = "data") var data: String,
    @ColumnInfo(name = "timestamp", defaultValue = "0") var time: Int
) {}
