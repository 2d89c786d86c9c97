/*
 * Shows a one-button alert dialog titled Credits with a fixed block of text as its message. The Ok
 * button closes it through dismissDialog, and the view cache map is emptied when the dialog's view
 * is torn down.
 */
package com.alrilia.railojatri.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

class CreditsDialogFragment: AppCompatDialogFragment() {

    var viewCache: MutableMap<Int, View> = mutableMapOf()
    
    /**
     * Joins the credit paragraphs into one message, with a blank line between each pair.
     */
    private fun getCreditsText(): String {
        return "Team : Bluefield Labs\n\n" +
                "Information : All train related information are submitted by other users and all credit goes to them. " +
                "We are not collecting any data from Bangladesh Railway or any third party source.\n\n" +
                "Icon : All Icons and Images are collected from Google image. Icons and Images are might be under copyright.\n\n" +
                "Special thanks to oNline Web Fonts for More Apps icon.\n\n" +
                "Ver: 4.17.8.16.51"
    }

    /**
     * Closes the dialog behind the button. The button index is not used, and a null interface does
     * nothing.
     */
    private fun dismissDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached at this point, because a null activity makes this cast
        // throw.
        val context = activity as Context
        val builder = AlertDialog.Builder(context)

        builder.setTitle("Credits")
        builder.setMessage(getCreditsText())
        builder.setPositiveButton("Ok") { di: DialogInterface?,
                          which: Int ->
            dismissDialog(
                di,
                which
            )
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        viewCache.clear()
    }
}
