/*
 * Captures the generic type List<Any> so Gson can deserialize a JSON array into that list type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ConditionListTypeToken : TypeToken<List<Any>>()
