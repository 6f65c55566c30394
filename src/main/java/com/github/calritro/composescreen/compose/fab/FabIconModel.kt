/*
 * Describes a FAB: two optional drawables, an optional title and a required click callback.
 */
package com.github.calritro.composescreen.compose.fab

import org.jetbrains.compose.resources.DrawableResource

data class FabIconModel(
    val iconResource: DrawableResource? = null,
    val iconVector: DrawableResource? = null,
    val title: String? = null,
    val onFabPressed: (() -> Unit),
)
