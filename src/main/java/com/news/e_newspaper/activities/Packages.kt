/*
 * Shows the subscription packages layout and has no further behaviour.
 */
package com.news.e_newspaper.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.news.e_newspaper.R

class Packages : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_packages)
    }
}
