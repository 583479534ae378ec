/*
 * Reading-text settings screen that lets the user turn dynamic font on or off and choose a font
 * size on a seek bar, writing both to Prefs and previewing the result on a sample text. The switch
 * and the seek bar both write to Prefs first and then call updateTemplate, which reads Prefs back,
 * so the preview always reflects the stored values.
 */
package com.callavia.android.mainactivity.fragment

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.FragmentTextSettingBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.AnalyticsCollector

class TextSettingFragment : Fragment(R.layout.fragment_text_setting) {

    lateinit var binding: FragmentTextSettingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTextSettingBinding.bind(view)

        // The seek bar starts at the stored setting, and it is disabled while dynamic font is on
        // because the preview then ignores that setting.
        binding.seekBar.progress = Prefs.getFontSetting()
        binding.swDynamic.isChecked = Prefs.isDynamicFontEnabled()
        CustomizationConfig.setSecondaryColor(binding.swDynamic)
        binding.seekBar.isEnabled = !Prefs.isDynamicFontEnabled()
        binding.clMain.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())
        binding.tvTitle.setTextColor(CustomizationConfig.getSectionHeaderColor())
        binding.tvTemplate.setTextColor(CustomizationConfig.getSectionTextColor())

        // Runs before any listener is attached, so the sample text matches the stored settings as
        // soon as the screen opens.
        updateTemplate()
        binding.swDynamic.setOnCheckedChangeListener { _, isChecked ->
            Prefs.setDynamicFontEnabled(isChecked)
            binding.seekBar.isEnabled = !isChecked
            updateTemplate()
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user are stored, so changes made to the progress in code never
                // write back to Prefs.
                if (fromUser) {
                    Prefs.setFontSetting(progress)
                    updateTemplate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun updateTemplate() {
        // With dynamic font on, the size is fixed at 15 in the Prefs unit, for example switching
        // it on shows 15 whatever the seek bar holds. With it off, the stored font value is used.
        binding.tvTemplate.setTextSize(Prefs.getTypedValue(), if (Prefs.isDynamicFontEnabled()) 15f else Prefs.getFontValue())
    }

    override fun onResume() {
        super.onResume()
        AnalyticsCollector.sendScreenEvent("Settings (Reading)")
    }
}
