/*
 * RootScreen calls handleEffects once for each effect it collects from its view model.
 */
package com.github.calritro.composescreen.base

/**
 * Implemented by the library's caller: receives each effect of a screen's or sheet's view model.
 */
interface BaseHandler<VM, Effect, Event> {
    fun handleEffects(effect: Effect, viewModel: VM)
}
