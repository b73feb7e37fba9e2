/*
 * Holds the home configuration response: activities, advert settings, popup data, an activity
 * switch and advertisers.
 */
package com.solnevik.schedule.beans.resp

data class HomeConfigRes(
    var activityConfigs: List<ActivitiesBean>?,
    var advertTicker:String?,
    var advertConfig: ActivityConfig?,
    var popConfig:PopConfigData?,
    var switchActivity:Boolean?,
    val advertiserConfigs: List<AdvertiserConfigs>?)
