/*
 * Declares a class with no properties, so an instance carries no data.
 */
package com.solnevik.schedule.beans.req

class DelAccountBody
