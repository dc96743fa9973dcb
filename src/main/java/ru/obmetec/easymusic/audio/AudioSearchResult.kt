package ru.obmetec.easymusic.audio

/**
 * AudioListParser sets hasMore for a full page of 50.
 */
class AudioSearchResult(val audios: List<Audio>, val hasMore:Boolean)
