package ru.obmetec.easymusic.screens.search.viewmodel

import android.app.Activity
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.screens.info.InfoItem

/**
 * Создаёт Placeholder, информирующий об отсутствии результатов поиска.
 */
fun createNothingFoundPlaceholder(activity: Activity) =
        InfoItem(R.string.nothing_found, R.drawable.nothing_found_icon_8, activity)

/**
 * Создаёт Placeholder для приветственной страницы.
 */
fun createWelcomePlaceholder(activity: Activity) =
        InfoItem(R.string.welcome_text, R.drawable.icons8_right_up_2_96, activity)
