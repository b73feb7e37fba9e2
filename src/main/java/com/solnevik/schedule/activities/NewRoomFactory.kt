/*
 * Supplies a new CreditHelper on each call, usable as a factory function.
 */
package com.solnevik.schedule.activities

import app.push.CreditHelper

object NewRoomFactory : () -> CreditHelper {
    override fun invoke(): CreditHelper {
        return CreditHelper()
    }
}
