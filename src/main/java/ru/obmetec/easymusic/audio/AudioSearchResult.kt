package ru.obmetec.easymusic.audio

/**
 * AudioListParser always sets hasMore to false.
 */
class AudioSearchResult(val audios: List<Audio>, val hasMore:Boolean)
