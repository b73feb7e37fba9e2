/*
 * Process-wide room settings: a lazily created shared sound player, two lazily created playback
 * strategies chosen by a bgm flag, a dress list cached in memory and as JSON in AppPrefs, and
 * free-goods data fetched from the API on demand. The dress JSON is written with fastjson but read
 * back with Moshi, so both libraries must agree on the DressBean field names.
 */
package app.room.guide.media

import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ReminderSoundPlayer
import com.alibaba.fastjson.JSON
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.beans.resp.room.FreeGoodsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils

object RoomConfigHelper {
  val dressSpacing by lazy {
    AutoSizeUtils.dp2px(App.getInstance(), 12f)
  }
  /** 资源管理器 */
  val resourceManager by lazy {
    ReminderSoundPlayer()
  }
  private val silentStrategy by lazy {
    SilentStrategy()
  }
  private val bgmStrategy by lazy {
    BgmStrategy()
  }
  /** 上次缓存的服装列表 */
  private var cachedGoods: List<DressBean>? = null
  /** 默认的免费服装数据 */
  var freeGoods: FreeGoodsResp? = null
    get() {
      // A read while the value is null starts a background fetch and still returns null; a failed
      // request leaves it null, so the next read fetches again.
      if (field == null) {
        fetchFreeGoods()
      }
      return field
    }

  /** 根据是否有BGM选择播放策略 */
  fun selectStrategy(bgm: Boolean): PlaybackStrategy {
    return if (bgm) bgmStrategy
    else silentStrategy
  }

  /**
   * 保存房间服装缓存
   */
  fun saveCachedGoods(value: List<DressBean>?) {
    AppPrefs.roomDefault = JSON.toJSONString(value)
    this.cachedGoods = value
  }

  /**
   * 从本地拉取上次的房间服装缓存
   */
  fun loadCachedGoods(): List<DressBean>? {
    return when {
      // A null or empty in-memory list falls through to the stored JSON; after an empty list is
      // saved, the stored "[]" parses back to an empty list.
      cachedGoods?.isNotEmpty() == true -> cachedGoods

      AppPrefs.roomDefault.isNotEmpty() -> {
        Moshi.Builder().build()
            .adapter<List<DressBean>>(Types.newParameterizedType(List::class.java, DressBean::class.java))
            .fromJson(AppPrefs.roomDefault)
      }

      else -> null
    }
  }

  /** 拉取默认的免费服装数据 */
  fun fetchFreeGoods() {
    GlobalScope.launchInScope {
      val result = withContext(Dispatchers.IO) {
        ApiManager.getApiService().getDefaultGoods()
      }
      if (result.isSuccessful) {
        freeGoods = result.data
      }
    }
  }
}
