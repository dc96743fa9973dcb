package ru.obmetec.easymusic.audio

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both calls return raw text; the key is fixed in the path and parsing is left to callers.
 */
internal interface AudioApi {

    /**
     * Поиск аудио
     * @param query Запрос
     * @param offset Смещение в текущем запросе
     */
    @GET("/api.php?key=YOUR_API_KEY&method=search")
    fun search(@Query("q") query:String, @Query("offset") offset:Int): Single<String>

    /**
     * Получение аудио по его hash-коду
     * @param hash Хэш
     * @param ids Идентификатор
     */
    @GET("/api.php?key=YOUR_API_KEY&method=get.audio")
    fun getAudioByHash(@Query("hash") hash:String, @Query("ids") ids:String): Single<String>

}
