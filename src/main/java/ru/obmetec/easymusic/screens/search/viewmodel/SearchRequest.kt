package ru.obmetec.easymusic.screens.search.viewmodel

/**
 * Запрос
 */
internal data class SearchRequest(
        val query: String,
        /**
         * Смещение для подгрузки. Начинается с нуля.
         */
        val offset: Int
)
