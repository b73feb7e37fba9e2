package app.push

/**
 * The dress store's and the wish wall's event reports, passed on to EventTracker. The recharge
 * source and page are kept on EventTracker, where the charge center reads them for its order.
 */
object ReportHelper {

    fun getDefaultFrom(): String = ""

    fun reportDressStoreEnter(from: String) = EventTracker.reportMyDressIm(from)

    fun reportVipAdClick() = EventTracker.reportMyDressGg()

    fun reportSaveClick() = EventTracker.reportMyDressSave()

    fun reportSexSwitchClick() = EventTracker.reportMyDressXb()

    fun reportCoinClick(from: String) = EventTracker.reportLabeledEvent("My.Dress.Coin.CK", from)

    fun reportDiamondClick(from: String) = EventTracker.reportPayDiamonds(from)

    fun reportLackDialog(from: String) = EventTracker.reportLabeledEvent("My.Dress.Lack.IM", from)

    fun setRechargeFrom(from: String) {
        EventTracker.payType = from
    }

    fun setRechargePage(page: String) {
        EventTracker.pageFrom = page
    }

    fun reportWishShow() = EventTracker.reportSimpleEvent("Wish.IM")

    fun reportWishClick() = EventTracker.reportSimpleEvent("Wish.CK")
}
