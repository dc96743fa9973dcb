/*
 * Common type for info-list rows, matched by adapter delegates.
 */
package ru.obmetec.easymusic.screens.info

interface ListItem
