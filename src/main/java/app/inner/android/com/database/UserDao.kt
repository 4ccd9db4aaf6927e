package app.inner.android.com.database

import io.reactivex.Flowable
import xxx.inner.android.com.database.DbUser

/** The User table's queries (implemented by UserDaoImpl). */
interface UserDao {
    fun insertUsers(vararg users: DbUser): Array<Long>
    fun findByCode(code: String?): Flowable<List<DbUser>>
    fun deleteAll()
}
