package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ActivityTodoListBinding
import com.solnevik.schedule.fragments.board.TodoListFragment
import com.solnevik.schedule.viewmodel.TodoListViewModel
import app.result.ActivityStarter
import me.simple.nm.NiceActivity
import t.ext.showView
import t.ext.setClickDebounced

class TodoListActivity : NiceActivity<ActivityTodoListBinding>() {
  /**
   * Created in initData, so the share click does nothing while this is still null.
   */
  private var viewModel: TodoListViewModel? = null

  companion object {
    fun start(context: Context) {
      val intent = Intent(context, TodoListActivity::class.java)
      context.startActivity(intent)
    }


    @JvmStatic
    fun startForResult(context: Context, callBack: () -> Unit) {
      // Request code 200 is used. Because onBackPressed always sets RESULT_OK, leaving with back
      // runs callBack.
      ActivityStarter.of(context, Intent(context, TodoListActivity::class.java))
        .startActivityForResult(200, object : ActivityStarter.Callback {
          override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
              callBack()
            }
          }
        })
    }


    @JvmStatic
    fun startWithTodo(context: Context, todo: TodoEntity) {
      val intent = Intent(context, TodoListActivity::class.java)
      intent.putExtra("todo", todo)
      context.startActivity(intent)
    }
  }

  override fun initData() {
    viewModel = ViewModelProvider(
      this, ViewModelProvider.NewInstanceFactory()
    ).get(TodoListViewModel::class.java)
  }

  override fun initListener() {
    binding.ctvTitle.apply {
      setStatesBarHeight()
      setToolBarBackground(R.drawable.shape_white)

      setBackClick {
        onBackPressed()
      }

      showView(thirdToolbarSure)
      thirdToolbarSure.setImageResource(R.drawable.ic_title_share_icon)
      thirdWord.text = "分享"
      thirdToolbarSure.setClickDebounced {
        viewModel?.todoLoading?.value = true
      }

      setToolbarTitleNoBig("待办事项")
    }
  }

  override fun initView() {
    supportFragmentManager.beginTransaction().apply {
      // The safe cast gives null when the extra is missing or has another type, and the fragment
      // is then created with null.
      val todo = intent?.getSerializableExtra("todo") as? TodoEntity
      replace(R.id.containerView, TodoListFragment.newInstance(todo), "todoList")
    }.commitAllowingStateLoss()
  }

  override fun onBackPressed() {
    // Both the toolbar back button and the system back button come through here, so either one
    // reports RESULT_OK.
    setResult(RESULT_OK)
    finish()
  }
}
