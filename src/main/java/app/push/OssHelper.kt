/*
 * Uploads media to Tencent Cloud COS and returns URLs made by joining the token's cdn_host with
 * the object path. Each upload first fetches a temporary token from the API. It then builds
 * session credentials, creates the shared CosXmlService on first use, and uploads through a
 * TransferManager to schedule/user/<user id>/<random number>.<ext>. uploadItems walks a list one
 * item at a time through fetchFile's Luban compression, retries after a failure and collects
 * Medium entries for its listener. publish uploads a mid-video frame as PNG and then the video
 * itself. SDK results are posted to the main looper before callbacks run.
 */
package app.push

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.TecentOssResp
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.abs

/**
 * The batch fields below belong to the single shared instance, so a second uploadItems call resets
 * the state of a batch that is still uploading.
 */
class OssHelper {

  companion object {
    /**
     * Created once on first access, under a lock, so every caller shares the fields below.
     */
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssHelper() }
  }

  /**
   * onUploaded fires once, after the last item succeeds. onError fires on a compression failure, a
   * missing file or a second upload failure, but not when the token request fails.
   */
  interface UploadListener {
    fun onUploaded(result: MutableList<Medium>)
    fun onError()
  }

  /**
   * Holds results in list order. This same list object is passed to onUploaded and is cleared by
   * the next uploadItems call.
   */
  private val mediaList: MutableList<Medium> = mutableListOf()
  /**
   * Advanced only after a success, so a retry uploads the same item again.
   */
  private var itemIndex: Int = 0
  /**
   * Reset only in uploadItems, so it counts failures across the whole batch. For example, one
   * failure on item 0 and one on item 2 end the batch.
   */
  private var failureCount: Int = 0
  /**
   * Read with ?. at every call, so after clearListener any pending result is dropped.
   */
  private var listener: OssHelper.UploadListener? = null
  /**
   * Built by whichever upload runs first, using that token's region. All later uploads in every
   * method reuse it.
   */
  private var cosService: CosXmlService? = null
  private val tag: String = "OssHelper"
  private val bucket: String = "YOUR_BUCKET_NAME-YOUR_APP_ID"

  /**
   * Compresses the image at source with Luban and hands the result file, which may be null, to
   * onFileFetched. Any compression error becomes a fixed failure message.
   */
  private fun fetchFile(
    activity: FragmentActivity,
    source: String,
    onFileFetched: (File?) -> Unit,
    onFileFetchFailed: (String) -> Unit,
  ) {
    top.zibin.luban.Luban.with(activity).load(source).setCompressListener(object : top.zibin.luban.OnCompressListener {
      override fun onStart() {
      }

      override fun onSuccess(file: File?) {
        onFileFetched.invoke(file)
      }

      override fun onError(e: Throwable?) {
        onFileFetchFailed.invoke("上传失败")
      }
    }).launch()
  }

  /**
   * Uploads list[itemIndex] and chains itself from the SDK callbacks. On success it appends a
   * Medium, advances the index and calls itself until the last item. On failure it retries the
   * same item until failureCount reaches 2. The list must be non-empty, or list[0] throws.
   */
  private fun uploadCurrent(
    activity: FragmentActivity, token: TecentOssResp, list: List<Item>) {
    val item = list[itemIndex]
    val source = item.path
    fetchFile(activity, source, {
      it?.let {
        if (it.exists()) {
          // A missing start_at or expiration falls back to the current Unix time in seconds, which
          // is milliseconds divided by 1000.
          val qCloudCredentialProvider = SessionQCloudCredentials(token.tmp_secret_id,
            token.tmp_secret_key, token.token, token.start_at ?: System.currentTimeMillis() / 1000,
            token.expiration ?: System.currentTimeMillis() / 1000)
          // Only the first token's region is used. Later tokens reuse the existing service.
          if (cosService == null) {
            val serviceConfig =
              CosXmlServiceConfig.Builder().setRegion(token.region).isHttps(true).builder()
            cosService = CosXmlService(App.getInstance(), serviceConfig)
          }
          // 初始化transferManager
          val transferConfig =
            TransferConfig.Builder().setDivisionForUpload(2 * 1024 * 1024) // 设置进行文件分块上传的阈值，小于等于该值，则使用单块上传。
              .setSliceSizeForUpload(1024 * 1024) // 设置分块上传时每个分块的大小。
              .setForceSimpleUpload(false).build()
          // A new TransferManager is made for every upload, wrapping the shared service.
          val transferManager = TransferManager(cosService, transferConfig)
          // For user id 42 and a UUID hash of -12345, the path is schedule/user/42/12345.jpg. A
          // null user renders as "null". abs leaves Int.MIN_VALUE negative.
          val cosPath =
            "schedule/user/${UserManager.instance.getUser()?.id}/${abs(UUID.randomUUID().toString().hashCode())}${if (itemIndex >= 0) "." + FileUtils.getFileExtension(it) else ""}"
          val putObjectRequest = PutObjectRequest(bucket, cosPath, it.path)
          putObjectRequest.setCredential(qCloudCredentialProvider)
          val uploadTask = transferManager.upload(putObjectRequest, null)
          uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
              request: CosXmlRequest?,
              clientException: CosXmlClientException?,
              serviceException: CosXmlServiceException?,
            ) {
              // Posting to the main looper keeps counter updates and listener calls on one thread.
              // The count is raised before it is checked, so the first failure retries and the
              // second reports an error.
              Handler(Looper.getMainLooper()).post {
                failureCount++
                // 失败两次后不再重试，直接回调错误
                if (failureCount >= 2) {
                  this@OssHelper.listener?.onError()
                } else {
                  // A retry compresses the file again and picks a new random path.
                  uploadCurrent(activity, token, list)
                }
                LogUtil.instance.logAlertWithTag("上传失败了_客服端异常${clientException}__服务端异常$serviceException",
                  tag)
              }
            }

            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
              Handler(Looper.getMainLooper()).post {
                // No separator is inserted between cdn_host and cosPath.
                val url = token.cdn_host + cosPath
                LogUtil.instance.logAlert("上传成功=========>$url")
                mediaList.add(Medium(item.height, url, item.width, ""))
                // With three items, indices 0 and 1 recurse. At index 2, onUploaded receives three
                // entries.
                if (itemIndex < list.size - 1) {
                  LogUtil.instance.logAlert("上传成功继续执行=========>")
                  itemIndex++
                  uploadCurrent(activity, token, list)
                } else {
                  LogUtil.instance.logAlert("上传成功传完了=========>")
                  this@OssHelper.listener?.onUploaded(mediaList)
                }
              }
            }
          })
          // Returning here skips the onError call below, which is meant for a null or missing
          // file.
          return@fetchFile
        }
      }
      this@OssHelper.listener?.onError()
    }, {
      this@OssHelper.listener?.onError()
    })
  }

  /**
   * The buffer is sized to byteCount. For example, a 100×100 ARGB_8888 bitmap gives 40000 bytes.
   */
  private fun copyPixels(originalBitmap: Bitmap): ByteArray {
    val byteBuffer = ByteBuffer.allocate(originalBitmap.byteCount)
    originalBitmap.copyPixelsToBuffer(byteBuffer)
    return byteBuffer.array()
  }

  /**
   * Runs the token call on Dispatchers.IO inside the activity's launchWithLifecycle scope. Every
   * outcome ends in one tokenBack call: the data, or null.
   */
  private fun requestToken(
    context: FragmentActivity,
    tokenBack: (TecentOssResp?) -> Unit,
  ) {
    // A thrown error is passed to ApiManager.handleError and then reported to the caller as a null
    // token.
    val exception = CoroutineExceptionHandler { _, throwable ->
      ApiManager.handleError(throwable)
      tokenBack.invoke(null)
    }
    context.launchWithLifecycle(exception) {
      val req = withContext(Dispatchers.IO) {
        ApiManager.getApiService().getTencentToken()
      }
      if (req.isSuccessful()) {
        tokenBack.invoke(req.data)
      } else {
        tokenBack.invoke(null)
      }
    }
  }

  /**
   * Same as requestToken, but launched in GlobalScope, so it needs no activity. The bitmap upload
   * path uses this variant.
   */
  private fun requestTokenGlobal(
    tokenBack: (TecentOssResp?) -> Unit,
  ) {
    val exception = CoroutineExceptionHandler { _, throwable ->
      ApiManager.handleError(throwable)
      tokenBack.invoke(null)
    }
    GlobalScope.launchInScope(exceptionHandler = exception) {
      val req = withContext(Dispatchers.IO) {
        ApiManager.getApiService().getTencentToken()
      }
      if (req.isSuccessful()) {
        tokenBack.invoke(req.data)
      } else {
        tokenBack.invoke(null)
      }
    }
  }

  /**
   * Uploads the file at source as is, without compression. Reports (true, CDN URL) on success or
   * (false, "") on failure.
   */
  private fun uploadToCos(
    source: String,
    token: TecentOssResp,
    onResult: (Boolean, String) -> Unit,
  ) {
    val qCloudCredentialProvider = SessionQCloudCredentials(token.tmp_secret_id,
      token.tmp_secret_key, token.token, token.start_at ?: System.currentTimeMillis() / 1000,
      token.expiration ?: System.currentTimeMillis() / 1000)
    if (cosService == null) {
      val serviceConfig =
        CosXmlServiceConfig.Builder().setRegion(token.region).isHttps(true).builder()
      cosService = CosXmlService(App.getInstance(), serviceConfig)
    }
    // 初始化transferManager
    val transferConfig =
      TransferConfig.Builder().setDivisionForUpload(2 * 1024 * 1024) // 设置进行文件分块上传的阈值，小于等于该值，则使用单块上传。
        .setSliceSizeForUpload(1024 * 1024) // 设置分块上传时每个分块的大小。
        .setForceSimpleUpload(false).build()
    val transferManager = TransferManager(cosService, transferConfig)
    val cosPath =
      "schedule/user/${UserManager.instance.getUser()?.id}/${abs(UUID.randomUUID().toString().hashCode())}${if (itemIndex >= 0) "." + FileUtils.getFileExtension(source) else ""}"
    val putObjectRequest = PutObjectRequest(bucket, cosPath, source)
    putObjectRequest.setCredential(qCloudCredentialProvider)
    val uploadTask = transferManager.upload(putObjectRequest, null)
    uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
      override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?,
      ) {
        Handler(Looper.getMainLooper()).post {
          onResult.invoke(false, "")
        }
        LogUtil.instance.logAlertWithTag("上传失败了_客服端异常${clientException}__服务端异常$serviceException",
          tag)
      }

      override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        Handler(Looper.getMainLooper()).post {
          onResult.invoke(true, token.cdn_host + cosPath)
        }
        LogUtil.instance.logAlertWithTag("UploadSuccess--${result?.accessUrl}", tag)
      }
    })
  }


  /**
   * Resets the batch state before requesting a token. If the token is null, only a toast is shown
   * and the listener is not called.
   */
  fun uploadItems(context: FragmentActivity, items: List<Item>, multiListener: UploadListener) {
    this.listener = multiListener
    mediaList.clear()
    itemIndex = 0
    failureCount = 0
    requestToken(context) {
      if (it != null) {
        uploadCurrent(context, it, items)
      } else {
        ToastHelper.instance.showLongToast("发布失败,请重试")
      }
    }
  }

  /**
   * Needs a video path in item.path. The frame upload and the video upload each fetch their own
   * token, so three token requests run in total.
   */
  fun publish(context: FragmentActivity, item: Item, onResult: (Boolean, Medium?) -> Unit) {
    requestToken(context) { token ->
      if (token != null) {
        val mmr = MediaMetadataRetriever()
        val bitmap = try {
          mmr.setDataSource(item.path)
          val duration =
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
          // METADATA_KEY_DURATION is in milliseconds and getFrameAtTime takes microseconds. For
          // example, "10000" ms gives 10000 / 2 * 1000 = 5,000,000 µs, the 5-second mark. An
          // unparsable value gives 0.
          val frameT = try {
            (duration?.toLong() ?: 0L) / 2 * 1000
          } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0L
          }
          // A missing or zero duration falls back to the retriever's default frame.
          if (frameT > 0) {
            mmr.getFrameAtTime(frameT)
          } else {
            mmr.frameAtTime
          }
        } finally {
          // The finally block releases the retriever even when extraction throws. An exception
          // from setDataSource is not caught here.
          mmr.release()
        }
        bitmap?.let {
          // The frame goes up first as PNG, then the video. The Medium takes the frame URL second
          // and the video URL fourth.
          uploadBitmap(it, { img ->
            uploadToCos(item.path, token) { success, url ->
              if (success) {
                onResult.invoke(true, Medium(item.height, img, item.width, url))
              } else {
                onResult.invoke(false, null)
                ToastHelper.instance.showLongToast("发布失败,请重试")
              }
            }
          }, {
            onResult.invoke(false, null)
            ToastHelper.instance.showLongToast("发布失败,请重试")
          })
        } ?: run {
          onResult.invoke(false, null)
          ToastHelper.instance.showLongToast("发布失败,请重试")
        }
      } else {
        onResult.invoke(false, null)
        ToastHelper.instance.showLongToast("发布失败,请重试")
      }
    }
  }

  /**
   * Drops the listener so that pending results of a batch that is still running are ignored.
   */
  fun clearListener() {
    this.listener = null
  }

  // 将Bitmap压缩为PNG格式的字节数组
  fun compressToPng(bitmap: Bitmap): ByteArray {
    // PNG is lossless, so the quality value of 100 has no effect.
    val outputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    return outputStream.toByteArray()
  }

  fun toUri(context: Context?, file: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // A null context throws here. On older APIs the context is not used.
      FileProvider.getUriForFile(context!!, "${context.packageName}.fileprovider", file)
    } else {
      Uri.fromFile(file)
    }
  }

  /**
   * Uses the application context, so callers need no activity.
   */
  fun uploadBitmap(
    bitmap: Bitmap,
    onSuccess: (String) -> Unit,
    onFailure: (String) -> Unit,
  ) {
    uploadBitmapWithContext(App.getInstance(), bitmap, onSuccess, onFailure)
  }

  /**
   * Encodes the bitmap as PNG in memory and uploads the bytes. The context is used only if the
   * shared service does not exist yet.
   */
  fun uploadBitmapWithContext(
    context: Context,
    bitmap: Bitmap,
    onSuccess: (String) -> Unit,
    onFailure: (String) -> Unit,
  ) {
    requestTokenGlobal { token ->
      if (token == null) {
        onFailure.invoke("上传失败")
        return@requestTokenGlobal
      }

      val qCloudCredentialProvider = SessionQCloudCredentials(
        token.tmp_secret_id,
        token.tmp_secret_key,
        token.token,
        token.start_at ?: System.currentTimeMillis() / 1000,
        token.expiration ?: System.currentTimeMillis() / 1000
      )

      if (cosService == null) {
        val serviceConfig = CosXmlServiceConfig.Builder().setRegion(token.region).isHttps(true)
          .builder()
        cosService = CosXmlService(context, serviceConfig)
      }

      // Files above 2 MiB, which is 2097152 bytes, are split into 1 MiB slices. For example, a 5
      // MiB upload goes as 5 slices.
      val transferConfig = TransferConfig.Builder().setDivisionForUpload(2 * 1024 * 1024)
        .setSliceSizeForUpload(1024 * 1024).setForceSimpleUpload(false).build()

      val transferManager = TransferManager(cosService, transferConfig)
      // The extension is always .png, matching compressToPng.
      val cosPath = "schedule/user/${UserManager.instance.getUser()?.id}/${
        abs(
          UUID.randomUUID().toString().hashCode()
        )
      }.png"

      val pngBytes = compressToPng(bitmap)
      val putObjectRequest = PutObjectRequest(bucket, cosPath, pngBytes)
      putObjectRequest.setCredential(qCloudCredentialProvider)

      val uploadTask = transferManager.upload(putObjectRequest, null)
      uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
        override fun onFail(
          request: CosXmlRequest?,
          clientException: CosXmlClientException?,
          serviceException: CosXmlServiceException?
        ) {
          LogUtil.instance.logAlertWithTag("上传失败了_客服端异常${clientException}__服务端异常$serviceException", tag)
          Handler(Looper.getMainLooper()).post { onFailure.invoke("上传失败") }
        }

        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
          Handler(Looper.getMainLooper()).post {
            onSuccess.invoke(token.cdn_host + cosPath)
          }
          LogUtil.instance.logAlertWithTag("UploadSuccess--${result?.accessUrl}", tag)
        }
      })
    }
  }

  /**
   * Passes fileUrl through fetchFile's Luban compression, then uploads the resulting file by
   * content Uri. A token failure, a null or missing file, or a compression error each end in
   * onFailure.
   */
  fun uploadRemoteFile(
    context: FragmentActivity,
    fileUrl: String,
    onSuccess: (String) -> Unit,
    onFailure: (String) -> Unit,
  ) {
    requestToken(context) { token ->
      if (token == null) {
        onFailure.invoke("上传失败")
        return@requestToken
      }

      fetchFile(context, fileUrl, { file ->
        if (file == null || !file.exists()) {
          onFailure.invoke("文件不存在")
          return@fetchFile
        }

        val qCloudCredentialProvider = SessionQCloudCredentials(
          token.tmp_secret_id,
          token.tmp_secret_key,
          token.token,
          token.start_at ?: System.currentTimeMillis() / 1000,
          token.expiration ?: System.currentTimeMillis() / 1000
        )

        if (cosService == null) {
          val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(token.region)
            .isHttps(true)
            .builder()
          cosService = CosXmlService(context, serviceConfig)
        }

        val transferConfig = TransferConfig.Builder()
          .setDivisionForUpload(2 * 1024 * 1024)
          .setSliceSizeForUpload(1024 * 1024)
          .setForceSimpleUpload(false)
          .build()

        val transferManager = TransferManager(cosService, transferConfig)
        val cosPath =
          "schedule/user/${UserManager.instance.getUser()?.id}/${abs(UUID.randomUUID().toString().hashCode())}${if (itemIndex >= 0) "." + FileUtils.getFileExtension(file) else ""}"

        // The upload reads through a Uri, so on API 24 and above the file must lie under a path
        // the app's FileProvider exposes.
        val uri = toUri(context, file)
        val putObjectRequest = PutObjectRequest(bucket, cosPath, uri)
        putObjectRequest.setCredential(qCloudCredentialProvider)

        val uploadTask = transferManager.upload(putObjectRequest, null)
        uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
          override fun onFail(
            request: CosXmlRequest?,
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
          ) {
            LogUtil.instance.logAlertWithTag(
              "上传失败了_客服端异常${clientException}__服务端异常$serviceException", tag
            )
            Handler(Looper.getMainLooper()).post { onFailure.invoke("上传失败") }
          }

          override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            Handler(Looper.getMainLooper()).post {
              val url = token.cdn_host + cosPath
              onSuccess.invoke(url)
            }
            LogUtil.instance.logAlertWithTag("UploadSuccess--${result?.accessUrl}", tag)
          }
        })
      }, {
        // Reached when Luban reports a compression error.
        onFailure.invoke("上传失败")
      })
    }
  }
}
