/*
 * Builds a ViewModelProvider.Factory by passing the initializers straight to Factory.from.
 */
package lifecycle.ext

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer

fun createFactory(
    vararg initializers: ViewModelInitializer<*>
): ViewModelProvider.Factory = ViewModelProvider.Factory.from(*initializers)
