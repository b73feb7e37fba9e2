/*
 * Serializable holder for an optional place name and its coordinates.
 */
package com.solnevik.schedule.beans.resp.feeds

import java.io.Serializable

class Position : Serializable {
    var name: String? = null;
    var lat: Double? = null;
    var long: Double? = null;
}
