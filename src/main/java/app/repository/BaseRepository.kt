/*
 * Wraps a local-then-network load in a cold Flow of Resource states that subclasses can reuse.
 * Collecting fetchNetworkData emits loading, then any non-null value from loadFromDB, then the
 * network result or an error. Network data goes to saveToLocal only when isDifferent reports a
 * change. The upstream work and the catch handler run on AppDispatchers.background().
 */
package app.repository

import app.prefs.AppLogger
import app.config.AppConfig
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.BaseResponse
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

open class BaseRepository {
    /**
     * 获取数据
     */
    fun <T> fetchNetworkData(
        loadFromDB: (suspend () -> T?)? = null,
        request: suspend () -> BaseResponse<T>,
        saveToLocal: (suspend (T) -> Unit)? = null,
    ): Flow<Resource<T>> {

        // Nothing runs until collection, and each collection repeats the whole sequence. A
        // collector can therefore see loading, a cached success and a network success, in that
        // order.
        return flow {
            AppLogger.debug("emit: loading", getTag())
            emit(Resource.loading(null))
            //加载本地数据
            val localData = loadFromDB?.invoke()
            if (localData != null) {
                AppLogger.debug("emit: localData", getTag())
                emit(Resource.success(localData))
            }
            //加载网络数据
            val response = request.invoke()
            // Only errorCode "0000" takes the success path. In that path, a null data field ends
            // the flow with an error instead of a success.
            if (response.errorCode == "0000") {
                val data = response.data
                if(data == null){
                    emit(Resource.error(AppConfig.getString(R.string.station_configuration_is_null)))
                    return@flow
                }

                // without local data this is always true, so the network data gets stored
                if (isDifferent(localData, data)) {
                    AppLogger.debug("emit: network data", getTag())
                    //写入本地数据
                    saveToLocal?.invoke(data)
                }
                // This is emitted even when isDifferent was false, so an unchanged result reaches
                // the collector again after the cached success.
                emit(Resource.success(response.data))
            } else {
                // A "403" code logs the whole response and emits a fixed message instead of
                // errorMsg.
                if (response.errorCode == "403") {
                    AppLogger.error(response.toString(), getTag())

                    emit(Resource.error("刷新成功"))

                } else {
                    AppLogger.error("emit network response error ${response.errorMsg}", getTag())
                    val errorMsg = response.errorMsg
                    emit(Resource.error(errorMsg ?: "no error message network error"))
                }

            }
        }.catch { e ->
            AppLogger.error(e.message)
            // Exceptions from loadFromDB, request or saveToLocal land here. A message containing
            // "403" gets the same fixed message as the 403 response code.
            if (e.message?.isNotBlank() == true && e.message?.contains("403") == true) {
                emit(Resource.error("刷新成功"))
                return@catch
            }
            emit(Resource.error(e.message ?: "network error"))
        }.flowOn(AppDispatchers.background())
    }

    /**
     * Uses equals, so a null cached value against non-null network data counts as different.
     */
    fun <T> isDifferent(localData: T, networkData: T): Boolean {
        return localData != networkData
    }

    companion object {
        fun getTag() = TAG
        private const val TAG = "BaseRepository"
    }
}
