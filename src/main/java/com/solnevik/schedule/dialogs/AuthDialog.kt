/*
 * Declares AuthDialog as an empty class with no members.
 */
package com.solnevik.schedule.dialogs

class AuthDialog
