/*
 * A TextView subclass that adds nothing; attrs defaults to null for use from code.
 */
package com.news.e_newspaper.CustomView

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class FontTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
