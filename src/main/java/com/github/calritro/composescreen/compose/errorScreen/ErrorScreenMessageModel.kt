/*
 * Holds a message string together with an event of caller-chosen type.
 */
package com.github.calritro.composescreen.compose.errorScreen

data class ErrorScreenMessageModel<Event>(val message:String,val event: Event)
