/*
 * FloatingActionButton subclass with no added behavior, constructible from XML through the context
 * and attrs constructor.
 */
package com.lvxingetch.commons.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MyFloatingActionButton(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs)
