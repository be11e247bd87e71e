/*
 * Reads NetworkDataDao from AppDatabase.getInstance() once, when each DaoHolder is constructed.
 */
package app.repository

import app.network.data.NetworkDataDao
import com.norroria.wallPaper.db.AppDatabase

class DaoHolder {
    val dao: NetworkDataDao = AppDatabase.getInstance().networkDataDao
}
