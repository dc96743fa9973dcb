/*
 * Carries the Audio that was clicked, as the event type of AudioClickBus.
 */
package ru.obmetec.easymusic.screens.audioclick

import ru.obmetec.easymusic.audio.Audio

class AudioClick(val audio: Audio)
