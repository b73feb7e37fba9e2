/*
 * Shows one search result per card, picking which side to show as text and which as a picture
 * based on the query held by the hosting SearchStudyCardActivity. onBindViewHolder sets the
 * card-type label and then calls bindContent. bindContent highlights the matched text. For the
 * other side it shows the first embedded image, or plain text if there is no image. Image paths
 * are built from the app data directory, the card's packageUuid and the img src. Each bind also
 * installs a debounced click listener that passes the card to onClick.
 */
package anki.main.ui

import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.activities.anki.SearchStudyCardActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemSearchCardLayoutBinding
import t.ext.ViewUtils
import t.ext.setClickDebounced
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.io.File

/**
 * onClick receives the bound CardInfoData when a row is tapped.
 */
class SearchCardAdapter(private val onClick: (CardInfoData) -> Unit) :
    BaseBindingAdapter<CardInfoData, ItemSearchCardLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSearchCardLayoutBinding>,
        item: CardInfoData
    ) {
        holder.binding.tvCardDes.text = item.cardTypeText()
        bindContent(holder, item)
    }

    private fun bindContent(
        holder: BindingViewHolder<ItemSearchCardLayoutBinding>,
        item: CardInfoData
    ) = holder.binding.run {
        val context = holder.itemView.context
        // Outside SearchStudyCardActivity the query is "", and contains("") is true, so any
        // non-empty front text takes the front branch.
        val input = (context as? SearchStudyCardActivity)?.currentQuery ?: ""
        // Example: for query "cat" and front text "a cat", the front is highlighted and the back
        // shows an image or plain text. If the front lacks the query, the back is highlighted and
        // the front gets the image-or-text treatment.
        if (!item.frontContentNoHtml.isNullOrEmpty() && item.frontContentNoHtml?.contains(input) == true) {
            ViewUtils.setViewGone(ivFrontPic)//不显示正面的图片
            this.tvCardFront.setHighLightText(item.frontContentNoHtml ?: "",input)//高亮正面文本
            //背面有图片则显示图片，否则显示背面文本
            val frontImages: Elements? = Jsoup.parse(item.backContent ?: "").select("img")
            if (!frontImages.isNullOrEmpty()) {
                ViewUtils.setViewVisible(ivBackPic)//显示背面的图片
                // Clearing first means no earlier picture stays in the view if src is empty or the
                // app directory is unavailable.
                ivBackPic.setImageDrawable(null)
                this.tvCardBack.setHighLightText("","")
                // The non-null assertion holds because the list was checked to be non-empty just
                // above.
                val element = frontImages.first()!!
                val rawSrc = element.attr("src")
                if (rawSrc.isNotEmpty()){
                    val appDirectory = StudyPackageManager.getAppDataDirectory(holder.itemView.context)
                    if(!appDirectory?.absolutePath.isNullOrEmpty() ){
                        // Example: directory "/data/x", packageUuid "p1" and src "a.png" give
                        // "/data/x/p1/a.png".
                        val image = "${appDirectory?.absolutePath}${File.separator}${item.packageUuid}${File.separator}$rawSrc"
                        ImageLoader.loadImage(ivBackPic, image)
                    }

                }
            } else {
                ViewUtils.setViewGone(ivBackPic)//不显示图片
                this.tvCardBack.setHighLightText(item.backContentNoHtml ?: "","")//显示文本
            }
        } else {
            ViewUtils.setViewGone(ivBackPic)//不显示背面的图片
            this.tvCardBack.setHighLightText(item.backContentNoHtml ?: "",input)//高亮背面文本
            //正面有图片则显示图片，否则显示正面文本
            val frontImages: Elements? = Jsoup.parse(item.frontContent ?: "").select("img")
            if (!frontImages.isNullOrEmpty()) {
                ViewUtils.setViewVisible(ivFrontPic)//显示正面的图片
                ivFrontPic.setImageDrawable(null)
                this.tvCardFront.setHighLightText("","")
                val element = frontImages.first()!!
                val rawSrc = element.attr("src")
                if (rawSrc.isNotEmpty()){
                    val appDirectory = StudyPackageManager.getAppDataDirectory(holder.itemView.context)
                    if(!appDirectory?.absolutePath.isNullOrEmpty() ){
                        val image = "${appDirectory?.absolutePath}${File.separator}${item.packageUuid}${File.separator}$rawSrc"
                        ImageLoader.loadImage(ivFrontPic, image)
                    }

                }
            } else {
                ViewUtils.setViewGone(ivFrontPic)//不显示图片
                this.tvCardFront.setHighLightText(item.frontContentNoHtml ?: "","")//显示文本
            }
        }
        // The listener is replaced on every bind, so it always refers to the current item.
        holder.itemView.setClickDebounced {
            onClick(item)
        }
    }
}
