/*
 * An empty class with no properties or behaviour of its own.
 */
package com.news.e_newspaper.models

class EpaperlistModelItem
