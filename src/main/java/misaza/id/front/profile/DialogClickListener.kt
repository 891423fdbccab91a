/*
 * Dialog click listener whose onClick ignores both the dialog and the button index.
 */
package misaza.id.front.profile

import android.content.DialogInterface

class DialogClickListener internal constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {}
}
