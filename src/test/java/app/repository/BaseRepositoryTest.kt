/*
 * Runs BaseRepository.fetchNetworkData on a response built in-line and collects every state its
 * flow emits. A "0000" code with data ends in SUCCESS carrying that data. Any other code, a "0000"
 * without data, or a thrown exception ends in an error with a message.
 */
package app.repository

import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.BaseResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.ResourceStatus

/** The rule every screen's request rests on: only code "0000" with data is a success. */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    /**
     * Runs the flow to the end on the test thread and keeps each emitted Resource in order, so a
     * test can check the LOADING step as well as the final state.
     */
    private fun <T> states(request: suspend () -> BaseResponse<T>) =
        runBlocking { BaseRepository().fetchNetworkData(request = request).toList() }

    @Test
    fun successCodeWithDataIsSuccess() {
        val states = states { BaseResponse("0000", "ok", "data") }
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), states.map { it.status })
        assertEquals("data", states.last().data)
    }

    @Test
    fun otherCodesAndFailuresAreErrorsWithTheirMessage() {
        assertEquals("wrong password", states { BaseResponse<String?>("1002", "wrong password", null) }.last().message)
        // A "0000" response with null data does not carry the server's "ok"; its message is the
        // app's station_configuration_is_null text.
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.station_configuration_is_null),
            states { BaseResponse<String?>("0000", "ok", null) }.last().message
        )
        // A thrown exception becomes an ERROR whose message is the exception's own, "timeout"
        // here.
        val failed = states<String> { throw java.io.IOException("timeout") }.last()
        assertEquals(ResourceStatus.ERROR to "timeout", failed.status to failed.message)
    }
}
