/*
 * Builds a Pair from two arguments through one shared, stateless two-argument lambda instance.
 */
package kotlinx.coroutines.channels

import kotlin.Pair
import kotlin.jvm.internal.Lambda

class ZipPairLambda : Lambda<Pair<Any?, Any?>>(2), (Any?, Any?) -> Pair<Any?, Any?> {

  override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> {
    // Keeps argument order: the first argument becomes Pair.first.
    return first to second
  }

  companion object {
    // Shared instance of this stateless lambda
    @JvmField
    val INSTANCE = ZipPairLambda()
  }
}
