package l.u0.e.k.todo

import android.os.Bundle
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogSaveCustomTodoVipLayoutBinding
import l.s.a.a.i.b
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import t.a.e.d

class SaveCustomTodoVipDialog(val ctx: NiceActivity<*>) : d(ctx) {

    private val binding: DialogSaveCustomTodoVipLayoutBinding by b(DialogSaveCustomTodoVipLayoutBinding::class.java)

    override fun b(savedInstanceState: Bundle?) {
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        binding.cancleTv.setClickDebounced {
            dismiss()
        }
        binding.contentLayout.setClickDebounced {
        }
        binding.openVipImg.setClickDebounced {
            VipPageLauncher().launch(ctx, "todo", "待办自定义背景")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c(savedInstanceState)
        setContentView(binding.root)
        b(savedInstanceState)
    }

    override fun h(): Int = 0

}
