/*
 * Adapts a function into a LiveData Observer by passing each emitted value, null included, to that
 * function.
 */
package unnamed

import androidx.lifecycle.Observer
import com.pelderio.shared.facades.Resource
import retrofit2.Response

internal class ValidOtpObserver(private val handler: (Resource<Response<Void>>?) -> Unit
) : Observer<Resource<Response<Void>>?>
{
    override fun onChanged(response: Resource<Response<Void>>?) {
        handler(response)
    }
}
