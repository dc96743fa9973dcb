/*
 * Gives view models a shared CompositeDisposable that disposes every subscription registered
 * through disposeOnClear when the model is cleared.
 */
package ru.obmetec.easymusic.common

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    protected fun Disposable.disposeOnClear() {
        disposables.add(this)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    /**
     * Runs the same clearing as onCleared on demand.
     */
    fun clearDisposables(){
        onCleared()
    }
}
