/*
 * Closes the dialog without other action, for use as the cancel button of QMUI message dialogs.
 */
package com.zalneren.box.jtwo.fragment

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object CancelDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog,
                                index: Int) {
        dialog.dismiss()
    }

}
