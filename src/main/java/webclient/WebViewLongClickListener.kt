/*
 * Consumes every long click by returning true, so the view's own long-press handling never runs.
 */
package webclient

import android.view.View

class WebViewLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View) = true
}
