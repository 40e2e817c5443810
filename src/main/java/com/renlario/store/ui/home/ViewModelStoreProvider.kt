/*
 * Returns the hosting activity's ViewModelStore for index 0 or 1, so HomeFragment's view models
 * are activity-scoped; other indexes throw NullPointerException.
 */
package com.renlario.store.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val index: Int,
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().viewModelStore
            else -> throw NullPointerException()
        }
    }
}
