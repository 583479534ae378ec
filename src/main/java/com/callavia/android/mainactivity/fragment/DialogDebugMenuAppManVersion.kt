/*
 * Lists the profile versions fetched from the main repository and lets the user switch to one.
 * onViewCreated binds the layout and starts the fetch in lifecycleScope. The adapter marks the
 * active version, and each row opens a confirmation dialog. Confirming stores the chosen version
 * in Prefs and restarts the app at AppSetupActivity in a fresh task.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.R
import com.callavia.android.appsetup.AppSetupActivity
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.DialogDebugAppManVersionBinding
import com.callavia.android.databinding.ItemVersionDialogBinding
import com.callavia.android.db.Prefs
import com.callavia.android.di.AppModule

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class DialogDebugMenuAppManVersion : Hilt_DialogDebugMenuAppManVersion(
    R.layout.dialog_debug_app_man_version
) {
    lateinit var binding: DialogDebugAppManVersionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogDebugAppManVersionBinding.bind(view)
        binding.rvVersion.layoutManager = LinearLayoutManager(requireContext())

        getAppManVersions()
    }

    private fun getAppManVersions() {
        // The fetch runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. Any failure is printed and reported to Crashlytics, and the list is left
        // without an adapter.
        lifecycleScope.launch {
            try {
                val versions = AppModule.getMainRepository(requireContext())
                    .getAppManProfiles("YOUR_APPMAN_PROFILE_ID")
                // The RecyclerView has no adapter until the list arrives.
                binding.rvVersion.adapter = VersionAdapter(versions)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun showConfirmationDialog(version: Int) {
        DialogSimpleMessage.Builder()
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.the_app_will_now_crash))
            .setYesMessage(getString(R.string.ok))
            .setNoMessage(getString(R.string.cancel))
            .setYesListener {
                dialog?.dismiss()

                // The version is saved before the restart, so it is already stored when the new
                // task starts. CLEAR_TASK together with NEW_TASK drops the current back stack, and
                // finish closes this activity.
                Prefs.setSelectedAppManVersion(version)
                val intent = Intent(activity, AppSetupActivity::class.java)
                intent.flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                activity?.finish()
            }
            .setNoListener {
                dialog?.dismiss()
            }
            .show(childFragmentManager)
    }

    /**
     * Holds the row binding so onBindViewHolder can reach its views directly.
     */
    private class VersionHolder(
        var binding: ItemVersionDialogBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * It is an inner class so row clicks can call showConfirmationDialog. Each pair holds a
     * version number first and its summary text second.
     */
    private inner class VersionAdapter(val items: List<Pair<Int, String>>) : RecyclerView.Adapter<VersionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionHolder {
            return VersionHolder(
                ItemVersionDialogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: VersionHolder, position: Int) {
            val item = items[position]
            // The active version is checked on every bind. For example, if the active version is
            // 3, row 3 reads "version 3(active)" and the other rows read "version N".
            if (item.first == ProfileConfig.getActiveProfileVersion()) {
                holder.binding.tvVersionName.text = "version ${item.first}(active)"
            } else {
                holder.binding.tvVersionName.text = "version ${item.first}"
            }
            holder.binding.tvVersionSummary.text = item.second
            // Each bind sets a new listener, so a recycled row always opens the dialog for its
            // current item.
            holder.itemView.setOnClickListener {
                showConfirmationDialog(item.first)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

}
