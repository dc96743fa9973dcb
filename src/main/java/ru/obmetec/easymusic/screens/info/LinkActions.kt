package ru.obmetec.easymusic.screens.info

// маркер для объектов, открывающих ссылки на сообщества
interface LinkActions
