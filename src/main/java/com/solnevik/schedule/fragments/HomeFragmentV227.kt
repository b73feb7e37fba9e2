package com.solnevik.schedule.fragments

import android.graphics.Color
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.OutRefreshHomeTodoEvent
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.databinding.FragmentHomeV227Binding
import app.net.common.ApiManager
import app.push.PulseAnimator
import com.solnevik.schedule.helpers.DealHomeDataHelper
import app.push.ToastHelper
import app.push.UserManager
import app.schedule.adapter.CountDownAdapter
import app.schedule.adapter.HomeTodoBinder
import app.schedule.adapter.ScheduleClassAdapter
import app.format.launchWithLifecycle
import me.simple.ktx.registerOnCreate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("292废弃")
class HomeFragmentV227 : ELazyFragment<FragmentHomeV227Binding>() {
    private val viewModel: PulseAnimator by lazy { PulseAnimator() }
    /**
     * Stays false until the first onResume has added the placeholder slots, so reloadIfReady
     * cannot write into items before those slots exist.
     */
    private var canLoad = false
    /**
     * Counts every onResume; the first resume already shows the cached schedule, so slot 2 is
     * reloaded only from the second resume on.
     */
    private var resumeCount = 0

    //是否已经初始化过数据（避免每次onResume都重复执行初始化逻辑）
    private var initialized = false

    private val items = arrayListOf<HomeV227BeanImpl>()
    private val adapter = MultiTypeAdapter(items)

    override fun init() {}

