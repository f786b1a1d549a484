package com.renvivex.elzera3aaelyom.activites

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.renvivex.elzera3aaelyom.R
import kotlinx.android.synthetic.main.activity_app.*

/**
 * The main screen: hosts the navigation graph, with a drawer whose items open the top-level screens.
 */
class AppActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // Needs setContentView first, since nav_host lives in that layout.
        val navController = findNavController(R.id.nav_host)
        // The drawer's items are the top-level screens: they show the drawer icon, not Up.
        appBarConfiguration = AppBarConfiguration(nav_view.menu, drawer_layout)
        setupActionBarWithNavController(navController, appBarConfiguration)
        nav_view.setupWithNavController(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // At a top-level screen this opens the drawer; super runs only when the controller has
        // nowhere to go.
        return findNavController(R.id.nav_host).navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
