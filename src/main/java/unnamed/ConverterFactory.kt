package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * The JSON converter of the Moshi-built services: Kotlin models through their constructors, and
 * dates as RFC 3339 text.
 */
object ConverterFactory {

    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @JvmStatic
    fun create(): Converter.Factory = MoshiConverterFactory.create(moshi)
}
