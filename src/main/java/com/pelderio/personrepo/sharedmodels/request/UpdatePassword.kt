package com.pelderio.personrepo.sharedmodels.request

/**
 * Body of a password change of the account.
 */
data class UpdatePassword(
        val oldPassword: String,
        val newPassword: String,
        val brand: String,
        val confirmNewPassword: String
)
