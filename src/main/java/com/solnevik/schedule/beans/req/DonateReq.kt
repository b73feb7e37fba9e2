/*
 * Declares an empty class with no properties or members.
 */
package com.solnevik.schedule.beans.req

class DonateReq
