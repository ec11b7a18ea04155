/*
 * Empty singleton object with no members, so it provides no behavior.
 */
package com.news.e_newspaper.services

object ServiceBuilder
