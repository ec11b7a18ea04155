/*
 * Fragment whose only behaviour is inflating fragment_profile through its constructor.
 */
package com.news.e_newspaper.fragments

import androidx.fragment.app.Fragment

import com.news.e_newspaper.R

class ProfileFragment : Fragment(R.layout.fragment_profile)
