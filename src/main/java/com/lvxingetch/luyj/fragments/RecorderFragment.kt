/*
 * Shows a single button labelled toggle_recording. Each tap invokes BoundAction with this fragment
 * and kind 10, and that is the fragment's only behaviour.
 */
package com.lvxingetch.luyj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.ui.actions.BoundAction
import com.lvxingetch.luyj.R

class RecorderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(requireContext()).apply {
            setText(R.string.toggle_recording)
            setOnClickListener { BoundAction(this@RecorderFragment, 10)() }
        }
}
