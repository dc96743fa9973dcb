package ru.obmetec.easymusic.audio

import io.reactivex.Single

/**
 * Репозиторий аудио файлов
 */
interface AudioRepository {
    /**
     * Поиск аудио. Преобразует строку ответа в список
     * @param query Запрос
     * @param offset Смещение в текущем запросе
     * @return Singe со списком аудио
     */
    fun searchAudios(query: String, offset:Int): Single<AudioSearchResult>

    /**
     * Если ссылка на аудио пустая, ищет аудио по хэшу и добавляет ссылку в аудио файл
     * @param audio Аудио
     * @return Single от исходного аудио с обновленной ссылкой на скачивание
     */
    fun resolveAudioUrl(audio: Audio): Single<Audio>
}
