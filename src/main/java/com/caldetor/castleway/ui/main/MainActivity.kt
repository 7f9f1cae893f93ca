/*
 * Sets the inflated main view binding as the content view, and that is all it does at startup.
 * Hilt injection comes through the generated Hilt_MainActivity base, which extends the
 * AppCompatActivity named in the annotation.
 */
package com.caldetor.castleway.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldetor.castleway.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the navigation graph: places, detail and map screens.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
