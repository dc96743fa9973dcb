/*
 * Shares one PublishSubject: producers push clicks into clickStream, and each subscriber to clicks
 * receives only those pushed after it subscribed.
 */
package ru.obmetec.easymusic.screens.audioclick

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

class AudioClickBus {
    private val subject = PublishSubject.create<AudioClick>()
    val clicks: Observable<AudioClick> = subject
    val clickStream: Observer<AudioClick> = subject
}
