/*
 * Pairs an isOpen flag with a list of CallStudentResp records.
 */
package com.solnevik.schedule.beans.resp

data class CallStudentWrapper(var isOpen:Boolean?,var recalls:List<CallStudentResp>?)
