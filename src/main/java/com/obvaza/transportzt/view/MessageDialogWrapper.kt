/*
 * Holds resource ids and two callbacks so a two-button AlertDialog can be shown later.
 */
package com.obvaza.transportzt.view

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

class MessageDialogWrapper(
    private val context: Context,
    private val titleRes: Int,
    private val messageRes: Int,
    private val positiveButtonTextRes: Int,
    private val negativeButtonTextRes: Int,
    private val positiveButtonAction: (DialogInterface) -> Unit,
    private val negativeButtonAction: (DialogInterface) -> Unit
) {

    /**
     * Every call builds and shows a new dialog, so two calls show two dialogs. Each listener drops
     * the clicked-button index and hands only the DialogInterface to its callback.
     */
    fun showDialog() {
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setTitle(titleRes)
            .setPositiveButton(positiveButtonTextRes,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    positiveButtonAction(dialogInterface)
                }).setNegativeButton(negativeButtonTextRes,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    negativeButtonAction(dialogInterface)
                }).show()
    }
}
