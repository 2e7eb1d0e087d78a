package com.pelderio.personrepo.sharedmodels.request

/**
 * Body of an account activation.
 */
data class ActivateAccountBody(val country: String)
