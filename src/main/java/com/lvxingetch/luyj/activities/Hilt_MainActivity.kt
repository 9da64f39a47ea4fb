/*
 * Base for MainActivity; passes 1 to HiltActivity and adds nothing.
 */
package com.lvxingetch.luyj.activities

import di.HiltActivity

abstract class Hilt_MainActivity : HiltActivity(1)
