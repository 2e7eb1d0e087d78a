package com.pelderio.carrepo.models

/** The pairing code of an electric car, sent to pair it with the account. */
data class PostValidatePairingZe(val pairingCode: String)
