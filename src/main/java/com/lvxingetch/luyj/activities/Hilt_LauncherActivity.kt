/*
 * Base for LauncherActivity; passes 0 to HiltActivity and adds nothing.
 */
package com.lvxingetch.luyj.activities

import di.HiltActivity

abstract class Hilt_LauncherActivity : HiltActivity(0)
