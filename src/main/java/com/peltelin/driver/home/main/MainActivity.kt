package com.peltelin.driver.home.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltelin.driver.R

/** The launcher: holds the home screen (HomeView). */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
