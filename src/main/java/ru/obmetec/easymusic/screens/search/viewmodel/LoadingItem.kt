package ru.obmetec.easymusic.screens.search.viewmodel

import ru.obmetec.easymusic.screens.info.ListItem

/**
 * Временный пункт списка результатов поиска, который отображает загрузчик новой порции песен.
 */
internal object LoadingItem : ListItem
