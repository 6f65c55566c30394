package com.github.calritro.composescreen.base.handler

/**
 * A screen that implements this goes back on a swipe from the start edge.
 */
interface IActiveSwipeBackHandler
