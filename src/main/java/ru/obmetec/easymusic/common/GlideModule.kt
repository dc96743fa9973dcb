package ru.obmetec.easymusic.common

import com.bumptech.glide.module.AppGlideModule

@ru.obmetec.easymusic.common.GlideModule
class GlideModule: AppGlideModule()
