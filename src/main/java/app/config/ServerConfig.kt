package app.config

import com.norroria.wallPaper.R
import com.teldalio.framework.BaseApplication

/**
 * Where the app's server is: the string resource server_base_url, ending in "/".
 */
object ServerConfig {
    fun getBaseUrl(): String = BaseApplication.context.getString(R.string.server_base_url)
}
