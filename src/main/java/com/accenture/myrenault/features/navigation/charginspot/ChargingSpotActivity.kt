package com.accenture.myrenault.features.navigation.charginspot

import androidx.appcompat.app.AppCompatActivity

/**
 * The map of charging spots (written in the POI screens' scope); only its name here, for the map tab's
 * buttons to compile.
 */
class ChargingSpotActivity : AppCompatActivity()
