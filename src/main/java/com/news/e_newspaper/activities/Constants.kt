/*
 * Defines the four subscription product identifiers and a public key string as instance
 * properties, so reading them needs a Constants instance.
 */
package com.news.e_newspaper.activities

class Constants {
    val SKU_NAVPRABHA_MONTHLY = "navprabha_monthly"
    val SKU_NAVPRABHA_YEARLY = "navprabha_yearly"
    val SKU_NAVHIND_MONTHLY = "navhind_monthly"
    val SKU_NAVHIND_YEARLY = "navhind_yearly"

    val base64EncodedPublicKey =
        "YOUR_BASE64_ENCODED_PUBLIC_KEY"
}
