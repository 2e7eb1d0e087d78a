package com.pelderio.carrepo.models.dealers

/**
 * The dealers found around a position.
 */
data class SearchDealersResponse(val data: List<DataItem>? = null)
