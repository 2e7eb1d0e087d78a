package com.pelderio.carrepo.models.dealers.favorites

/**
 * Makes the dealer the car's preferred dealer for the brand.
 */
data class PostDealerPayload(val dealerId: String, val brand: String)
