/*
 * Fetches audio data over Retrofit as raw strings and parses them off the main thread through
 * process. searchAudios hands parsing to AudioListParser, while resolveAudioUrl fills in a missing
 * url by querying by hash.
 */
package ru.obmetec.easymusic.audio

import io.reactivex.Single
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Репозиторий аудио файлов
 */
class AudioRepositoryImpl : AudioRepository {
    /**
     * The easymusic.api.url system property overrides the base URL.
     */
    private val api = Retrofit.Builder()
        .baseUrl(System.getProperty("easymusic.api.url", "https://api.xn--41a.ws"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AudioApi::class.java)

    override fun searchAudios(query: String, offset: Int): Single<AudioSearchResult> {
        return api.search(query, offset).process(AudioListParser)
    }

    override fun resolveAudioUrl(poorAudio: Audio): Single<Audio> {
        if (poorAudio.url.isNullOrEmpty()) {
            // Empty pieces are dropped, so hashes /a/b/c becomes [a, b, c] and the query hash is
            // authorId_b_c. Fewer than three pieces throws here, before any Single exists.
            return poorAudio.hashes.split("/").filter { !it.isNullOrEmpty() }.let {
                val id = "${poorAudio.ownerId}_${poorAudio.id}"
                val hash = "${poorAudio.authorId}_${it[1]}_${it[2]}"
                api.getAudioByHash(hash, id).process {
                    val json = if (it.contains("{")) it else "{\"list\":$it}"
                    val jsonObject = JSONObject(json)
                    (jsonObject.getJSONArray("list"))
                        .let { list ->
                            (0 until list.length()).map {
                                list.getJSONArray(it)
                            }
                        }.map {
                            // Each row overwrites url and duration on the same instance, so the
                            // last row wins. An empty list makes last() fail the Single with
                            // NoSuchElementException.
                            poorAudio.url = it.getString(2)
                            poorAudio.duration = it.getInt(5)
                            poorAudio
                        }.last()
                }
            }
        } else {
            // A known url returns the audio unchanged with no network call.
            return Single.just(poorAudio)
        }
    }
}
