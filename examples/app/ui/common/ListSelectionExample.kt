/*
 * Fills RowsActivity with eight numbered rows through RowsAdapter, a MyRecyclerViewAdapter, then
 * long-presses rows 2 and 5. It prints the selection, the action bar title and its colour, and
 * whether the close button has a colour filter, then saves a screenshot. RowsAdapter uses each
 * row's number as its selection key, so a key stays with its row when other rows are removed.
 * Pressing an action item removes every selected key, refreshes the list and ends the action mode.
 */
package app.ui.common

import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.saveScreenshot
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter
import com.lvxingetch.commons.views.MyRecyclerView
import com.lvxingetch.luyj.R
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class RowsActivity : BaseSimpleActivity() {
    lateinit var adapter: RowsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
        super.onCreate(savedInstanceState)
        // Writes is_using_system_theme into the Prefs file; commit is synchronous, so later reads
        // already see it.
        getSharedPreferences("Prefs", 0).edit().putBoolean("is_using_system_theme", true).commit()
        val list = MyRecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        adapter = RowsAdapter(this, list)
        list.adapter = adapter
        setContentView(list)
    }

    fun longPress(position: Int) {
        // Looks up the laid-out child by index, not by adapter position; the one-second idle lets
        // the resulting action mode settle.
        adapter.recyclerView.getChildAt(position).performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

class RowsAdapter(activity: BaseSimpleActivity, list: MyRecyclerView) : MyRecyclerViewAdapter(activity, list, ::println) {
    /**
     * Rows hold the values 0 to 7, and each value is also its selection key.
     */
    val rows = MutableList(8) { it }

    override fun getActionMenuId() = R.menu.cab_rows

    override fun actionItemPressed(id: Int) {
        // Removes by value, since keys are row numbers: after selecting 2 and 5, rows become 0, 1,
        // 3, 4, 6, 7.
        rows.removeAll(selectedKeys)
        notifyDataSetChanged()
        actMode!!.finish()
    }

    override fun prepareActionMode(menu: Menu) {}

    /**
     * getOrNull gives null for a position past the end instead of throwing.
     */
    override fun getItemSelectionKey(position: Int) = rows.getOrNull(position)

    /**
     * Gives -1 when the key is no longer in rows.
     */
    override fun getItemKeyPosition(key: Int) = rows.indexOf(key)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(activity).apply { textSize = 20f; setPadding(24, 16, 24, 16); layoutParams = ViewGroup.LayoutParams(-1, -2) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        (holder.itemView as TextView).text = "Row $row"
        // Selected rows get a dark background and all others a transparent one.
        holder.itemView.setBackgroundColor(if (row in selectedKeys) 0xFF37474F.toInt() else 0)
        holder.bindView(row, true)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListSelectionExample {
    @Test
    fun longPressRows2And5() {
        val activity = Robolectric.buildActivity(RowsActivity::class.java).setup().get()
        activity.longPress(2)
        activity.longPress(5)
        val title = activity.adapter.actBarTextView!!
        val close = activity.findViewById<ImageView>(androidx.appcompat.R.id.action_mode_close_button)
        println("selected ${activity.adapter.selectedKeys}, title '${title.text}' in #%X, close button tinted: ${close.colorFilter != null}".format(title.currentTextColor))
        println("screenshot: ${saveScreenshot(activity.window.decorView, "list-selection")}")
    }
}
