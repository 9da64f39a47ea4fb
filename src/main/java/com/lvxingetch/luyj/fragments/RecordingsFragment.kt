/*
 * Shows the names of the files in the app's external Music directory as plain text, one name per
 * line.
 */
package com.lvxingetch.luyj.fragments

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lvxingetch.commons.activities.BaseSimpleActivity
import pickers.FolderBrowser

class RecordingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(requireContext())

    override fun onResume() {
        // The list is reloaded on every resume, so files added while the fragment was not visible
        // show up when it returns.
        super.onResume()
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path
        FolderBrowser(requireActivity() as BaseSimpleActivity, folder, false) { items ->
            (view as TextView?)?.text = items.joinToString("\n") { it.name }
        }
    }
}
