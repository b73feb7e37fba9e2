package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogImportCreateScheduleBinding

class ImportCreateScheduleDialog(context: Context) : NiceBottomDialog(context) {
    private val binding by lazy { DialogImportCreateScheduleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
