/*
 * Bottom sheet that shows a title, a body built from HTML, and cancel and confirm controls, using
 * the launcher activity for strings. The constructor inflates the layout, checks the four required
 * children, fills in their text and attaches handlers. The body's link taps and both buttons are
 * handled by listener objects that receive this dialog. The buttons are told apart by code 0 for
 * cancel and 1 for confirm. resultListener is a public hook that this class never reads; it is
 * left for those handlers or callers.
 */
package com.belvinex.shared.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.lvxingetch.luyj.activities.LauncherActivity
import com.belvinex.share.R
import listener.PolicyResultListener
import policy.PolicyButtonClickListener
import policy.PolicyLinkMovementMethod

class PrivacyPolicyBottomDialog(
    activity: LauncherActivity,
    uri: String
) : BottomSheetDialog(activity, R.style.ThemeOverlay_BelviNex_BottomSheetDialogFragment) {

    /**
     * Null until a caller assigns it.
     */
    @JvmField
    var resultListener: PolicyResultListener? = null

    /**
     * Keeps the launcher activity, typed only as Activity, for code that is handed this dialog.
     */
    @JvmField
    val activity: Activity = activity

    /**
     * The run block lets a successful setup leave through return@run and skip the throw at the
     * end.
     */
    init { run {
        val title = activity.getString(R.string.privacy_policy_title)
        val confirmText = activity.getString(R.string.privacy_policy_confirm)
        val cancelText = activity.getString(R.string.privacy_policy_cancel)
        val root = layoutInflater.inflate(R.layout.belvinex_common_dialog_privacy_policy, null, false)
        // Tracks the ID being checked, so the exception reports the first missing child.
        var missingId = R.id.policy_content
        val contentView = ViewBindings.findChildViewById<TextView>(root, missingId)
        if (contentView != null) {
            missingId = R.id.policy_cancel
            val cancelView = ViewBindings.findChildViewById<TextView>(root, missingId)
            if (cancelView != null) {
                missingId = R.id.policy_confirm
                val confirmButton = ViewBindings.findChildViewById<MaterialButton>(root, missingId)
                if (confirmButton != null) {
                    missingId = R.id.policy_title
                    val titleView = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (titleView != null) {
                        setContentView(root as ConstraintLayout)
                        titleView.text = title
                        confirmButton.text = confirmText
                        cancelView.text = cancelText
                        // A transparent highlight stops a tapped link from leaving a colored
                        // highlight over the body.
                        contentView.highlightColor = Color.TRANSPARENT
                        // The uri argument is parsed as HTML markup, not loaded as an address;
                        // compact mode drops the extra blank lines between blocks.
                        contentView.text = Html.fromHtml(uri, Html.FROM_HTML_MODE_COMPACT)
                        contentView.movementMethod = PolicyLinkMovementMethod(this)
                        // 0 marks cancel and 1 marks confirm for the shared click handler.
                        cancelView.setOnClickListener(PolicyButtonClickListener(this, 0))
                        confirmButton.setOnClickListener(PolicyButtonClickListener(this, 1))
                        return@run
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    } }
}
