// Stand-in for NiceDialog (me.simple.nicedialog by simplepeng, not served here): a centred dialog.
package me.simple.nicedialog

import android.content.Context

abstract class NiceDialog(context: Context) : BaseNiceDialog(context)
