package com.pelderio.carrepo.models

/** The one-time code the car's screen showed, sent to pair the car with the account. */
data class PostValidOtpRequest(val otp: String)
