/*
 * Wraps an openId; as a plain class, it has no generated value equality.
 */
package com.solnevik.schedule.beans.req

class GetNewTokenData (
    var openId:String,
)
