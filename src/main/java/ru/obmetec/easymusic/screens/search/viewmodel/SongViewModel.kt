/*
 * Wraps one Audio for a list row: display fields are copied from the model at construction, and a
 * tap logs the song and sends an AudioClick for it to the click observer.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import android.view.View
import io.reactivex.Observer
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.audioclick.AudioClick
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.audio.Audio

/**
 * Данные об отдельной песне, предназначенные для отображения в соответствующем элементе списка.
 */
class SongViewModel(
        private val model: Audio,
        private val clickObserver: Observer<AudioClick>
) : ListItem {

    val title = model.title
    val artist = model.artist
    val duration = model.duration
    /**
     * first() throws if the model has no images.
     */
    val coverUrl = model.images.first()

    /**
     * Two items are equal when they are of the same class and wrap equal models, which matches
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SongViewModel
        if (model != other.model) return false
        return true
    }

    override fun hashCode() = model.hashCode()

    /**
     * Вызывается при тапе на элементе списка.
     */
    fun onClick(view: View) {
        Analytics.trackSongTap(model)
        clickObserver.onNext(AudioClick(model))
    }
}
