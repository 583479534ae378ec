/*
 * Shows a debug dialog filled with stored preference values, the user id and fixed text labels.
 * Its profile row opens the version picker dialog. The dialog's size is set in onResume from the
 * current window metrics.
 */
package com.callavia.android.mainactivity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.window.layout.WindowMetricsCalculator

import com.callavia.android.R
import com.callavia.android.databinding.DialogDebugBinding
import com.callavia.android.db.Prefs
import com.callavia.android.user.UserProfile

class DialogDebugMenu: DialogFragment() {

    lateinit var binding: DialogDebugBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDebugBinding.inflate(inflater, container, false)
        binding.tvSelectedProfile.text = Prefs.getSelectedAppManVersion().toString()
        binding.tvVersionNumber.text = "2025072513"
        binding.tvBuildNumber.text = "9.18"
        // An empty user id is shown as the localized anonymous label.
        binding.tvUuid.text = UserProfile.getUserId().ifEmpty { getString(R.string.anonymous) }
        binding.tvFCMToken.text = Prefs.getFirebaseToken()
        binding.tvUrl.text = "https://publisher.example/"
        binding.tvAppmanProfile.text = "YOUR_APPMAN_PROFILE_ID"
        // The picker is shown through the parent fragment manager, so it sits beside this dialog
        // rather than inside it.
        binding.tvSelectProfile.setOnClickListener { DialogDebugMenuAppManVersion().show(
            parentFragmentManager,
            "appmanVersions"
        ) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireActivity())
        val screenHeight = metrics.bounds.height()
        val screenWidth = metrics.bounds.width()

        // The window exists by onResume, so sizing is done here. For example, a 1080 by 2400
        // window gives an 864 by 2160 dialog.
        dialog?.window?.setLayout( (screenWidth * 0.8).toInt(),  (screenHeight * 0.9).toInt())
    }
}
