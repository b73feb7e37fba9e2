/*
 * Declares the class NULL, which has no members, constructor parameters or state.
 */
package com.solnevik.schedule.beans.resp

class NULL
