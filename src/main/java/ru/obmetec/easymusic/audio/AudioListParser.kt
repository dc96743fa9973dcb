/*
 * Turns an audio API reply into an AudioSearchResult, reading each track from a positional JSON
 * array.
 */
package ru.obmetec.easymusic.audio

import org.json.JSONObject

internal object AudioListParser: (String) -> AudioSearchResult {
    override fun invoke(response: String): AudioSearchResult {
        // A reply without braces is a bare array and gets wrapped, so [[...]] becomes
        // {"list":[[...]]}.
        val json = if (response.contains("{")) response else "{\"list\":$response}"
        val jsonObject = JSONObject(json)
        val authorId = jsonObject.optString("AUDIO_ITEM_INDEX_AUTHOR_ID")
        val items = jsonObject.getJSONArray("list")
        val parts = (0 until items.length()).map {
            items.getJSONArray(it)
        }.map {
            // Columns map by index: 0 id, 1 ownerId, 2 url, 3 title, 4 artist, 5 duration, 6
            // albumId, 7 authorId, 8 lyricsId, 13 hashes, 14 comma-separated images.
            Audio(
                it.getInt(0).toString(),
                it.getInt(1).toString(),
                it.getString(4),
                it.getString(3),
                it.getInt(5),
                it.getString(2),
                it.getString(8),
                it.getInt(6).toString(),
                it.getInt(7).toString().let {
                    // A per-track author id of 0 falls back to the reply-level
                    // AUDIO_ITEM_INDEX_AUTHOR_ID.
                    if (it.isNullOrEmpty() || it == "0") authorId else it
                },
                it.getString(13),
                it.getString(14).split(",")
            )
        }
        // A full page of 50 may have more behind it.
        return AudioSearchResult(parts, parts.size >= 50)
    }
}
