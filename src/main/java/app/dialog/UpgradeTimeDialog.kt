/*
 * Bottom dialog offering renewal periods from config.options in a horizontal list. It shows the
 * resulting expiry date and puts the chosen option's credit and diamond prices on the two pay
 * buttons. On creation the first option is marked in use and selected; tapping another item
 * replaces selectedOption and refreshes the same texts. Either button passes the selected option
 * and config.id as an Int to onChoose, plus 0 for the credit button or 1 for the diamond button,
 * then dismisses. When no option is selected or config.id is null, onChoose is skipped but the
 * dialog still closes.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.getYMD
import app.format.getYMDDate
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.adapter.SpecialCreateAdapter
import com.solnevik.schedule.beans.resp.Config
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.databinding.DialogUpgradeTimeBinding
import java.util.Calendar

/**
 * outTime is the current expiry in the form read by getYMDDate; each new expiry date is counted
 * from it.
 */
class UpgradeTimeDialog(
    context: Context,
    val outTime: String,
    val config: Config,
    val onChoose: (Option, Int, Int) -> Unit
) : NiceBottomDialog(context) {
    private val binding: DialogUpgradeTimeBinding by lazy {
        DialogUpgradeTimeBinding.inflate(LayoutInflater.from(context))
    }
    private val adapter = SpecialCreateAdapter()
    /**
     * Set to the first option at creation and to each tapped item; stays null when the option list
     * is null or empty.
     */
    private var selectedOption: Option? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initOptions()
        binding.btnPay.setOnClickListener {
            // Skips onChoose without an id or a selection; the dismiss below runs either way.
            config.id?.let { id ->
                selectedOption?.let { onChoose(it, id.toInt(), 0) }
            }
            dismiss()
        }
        binding.btnCreateDiamond.setOnClickListener {
            config.id?.let { id ->
                selectedOption?.let { onChoose(it, id.toInt(), 1) }
            }
            dismiss()
        }
    }

    private fun initOptions() {
        binding.rvTime.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@UpgradeTimeDialog.adapter
        }

        adapter.setOnItemClickListener(object : SpecialCreateAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: Option) {
                selectedOption = data
                // The option's value is taken as a day count added to outTime, so 30 shows a date
                // 30 days past outTime. If outTime fails to parse, no days are added and the
                // current date is shown.
                data.value?.let { value ->
                    val days = value.toInt()
                    val afterTime = outTime.getYMDDate()
                    val instance = Calendar.getInstance()
                    if (null!=afterTime){
                        instance.time = afterTime
                        instance.add(Calendar.DAY_OF_YEAR, days)
                    }
                    val targetTime = instance.time
                    val targetTimeStr = targetTime.getYMD()
                    binding.tvOutTime.text = "到期时间：$targetTimeStr"
                }
                // Both labels are rebuilt from scratch on each tap: the price part is tinted,
                // followed by the plain pay text.
                SpanUtils.with(binding.btnPay)
                    .append(data.credit.toString()+"学分")
                    .setForegroundColor(Color.parseColor("#FFE5A7"))
                    .append("支付")
                    .create()
                SpanUtils.with(binding.btnCreateDiamond)
                    .append(data.diamond.toString()+"钻石")
                    .setForegroundColor(Color.parseColor("#FFE5A7"))
                    .append("支付")
                    .create()
            }

        })
        // Clears every inUse flag so only the first option starts highlighted. An empty list is
        // skipped because it[0] is read.
        config.options?.takeIf { it.isNotEmpty() }?.let {
            for (option in it) {
                option.inUse=false
            }
            it[0].inUse=true
            selectedOption=it[0]
            SpanUtils.with(binding.btnPay)
                .append(it[0].credit.toString()+"学分")
                .setForegroundColor(Color.parseColor("#FFE5A7"))
                .append("支付")
                .create()
            SpanUtils.with(binding.btnCreateDiamond)
                .append(it[0].diamond.toString()+"钻石")
                .setForegroundColor(Color.parseColor("#FFE5A7"))
                .append("支付")
                .create()
            // Appends to the adapter's list, which this dialog fills only here during onCreate.
            adapter.getMData().addAll(it)
            adapter.notifyDataSetChanged()
            // Repeats the tap handler's expiry calculation for the preselected first option, so
            // the date shows before any tap.
            selectedOption?.value?.let { value ->
                val days = value.toInt()
                val afterTime = outTime.getYMDDate()
                val instance = Calendar.getInstance()
                if (null !=afterTime){
                    instance.time = afterTime
                    instance.add(Calendar.DAY_OF_YEAR, days)
                }
                val targetTime = instance.time
                val targetTimeStr = targetTime.getYMD()
                binding.tvOutTime.text = "到期时间：$targetTimeStr"
            }
        }
    }
}
