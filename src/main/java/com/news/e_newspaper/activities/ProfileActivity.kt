/*
 * Shows the profile screen, where tapping the terms or privacy card opens that page through a view
 * intent. onCreate sets the activity as the click listener of both cards, and onClick maps the
 * tapped card's id to a link and title for openPage. rateUsNow opens the app's store listing with
 * the market scheme, and falls back to the web listing when no installed app can handle that
 * scheme.
 */
package com.news.e_newspaper.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.news.e_newspaper.R

class ProfileActivity : AppCompatActivity(), View.OnClickListener {
    var policycard: CardView? = null
    var termscard: CardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile)
        termscard = findViewById(R.id.termscard)
        policycard = findViewById(R.id.policycard)
        // findViewById gives null when the layout lacks the id, and that card is then left without
        // a listener.
        if (termscard != null) termscard!!.setOnClickListener(this)
        if (policycard != null) policycard!!.setOnClickListener(this)
    }

    /**
     * Both cards open a page through openPage with their own link and title.
     */
    override fun onClick(view: View) {
        // Any other view id does nothing.
        when (view.id) {
            R.id.termscard-> {
                openPage("https://www.epaper.example/terms-and-condition/", "Terms and Conditions")
            }
            R.id.policycard-> {
                openPage("https://www.epaper.example/privacy-policy-2/", "Privacy Policy")
            }
        }
    }

    private fun openPage(link: String, title: String) {
        // ACTION_VIEW lets the system choose the app that handles the link; the link and title
        // extras are there for any receiver that reads them.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.putExtra("link", link)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun rateUsNow() {
        val appPackageName = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
