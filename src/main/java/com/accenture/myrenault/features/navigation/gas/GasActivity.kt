package com.accenture.myrenault.features.navigation.gas

import androidx.appcompat.app.AppCompatActivity

/**
 * The map of fuel stations (written in the POI screens' scope); only its name here, for the map tab's
 * buttons to compile.
 */
class GasActivity : AppCompatActivity()
