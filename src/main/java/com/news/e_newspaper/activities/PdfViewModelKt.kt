/*
 * Deletes a file or a whole directory tree depth first, returning true only if everything was
 * removed; it stops at the first failure and returns false for null or nonexistent paths.
 */
@file:JvmName("PdfViewModelKt")

package com.news.e_newspaper.activities

import java.io.File

fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                if (!deleteDir(File(dir, children[i]))) {
                    return false
                }
            }
            return dir.delete()
        } else {
            return if (dir.isFile) {
                dir.delete()
            } else {
                false
            }
        }
}
