package app.repository

import app.TestServer
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestRegist
import com.norroria.wallPaper.entity.RequestUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.prefs.PreferenceStore
import resource.Resource
import resource.ResourceStatus

/** The repository the view-model factories build, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WallPaperRepositoryTest {
    private val server = TestServer.server
    private val repository = RepositoryViewModelFactory.repository

    /**
     * Waits for the flow's last Resource, skipping LOADING, so each repository call reads as a
     * single result.
     */
    private fun <T> Flow<Resource<T>>.result() = runBlocking { last() }

    /**
     * Registering with a name and password gives the user's tokens, which are stored for the
     * requests that follow; the user id is returned for requests that name the user.
     */
    private fun signIn(name: String): String {
        val user = repository.registerUser(RequestRegist(name, "secret", null)).result().data!!
        PreferenceStore.putValue("token", user.token)
        PreferenceStore.putValue("refreshToken", user.refreshToken)
        return user.userId
    }

    @Test
    fun registerListCollectAndReadBack() {
        val userId = signIn("collector")
        val page = repository.getPagedStaticPics(RequestPic("ai", userId, 1, 3)).result().data!!
        // The last two arguments of RequestPic are 1 and 3 here, and the page must hold between
        // one and three pictures.
        assertTrue(page.list.size in 1..3)
        val picId = page.list.first().id
        assertEquals(true, repository.addCollectPic(RequestAddCollectPic(userId, picId)).result().data)
        assertEquals(listOf(picId), repository.getCollectStaticPics(RequestCollectPics(userId)).result().data!!.map { it.id })

        // Registering an existing name with a different password must fail with a non-blank
        // message, not sign in.
        val wrong = repository.registerUser(RequestRegist("collector", "not the password", null)).result()
        assertEquals(ResourceStatus.ERROR, wrong.status)
        assertTrue(wrong.message!!.isNotBlank())
    }

    @Test
    fun staleTokenIsRefreshedStoredAndTheRequestRetriedOnce() {
        val userId = signIn("refresher")
        val oldToken: String = PreferenceStore.getValue("token", "")
        // The server's refresh count is read before the tokens expire, so the assertion below sees
        // exactly one refresh during fetchUser, whatever earlier tests did on the shared server.
        val refreshes = server.refreshCount()
        server.expireTokens()

        val user = repository.fetchUser(RequestUser(userId)).result()

        assertEquals(ResourceStatus.SUCCESS, user.status)
        assertEquals(refreshes + 1, server.refreshCount())
        val newToken: String = PreferenceStore.getValue("token", "")
        assertTrue(newToken.isNotEmpty() && newToken != oldToken)
    }
}
