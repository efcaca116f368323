package app.data.net.adapter

import com.nn.accelerator.overseas.data.net.http.NResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Methods that return NResponse<T> go through ResponseCallAdapter; any other return type, such as
 * Call<T>, is left to Retrofit's own adapters.
 */
class CallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        if (getRawType(returnType) == NResponse::class.java) ResponseCallAdapter<Any>(returnType) else null
}
