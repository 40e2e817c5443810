/*
 * Gives HomeFragment's createViewModelLazy the hosting activity's default
 * ViewModelProvider.Factory for index 0 or 1; any other index throws NullPointerException.
 */
package com.renlario.store.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val index: Int,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> fragment.requireActivity().defaultViewModelProviderFactory
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> throw NullPointerException()
        }
    }
}
