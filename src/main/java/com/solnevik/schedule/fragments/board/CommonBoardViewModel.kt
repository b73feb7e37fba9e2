/*
 * Abstract ViewModel base that declares no members of its own.
 */
package com.solnevik.schedule.fragments.board

import androidx.lifecycle.ViewModel

abstract class CommonBoardViewModel : ViewModel() {


}
