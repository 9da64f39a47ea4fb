/*
 * Dismisses the policy dialog, then reports the result to its listener, passing true only when
 * kind is 1. No report is made when the dialog has no listener.
 */
package policy

import android.view.View
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog

class PolicyButtonClickListener(private val dialog: PrivacyPolicyBottomDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.resultListener?.onPolicyResult(kind == 1)
    }
}
