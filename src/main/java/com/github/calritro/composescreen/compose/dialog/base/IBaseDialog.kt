/*
 * Contract for dialogs drawn through ShowDialog, with one observable Compose list shared by all
 * implementers as a stack.
 */
package com.github.calritro.composescreen.compose.dialog.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf

interface IBaseDialog {
    @Composable
    fun ShowDialog()
    fun show()
    companion object{
        val stack =  mutableStateListOf<IBaseDialog>()
    }
}