    override fun initView() {
        // refreshHomeTodoEvent only receives posts while this fragment is registered with the
        // default EventBus, and that registration goes through registerOnCreate.
        EventBus.getDefault().registerOnCreate(this)
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(requireActivity(), true)
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(binding.barStatusAlphaFragmentFakeStatusBar, Color.argb(0, 0, 0, 0))

        adapter.register(HomeV227BeanImpl::class)
            .to(
                CountDownAdapter(requireActivity()),
                HomeTodoBinder(requireActivity()),
                ScheduleClassAdapter(requireActivity())
            )
            .withKotlinClassLinker { _, item ->
                when (item) {
                    is CountDownTimeResp -> CountDownAdapter::class
                    is HomeSchedule -> ScheduleClassAdapter::class
                    else -> HomeTodoBinder::class
                }
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun initData() {}
    override fun onDestroyView() {
        viewModel.stopPulse()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount >= 2) {
            loadSchedule()
        }
        updateRecyclerHeight()

        // On the first resume canLoad is still false, so this call does nothing, and loadHomeData
        // below makes the single first request.
        reloadIfReady()
        if (initialized) return
        fillPlaceholders()
        canLoad = true
        loadHomeData()

        initListener()
        initialized = true
    }

    /**
     * 根据列表内容更新列表背景的高度
     */
    private fun updateRecyclerHeight() {
        // The block is posted so that it reads child heights after layout has measured them.
        binding.recyclerView.post {
            //累加列表子元素的高度
            var childrenHeight = 0
            // Only the child views attached to the RecyclerView at this moment are counted.
            binding.recyclerView.children.forEach {
                childrenHeight += it.height
            }
            // With a 1000px list and 600px of children, the background is set to 1000px; with
            // 1200px of children, it is set to 1200px plus 29dp converted to px.
            if (childrenHeight < binding.recyclerView.height) {
                // 列表对应的view还未给够列表高度，背景高度要和列表高度保持一致
                binding.recyclerviewBg.layoutParams.height = binding.recyclerView.height
            } else {
                // 列表项数量超过列表对应的view的高度，这时显示的布局高度就是列表项的高度，背景可以直接给一个固定的padding
                binding.recyclerviewBg.layoutParams.height =
                    childrenHeight +
                            AutoSizeUtils.dp2px(App.getInstance(), 20f + 9f)
            }
            // The height was changed inside the existing layoutParams, so a new layout pass has to
            // be requested.
            binding.recyclerviewBg.requestLayout()
        }
    }

    /**
     * 默认占位数据
     */
    private fun fillPlaceholders() {
        // Slot 0 exists before the response arrives; loadHomeData builds this same blank value
        // when the response has no countdown.
        val placeholder = CountDownTimeResp("", 0, 0, "0", "", false, null, "")
        items.add(placeholder)
        //代办放占位数据
        val todos = HomeV227BeanImpl()
        todos.todoData = createDefaultTodos()
        items.add(todos)

        //课表缓存数据
        items.add(DealHomeDataHelper.getData())
        // The three adds create slots 0, 1 and 2, in the order that the load methods index into.
        adapter.notifyDataSetChanged()
    }

    private fun createDefaultTodos(): MutableList<TodoEntity> {
        return mutableListOf(
            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0),
            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0),
            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0),
            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0),
            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0)
        )
    }

    private fun loadHomeData() {
        //拉取列表数据
        launchWithLifecycle {
            val task = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getHomeTodoAndCd(true)
            }
            if (!task.isSuccessful) {
                //错误提示
                ToastHelper.instance.showLongToast(task.msg)
                return@launchWithLifecycle
            }
            //成功设置数据
            val data = task.data ?: return@launchWithLifecycle
            // Slot 0 is only replaced once fillPlaceholders has created it.
            if (items.isNotEmpty()) {
                items[0] = data.countDown ?: CountDownTimeResp("", 0, 0, "0", "", false, null, "")
                if (items.size > 1 && !task.data?.todos.isNullOrEmpty()) {
                    val todos = HomeV227BeanImpl()
                    //补齐占位
                    var todoSize = task.data?.todos?.size ?: 0
                    while (todoSize < 5) {
                        task.data?.todos?.add(
                            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0)
                        )
                        todoSize++
                    }
                    todos.todoData = task.data?.todos
                    items[1] = todos
                } else {
                    val todos = HomeV227BeanImpl()
                    //补齐占位
                    var todoSize = 0
                    while (todoSize < 5) {
                        task.data?.todos?.add(
                            TodoEntity(0, false, "", 0, 0, 0, "", "", 0, 0, 0, null, 0)
                        )
                        todoSize++
                    }
                    todos.todoData = task.data?.todos ?: createDefaultTodos()
                    items[1] = todos
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun initListener() {

    }

    private fun loadTodaySchedule() {
        // Any exception thrown inside the coroutine, such as from the request, is handed to
        // ApiManager.handleError.
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getHomeSchedule()
            }
            // After a login timeout the user is logged out, and the success check below still runs
            // afterwards.
            if (result.loginTimeOut()) {
                UserManager.instance.logoutOnMainThread()
            }
            if (!result.isSuccessful) {
                //错误提示
                ToastHelper.instance.showLongToast(result.msg)
                return@launchWithLifecycle
            }
            result.data?.let { data ->
                if (items.size > 2 && data.classData != null) {
                    // 这里重新替换了一个对象
                    items[2] = HomeSchedule(
                        data.classData!!,//今日课表
                    )
                    // The list is redrawn only when slot 2 was actually replaced.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * MAIN mode runs the handler on the main thread, so the list is only changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeTodoEvent(event: OutRefreshHomeTodoEvent) {
        reloadIfReady()
    }

    private fun reloadIfReady() {
        // Refresh events that arrive before the first onResume has set up the slots are ignored.
        if (!canLoad) return
        //拉取列表数据
        loadHomeData()
    }

    private fun loadSchedule() {
        // When UserManager has schedule data, slot 2 is rebuilt locally on IO through
        // DealHomeDataHelper; otherwise the schedule is fetched from the server.
        if (UserManager.instance.getScheduleData() != null) {
            launchWithLifecycle {
                val scheduleData = withContext(Dispatchers.IO) {
                    DealHomeDataHelper.getData()
                }
                if (items.size > 2) {
                    items[2] = scheduleData
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            loadTodaySchedule()
        }
    }

    override fun lazyLoad() {}

}
