package com.brirorix.crosswords.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brirorix.crosswords.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each tab replaces the screen in main_fragment; a tab whose screen is not built yet only
        // gets selected.
        binding.bottomNavigation.setOnItemSelectedListener { true }
    }
}
