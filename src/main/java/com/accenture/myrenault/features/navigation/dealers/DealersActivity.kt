package com.accenture.myrenault.features.navigation.dealers

import androidx.appcompat.app.AppCompatActivity

/**
 * The map of dealers (written in the POI screens' scope); only its name here, for the map tab's
 * buttons to compile.
 */
class DealersActivity : AppCompatActivity()
