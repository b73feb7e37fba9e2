/*
 * Connects a lesson-editing form's name field, remark field, history-name chips and colour grid to
 * one shared CommonAddLessonBean, writing className, remark and colorId into it as the user types
 * or taps. Two MultiTypeAdapters each render a list this class owns: history names read from the
 * "history_lesson_name_new" prefs map, and colour items built from the theme's background colours.
 * Tapping a history chip fills the name field and, for a logged-in user, reselects the colour
 * index stored for that name. A GestureDetector fed from the history list's touches turns on the
 * binder's delete mode on long press, and the list's dismiss callback turns it off, so long-press
 * deletion works only after both initGestureDetector and setupHistoryList have run.
 */
package com.solnevik.schedule.itembinders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.item.CommonSelectLessonImpl
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.beans.item.LessonColorItemBean
import com.solnevik.schedule.beans.req.CommonAddLessonBean
import com.solnevik.schedule.commons.MaxHeightGridLayoutManager
import com.solnevik.schedule.widgets.HistoryLessonRecyclerView

import app.prefs.AppPrefs
import app.prefs.ThemeConfig
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.schedule.adapter.HistoryClassNameItemBinder
import app.schedule.adapter.LessonNoColorBinder

import com.blankj.utilcode.util.ClipboardUtils

import t.ext.hideView
import t.ext.showView

/**
 * When data is null, a chosen history name is not written back and the history binder gets no
 * preselected name.
 */
