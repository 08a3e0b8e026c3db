package app.core.common.base.binding

import android.util.SparseArray
import androidx.lifecycle.ViewModel

/**
 * What a screen hands its base class to set up its data binding: the layout, the state view model
 * and the variables (binding variable id -> value) that are set on the binding once it is made.
 */
class DataBindingConfig(val layout: Int?, val stateViewModel: ViewModel?) {

    val bindingVariables = SparseArray<Any?>()

    fun getBindingParams(): SparseArray<Any?> = bindingVariables

    /**
     * The first value given for an id stays; a later one for the same id is ignored.
     */
    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig {
        if (bindingVariables.get(variableId) == null) {
            bindingVariables.put(variableId, value)
        }
        return this
    }

    fun addBindingVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun bindingParam(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)
}
