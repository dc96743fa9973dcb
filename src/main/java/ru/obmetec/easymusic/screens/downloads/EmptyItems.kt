/*
 * Holds the one-entry list used as the downloads screen's empty state.
 */
package ru.obmetec.easymusic.screens.downloads

/**
 * Built once at load, so the same list instance is reused each time.
 */
val emptyItems = listOf(emptyState())
