/*
 * Activity that runs BoundAction kind 7 on itself and finishes within onCreate, never setting
 * content.
 */
package com.lvxingetch.luyj.activities

import android.os.Bundle
import app.ui.actions.BoundAction
import com.lvxingetch.commons.activities.BaseSimpleActivity

class BackgroundRecordActivity : BaseSimpleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BoundAction(this, 7)()
        finish()
    }
}
