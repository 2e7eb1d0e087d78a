package com.pelderio.carrepo.models.openweathermap

/**
 * The weather service's current weather at a position; main.temp is the temperature in the
 * requested units.
 */
data class CurrentWeatherResponse(val main: Main? = null) {
    data class Main(val temp: Double? = null)
}
