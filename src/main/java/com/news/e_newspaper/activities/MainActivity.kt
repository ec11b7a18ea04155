/*
 * Hosts a bottom navigation bar that swaps three fragments in one container: home, profile and
 * history. The home fragment is shown first, and each selection replaces the container's content
 * with the matching fragment.
 */
package com.news.e_newspaper.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.news.e_newspaper.R
import com.news.e_newspaper.fragments.History
import com.news.e_newspaper.fragments.HomeFragment
import com.news.e_newspaper.fragments.ProfileFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Each fragment is created once per onCreate and reused, so switching tabs re-attaches the
        // same instance rather than building a new one.
        val homeFragment =
            HomeFragment()
        val profileFragment =
            ProfileFragment()

        val historyFragment =
            History()
        setCurrentFragment(homeFragment)
        // Returning true for every item marks it selected, even for ids no branch handles.
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnNavigationItemSelectedListener{
            when (it.itemId) {

                R.id.home ->
                    setCurrentFragment(homeFragment)

                R.id.profile ->
                    setCurrentFragment(profileFragment)

                R.id.history ->
                    setCurrentFragment(historyFragment)

            }
            true
        }
    }
    /**
     * replace removes whatever fragment the container held before; commit schedules the change
     * rather than applying it immediately.
     */
    private fun setCurrentFragment(fragment: Fragment) =
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flFragment, fragment)
            commit()
        }
}
