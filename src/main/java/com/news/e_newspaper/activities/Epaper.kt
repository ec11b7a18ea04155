package com.news.e_newspaper.activities

/**
 * Top-level copies of the SKU ids in Constants. Keep both sets equal, or lookups will disagree.
 */
val SKU_NAVPRABHA_MONTHLY = "navprabha_monthly"
val SKU_NAVPRABHA_YEARLY = "navprabha_yearly"
val SKU_NAVHIND_MONTHLY = "navhind_monthly"
val SKU_NAVHIND_YEARLY = "navhind_yearly"


    val base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
