/*
 * Drives a CameraX preview whose frames go into VideoRecord's SurfaceTexture instead of a view.
 * openCamera must run first: it creates the executor and waits for ProcessCameraProvider on the
 * main thread. bindPreview then builds the Preview, its surface provider and a viewport group, and
 * binds them to the activity's lifecycle. rebindCamera reuses the group stored by bindPreview,
 * while switchCamera builds a fresh local group around the same Preview. Each path picks front or
 * back from useBackCamera and unbinds everything before binding, and a failed bind becomes a
 * toast.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import app.push.ToastHelper
import com.gd.glrecord.egl.texture.EglRenderView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.blankj.utilcode.util.LogUtils

class CameraManager {

    private var cameraProvider: ProcessCameraProvider? = null // 相机管理类，可用于绑定相机生命周期
    private var preview: Preview? = null // 取景预览
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA  // 默认使用后置摄像头

    /**
     * Created in openCamera; the surface request result callback runs on it, so openCamera must
     * come before any bind.
     */
    private lateinit var cameraExecutor: ExecutorService

    private var viewPort: ViewPort? = null
    private var useCaseGroup : UseCaseGroup? = null
    /**
     * Holds the handle from the latest successful bindToLifecycle; it is null before that, and
     * also when cameraProvider is still null because the safe call yields null.
     */
    var camera: Camera? = null
        private set
    /**
     * Starts false, so the first bind uses the front camera even though cameraSelector starts as
     * the back one; only switchCamera with isSwitchClick flips it.
     */
    private var useBackCamera = false
    /**
     * Read only by switchCamera, which turns the torch on for the newly bound camera when this is
     * true.
     */
    var torchEnabled = false
    var tag = "CameraManager"

    /**
     * Called at the end of bindPreview and rebindCamera, whether binding succeeded or fell back to
     * the toast.
     */
    interface FinishCallback{
        fun finish()
    }
    /**
     * Bind camera use cases
     */
    private fun bindPreview(
        mainHandler: Handler,
        activity: AppCompatActivity,
        holder: SurfaceHolder,
        glRenderView: EglRenderView,
        finish: FinishCallback,
        needInitRecord: Boolean
    ) {

        if(needInitRecord){
            VideoRecord.instance.startRecord(
                    activity,
                    holder, glRenderView,
                    mainHandler = mainHandler
            )
        }

        cameraSelector =
                if (useBackCamera) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                }

        // Target is half of VideoRecord's size, so 1920x1080 gives 960x540, while the viewport
        // below keeps the full 1920:1080 ratio and both stay 16:9.
        val width = VideoRecord.instance.width / 2
        val height = VideoRecord.instance.height / 2
        preview = Preview.Builder()
            .setTargetResolution(Size(width , height))
            .build()
        preview!!.setSurfaceProvider(object : Preview.SurfaceProvider{
            override fun onSurfaceRequested(request: SurfaceRequest) {
                // Each request wraps VideoRecord's shared SurfaceTexture in a new Surface, so
                // camera frames land in that texture.
                val surfaceTexture: SurfaceTexture = VideoRecord.instance.getSurfaceTexture()
                // Sizes the buffer to the resolution the camera actually chose, which can differ
                // from the target set above.
                surfaceTexture.setDefaultBufferSize(
                        request.resolution.width,
                        request.resolution.height
                )
                val surface = Surface(surfaceTexture)
                request.provideSurface(
                        surface,
                        cameraExecutor,
                        object : Consumer<SurfaceRequest.Result>{
                            override fun accept(result: SurfaceRequest.Result) {
                                LogUtils.dTag(tag ,"bindVideoPreview result = ${result.resultCode}")
                                // The result arrives once the camera no longer uses the surface or
                                // never used it, so only then is the wrapper released.
                                surface.release()
                            }
                        }
                )
            }
        })

        // The crop follows VideoRecord's full aspect ratio and the preview's current rotation, and
        // the group built from it is kept for rebindCamera.
        viewPort = ViewPort.Builder(
                Rational(
                        VideoRecord.instance.width,
                        VideoRecord.instance.height
                ),
                preview!!.targetRotation
        ).build()

        useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(preview!!)
                .setViewPort(viewPort!!)
                .build()

        // Unbind use cases before rebinding
        cameraProvider?.unbindAll()
        // If bindToLifecycle throws, for example when no camera matches the selector, the toast is
        // shown and camera keeps its previous value.
        try {
            // Bind use cases to camera
            camera = cameraProvider?.bindToLifecycle(activity, cameraSelector, useCaseGroup!!)
        } catch (exc: Exception) {
            ToastHelper.instance.showLongToast("当前设备相机暂不支持学习快拍功能，换个设备试试吧~")
        }
        finish.finish()
    }

    /**
     * 配置CameraProvider，准备完成后获取系统给出的唯一实例ProcessCameraProvider并绑定预览
     */
    fun openCamera(mainHandler: Handler,
                   activity: AppCompatActivity,
                   holder: SurfaceHolder,
                   glRenderView: EglRenderView,
                   finish: FinishCallback,
                   needInitRecord: Boolean
    ) {
        // Creates a new single-thread executor on every call; in this class it only serves the
        // surface request callbacks.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)

        // The listener runs on the main thread, where CameraX binding is done, and get() returns
        // at once because the future has already completed.
        cameraProviderFuture.addListener({
            // CameraProvider 准备就绪后绘画流程就可以运作了
            cameraProvider = cameraProviderFuture.get()
            bindPreview(
                mainHandler,
                activity,
                holder,
                glRenderView,
                finish,
                needInitRecord
            )
        }, ContextCompat.getMainExecutor(activity))
    }

    /** 用已有的用例组重新绑定相机 */
    fun rebindCamera(activity: AppCompatActivity, finish: FinishCallback){
        VideoRecord.instance.sendFlushMessage()
        cameraSelector =
                if (useBackCamera) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                }
        cameraProvider?.unbindAll()
        // Reuses the group stored by bindPreview, not the local one from switchCamera; if
        // bindPreview has not run, the null group throws inside the try and ends in the toast.
        try {
            // Bind use cases to camera
            camera = cameraProvider?.bindToLifecycle(activity, cameraSelector, useCaseGroup!!)

        } catch (exc: Exception) {
            ToastHelper.instance.showLongToast("当前设备相机暂不支持学习快拍功能，换个设备试试吧~")
        }
        finish.finish()
    }

    /**
     * 切换前后摄像头并重新绑定相机
     */
    fun switchCamera(isSwitchClick: Boolean, activity: AppCompatActivity) {
        // When isSwitchClick is false, the facing stays the same and the camera is only rebound.
        if(isSwitchClick){
            // 用户主动触发切换摄像头
            useBackCamera = !useBackCamera
        }
        // Select back camera or front camera
        cameraSelector =
            if (useBackCamera) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }

        // Unbind use cases before rebinding
        cameraProvider?.unbindAll()

        // These locals shadow the fields, so the fields still hold the group from bindPreview;
        // preview must already exist because this runs outside the try.
        val viewPort = ViewPort.Builder(
            Rational(
                VideoRecord.instance.width,
                VideoRecord.instance.height
            ),
            preview!!.targetRotation
        ).build()

        val useCaseGroup = UseCaseGroup.Builder()
            .addUseCase(preview!!)
            .setViewPort(viewPort)
            .build()

        try {
            // Bind use cases to camera
            camera = cameraProvider?.bindToLifecycle(activity, cameraSelector, useCaseGroup)

        } catch (exc: Exception) {
            ToastHelper.instance.showLongToast("当前设备相机暂不支持学习快拍功能，换个设备试试吧~")
        }
        // The rebind yields a fresh camera handle, so the torch is switched on again here; unlike
        // rebindCamera, this path does no flush and calls no FinishCallback.
        if (torchEnabled) {
            camera?.cameraControl?.enableTorch(true)
        }
    }

    fun bindSurfaceProvider(provider: Preview.SurfaceProvider, activity: AppCompatActivity) {
    }

}
