/*
 * Shows each card as a compact row and prefers an image over text. The front HTML is parsed with
 * Jsoup, and if it has an img tag only the front image is shown. Otherwise the front plain text is
 * shown and the back is checked the same way. Image files are looked up under the app data
 * directory, in a folder named by the card's package UUID. Tapping a row hands the card to the
 * onClick callback given at construction.
 */
package anki.main.ui

import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemCardLayoutBinding
import java.io.File
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import org.jsoup.Jsoup

class CardListAdapter(
    private val onClick: ((CardInfoData) -> Unit)
) :
    BaseBindingAdapter<CardInfoData, ItemCardLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCardLayoutBinding>,
        item: CardInfoData
    ) {
        holder.binding.tvCardDes.text = item.cardTypeText()
        bindCardContent(holder, item)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCardLayoutBinding>,
        item: CardInfoData,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
    }

    private fun bindCardContent(holder: BindingViewHolder<ItemCardLayoutBinding>,cardItem: CardInfoData) {
        val doc = Jsoup.parse(cardItem.frontContent ?: "")
        val elements = doc.select("img")
        // Both text views start hidden on every bind, so a recycled row does not keep text from an
        // earlier card. Each branch below turns on only the views it fills.
        holder.binding.tvCardFront.gone()
        holder.binding.tvCardBack.gone()
        if (elements.isNotEmpty()) {
            holder.binding.ivFrontPic.visible()
            holder.binding.ivBackPic.gone()
            // Only the first img tag is used. Its src is taken as a path inside the package
            // folder: data dir /d, UUID u1 and src a.png give /d/u1/a.png.
            val firstImg = elements.first()!!
            val imgSrc = firstImg.attr("src")
            if (imgSrc.isNotEmpty()) {
                StudyPackageManager.getAppDataDirectory(holder.itemView.context)?.absolutePath?.let {
                    if (it.isNotEmpty()) {
                        val imgPath = it + File.separator+cardItem.packageUuid+ File.separator + imgSrc
                        ImageLoader.loadPath(holder.binding.ivFrontPic, imgPath)
                    }
                }
            }
        } else {
            holder.binding.ivFrontPic.gone()

            val frontContentNoHtml = cardItem.frontContentNoHtml

            if (!frontContentNoHtml.isNullOrEmpty()) {
                holder.binding.tvCardFront.visible()
                holder.binding.tvCardFront.text = frontContentNoHtml
            }

            // The back side is inspected only when the front has no image, so a card with a front
            // image never shows back content.
            val docB = Jsoup.parse(cardItem.backContent ?: "")
            val elementsB = docB.select("img")
            if (elementsB.isNotEmpty()) {
                holder.binding.ivBackPic.visible()
                val firstImg = elementsB.first()!!
                val imgSrc = firstImg.attr("src")
                if (imgSrc.isNotEmpty()) {
                    StudyPackageManager.getAppDataDirectory(holder.itemView.context)?.absolutePath?.let {
                        if (it.isNotEmpty()) {
                            val imgPath = it + File.separator+cardItem.packageUuid+File.separator + imgSrc
                            ImageLoader.loadPath(holder.binding.ivBackPic, imgPath)
                        }
                    }
                }
            } else {
                holder.binding.ivBackPic.gone()

                val backContentNoHtml  = cardItem.backContentNoHtml

                if (!backContentNoHtml.isNullOrEmpty()) {
                    holder.binding.tvCardBack.visible()
                    holder.binding.tvCardBack.text = backContentNoHtml
                }
            }
        }
        // The listener is set on every bind, so it always refers to the card currently shown in
        // this row.
        holder.itemView.setClickDebounced {
            onClick.invoke(cardItem)
        }
    }
}
