package com.talratra.axe.http.helper

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talratra.axe.constant.Constant
import com.talratra.axe.utils.Preference
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.lang.reflect.Type

/** An answer whose code is not 1: its msg is for the user. */
class ApiException(msg: String) : IOException(msg)

object RetrofitHelper {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** The system property base_url points the app at another server (tests, local runs). */
    @get:JvmName("retrofit")
    val instance: Retrofit by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token by Preference(Constant.TOKEN_KEY, "")
            chain.proceed(chain.request().newBuilder().header(Constant.TOKEN_KEY, token).build())
        }.build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("base_url") ?: Constant.BASE_URL)
            .client(client)
            .addConverterFactory(EnvelopeConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getInstance(): Retrofit = instance

    /**
     * A refused call carries no data, so it cannot be read as the endpoint's type: its msg is
     * raised as an ApiException before the body is parsed.
     */
    private object EnvelopeConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any> { body ->
                val text = body.string()
                val bean = moshi.adapter(BaseBean::class.java).fromJson(text)
                if (bean != null && bean.code != 1) throw ApiException(bean.msg)
                next.convert(ResponseBody.create(body.contentType(), text))
            }
        }
    }
}
