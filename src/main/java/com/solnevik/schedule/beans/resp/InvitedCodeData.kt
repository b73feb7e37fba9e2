/*
 * Wraps one invitation code string; as a plain class, equality is by identity.
 */
package com.solnevik.schedule.beans.resp

class InvitedCodeData(val code:String)
