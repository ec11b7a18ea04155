/*
 * Builds a PdfViewModel for ViewModelProvider, passing it the context's cache directory, whatever
 * model class is requested.
 */
package com.news.e_newspaper.activities

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PdfViewModelFactory(
    private val appContext: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return PdfViewModel(appContext.cacheDir) as T
    }
}
