package app.data.net

import android.content.Context
import app.data.net.adapter.Api
import app.data.net.api.ApiService
import app.game.repository.GameRepository
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.UserDatabase
import com.nn.accelerator.overseas.data.db.table.UserBean
import retrofit2.Retrofit

/**
 * Hands out the shared backend client (Api's Retrofit and ApiService) and what is built on it.
 */
object RetrofitProvider {

    fun getRetrofit(context: Context): Retrofit = Api.instance.retrofit

    fun getApiService(context: Context): ApiService = Api.getInstance()

    /** The stored user, or an empty one (no token) when nobody is logged in. */
    fun getUser(context: Context): UserBean = UserDatabase.getInstance(context).getUserDao().query() ?: UserBean()

    fun getGameRepository(context: Context): GameRepository = GameRepository(AppDatabase.getInstance(context))
}
