/*
 * Factory lambda that builds a new ReminderSoundPlayer on every call.
 */
package com.solnevik.schedule.activities

import app.push.ReminderSoundPlayer

val HelperSupplier = { ReminderSoundPlayer() }
