package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl

/**
 * Footer feed item with a title, creation time and user id, usable as a BaseFeedsImpl.
 */
class PartnerFeedsFooterData(var title:String?,var createAt:Long?,var userId:Int?): BaseFeedsImpl()
