package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Where repository work runs.
 */
object AppDispatchers {
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
