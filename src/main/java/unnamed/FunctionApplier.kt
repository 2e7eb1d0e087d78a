package unnamed

import androidx.arch.core.util.Function

/**
 * This class will transform a lambda function to a [Function]
 */
internal class FunctionApplier<A, B>(private val function: (A) -> B): Function<A, B> {
  /**
   * Adapts a Kotlin lambda so it can be passed to Transformations map and switchMap.
   */
  override fun apply(input: A): B {
      return function(input)
  }
}
