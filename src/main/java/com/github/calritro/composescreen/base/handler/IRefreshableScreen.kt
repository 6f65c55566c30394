/*
 * A screen with a mutable refreshing flag and a refresh action.
 */
package com.github.calritro.composescreen.base.handler

import androidx.compose.runtime.MutableState

interface IRefreshableScreen {
    val isRefreshing: MutableState<Boolean>
    fun refreshEvent()
}
