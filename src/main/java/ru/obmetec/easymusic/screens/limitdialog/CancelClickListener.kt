/*
 * Logs an analytics event when the dialog's cancel button is pressed. Closing the dialog is left
 * to AlertDialog.
 */
package ru.obmetec.easymusic.screens.limitdialog

import android.content.DialogInterface
import ru.obmetec.easymusic.analytics.Analytics

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Analytics.trackSubscriptionDialogCancel()
    }
}
