package ru.obmetec.easymusic.audio

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Выполнение действия над элементом Single в фоновом потоке с получением результата в главном потоке
 * @param action Действие, которое нужно выполнить
 */
fun <T> Single<String>.process(action: (String) -> T): Single<T> =
    this.map(action)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
