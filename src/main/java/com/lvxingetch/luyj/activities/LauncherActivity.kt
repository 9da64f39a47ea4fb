package com.lvxingetch.luyj.activities

import androidx.appcompat.app.AppCompatActivity

class LauncherActivity : AppCompatActivity()