class CommonAddLessonColorAndHistory (
    val context: Context,
    private val mBody: CommonAddLessonBean,
    private val holderView: HolderView,
    private val data: CommonSelectLessonImpl? = null
) {

    /**
     * Stays null until initGestureDetector runs; the touch listener's safe call then simply skips
     * it.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Assigned in setupHistoryList; before that, turning delete mode on or off only refreshes the
     * adapter.
     */
    var lessonInputBinder: HistoryClassNameItemBinder? = null

    private val historyItems = mutableListOf<HistoryClassNameItemBean>()
    /**
     * The adapter keeps this same list instance, so clearing and refilling historyItems and then
     * notifying is enough to redraw the chips.
     */
    val historyClassNameAdapter = MultiTypeAdapter(historyItems)

    private val mutableList = mutableListOf<LessonColorItemBean>()
    private val multiTypeAdapter = MultiTypeAdapter(mutableList)

    /**
     * 选中颜色
     */
    private fun selectColor(clickIndex: Int) {
        // Single selection: every item is cleared and only the one at clickIndex is set, so
        // clickIndex 3 selects the fourth colour; an out-of-range index leaves none selected.
        mutableList.forEachIndexed { index, lessonColorItemBean ->
            lessonColorItemBean.isSelected = false
            if (clickIndex == index) {
                lessonColorItemBean.isSelected = true
            }
        }
        // colorId holds the list position, not a colour value, and is stored even when no item
        // matched.
        mBody.colorId = clickIndex
        multiTypeAdapter.notifyDataSetChanged()
    }

    fun bindInputListeners() {
        holderView.etClassName.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    EventTracker.instance.reportKcbClassName()
                }
            }

        holderView.etClassName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Clearing the field does not reset mBody.className, so the last non-empty
                    // name is kept.
                    if (s.isNotEmpty()) {
                        mBody.className = s.toString()
                        holderView.tvTips.visibility = View.INVISIBLE
                    } else {
                        holderView.tvTips.visibility = View.VISIBLE
                    }
                    // Only warns once the text reaches 30 characters; nothing here shortens the
                    // text.
                    if (s.length >= 30) {
                        ToastHelper.instance.showLongToast("课程名称不能超过30个字符")
                    }
                }
            }
        })

        holderView.classTips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The remark is stored on every change, including when it becomes empty.
                    mBody.remark = s.toString()
                }
            }
        })
        holderView.classTips.setOnLongClickListener {
            ClipboardUtils.copyText(mBody.remark)
            ToastHelper.instance.showLongToast("复制成功")
            // Returning false leaves the long click unconsumed, so the EditText's own long-press
            // handling still runs after copying.
            return@setOnLongClickListener false
        }
    }


    /**
     * 加载历史课程名列表
     */
    fun loadHistoryNames() {
        // Only the keys are used here; the values are the colour indexes that onClick in
        // setupHistoryList reads back.
        val mapNames = AppPrefs.instance.getHistoryMap("history_lesson_name_new").keys
        LogUtil.instance.logMessage("history names = $mapNames")
        historyItems.clear()
        mapNames.forEach { name ->
            val bean = HistoryClassNameItemBean(name)
            historyItems.add(bean)
        }
        historyClassNameAdapter.notifyDataSetChanged()
    }


    /**
     * 初始化Gesture
     */
    fun initGestureDetector() {
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {

            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            // Puts every chip into delete mode at once, since the flag lives on the shared binder
            // rather than on one item.
            override fun onLongPress(e: MotionEvent?) {
                lessonInputBinder?.isDeleteMode = true
                historyClassNameAdapter.notifyDataSetChanged()
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }
        })

    }

    /**
     * Called through the history list's dismissDeleteFunc to leave delete mode.
     */
    fun clearSelection() {
        lessonInputBinder?.isDeleteMode = false
        historyClassNameAdapter.notifyDataSetChanged()
    }

    /**
     * 颜色列表
     */
    fun setupColorList() {
        // The linker routes items flagged noneColor to LessonNoColorBinder and all others to
        // LessonColorItemBinder; both report the tapped position to selectColor.
        multiTypeAdapter.register(LessonColorItemBean::class).to(LessonColorItemBinder {
            selectColor(it)
        }, LessonNoColorBinder {
            selectColor(it)
        }).withKotlinClassLinker { _, item ->
            if (item.noneColor) LessonNoColorBinder::class else LessonColorItemBinder::class
        }

        holderView.rvColor.layoutManager =
            MaxHeightGridLayoutManager(context, 7, 2)
        holderView.rvColor.adapter = multiTypeAdapter
    }

    fun setupHistoryList() {
        val selectedHistoryName = data?.historyLessonName
        // Also removes the name from prefs, so the next loadHistoryNames call does not bring it
        // back.
        val onDelete: (HistoryClassNameItemBean, Int) -> Unit = { item, position ->
            //删除课名和颜色
            historyClassNameAdapter.notifyItemRemoved(position)
            historyItems.remove(item)
            AppPrefs.instance.removeHistoryItem(item.className, "history_lesson_name_new")
        }
        // Tapping the chip that is already selected does nothing.
        val onClick: (HistoryClassNameItemBean) -> Unit = { item ->
            if (!item.isSelected) {
                //绑定历史课程并更改选中颜色
                val className = item.className
                historyItems.forEach {
                    it.isSelected = false
                }

                data?.historyLessonName = item.className

                item.isSelected = true
                historyClassNameAdapter.notifyDataSetChanged()

                //输入框内容赋值
                holderView.etClassName.setText(className)
                // The setText call above fires the afterTextChanged watcher, which stores
                // className in mBody; the colour is restored only when a user is logged in.
                if (UserManager.instance.getUser() != null) {
                    // 颜色 -> 尝试绑定, $colorId 为空的时候设置为 0
                    val colorId = AppPrefs.instance.getHistoryMap("history_lesson_name_new")[className] ?: 0
                    // Same single selection as selectColor, using the stored index or 0 when the
                    // name has no entry, so a stored 4 selects the fifth colour.
                    mutableList.forEachIndexed { index, lessonColorItemBean ->
                        lessonColorItemBean.isSelected = false
                        if (index == colorId) {
                            lessonColorItemBean.isSelected = true
                        }
                    }
                    mBody.colorId = colorId
                    multiTypeAdapter.notifyDataSetChanged()
                }
            }
        }

        // Passes the name previously chosen on data to the binder.
        lessonInputBinder = HistoryClassNameItemBinder(onClick, selectedHistoryName = selectedHistoryName, delete = onDelete)
        historyClassNameAdapter.register(HistoryClassNameItemBean::class, lessonInputBinder!!)

        holderView.rvClassNameHistory.let { recyclerView ->
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Every touch on the list is fed to the detector, and returning false lets the
                    // chips still receive their own clicks.
                    gestureDetector?.onTouchEvent(e)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
            recyclerView.layoutManager = ChipsLayoutManager.newBuilder(recyclerView.context)
                .build()
            recyclerView.adapter = historyClassNameAdapter
            // Lets the list end delete mode through clearSelection.
            recyclerView.dismissDeleteFunc = { clearSelection() }
        }
    }

    /**
     * Hides the colour section when the theme has no background colours, using colorWrapper when
     * present, otherwise the label, divider and grid one by one.
     */
    fun bindColors(theme: Int, checkedColorId: Int) {
        val themeBgColorList = ThemeConfig.getBgColors(theme)
        if (themeBgColorList.isNullOrEmpty()) {
            if(holderView.colorWrapper != null){
                holderView.colorWrapper.hideView()
            }else{
                holderView.tvLessonColor.hideView()
                holderView.viewLineLessonColor.hideView()
                holderView.rvColor.hideView()
            }
        } else {
            if(holderView.colorWrapper != null){
                holderView.colorWrapper.showView()
            }else{
                holderView.tvLessonColor.showView()
                holderView.viewLineLessonColor.showView()
                holderView.rvColor.showView()
            }
            // The list is rebuilt from the theme's colours, so earlier selections are dropped.
            mutableList.clear()

            for (colorItem in themeBgColorList) {
                val itemBean = LessonColorItemBean(colorItem)
                mutableList.add(itemBean)
            }
            // runCatching swallows an out-of-range checkedColorId, for example -1, or 7 with seven
            // colours, leaving nothing selected; mBody.colorId is not set here.
            runCatching { mutableList[checkedColorId].isSelected = true }

            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Groups the form's views so one class can be reused across layouts; colorWrapper is optional
     * for layouts without a single container for the colour section.
     */
    data class HolderView(
        val etClassName: EditText,
        val classTips: EditText,
        val rvClassNameHistory: HistoryLessonRecyclerView,
        val rvColor: RecyclerView,
        val tvLessonColor: TextView,
        val viewLineLessonColor: View,
        val tvTips: TextView,
        val colorWrapper : View? = null
    )
}
