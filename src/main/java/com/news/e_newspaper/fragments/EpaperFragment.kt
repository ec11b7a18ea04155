/*
 * Declares an empty fragment with no layout, views or behaviour of its own.
 */
package com.news.e_newspaper.fragments

import androidx.fragment.app.Fragment

class EpaperFragment : Fragment() {
}
