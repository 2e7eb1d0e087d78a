package com.accenture.myrenault.features.smartrouteplanner.onboarding

import androidx.appcompat.app.AppCompatActivity

/**
 * The electric route planner's first screen (written in the map tab's scope); only its name here,
 * for the POI screens' itinerary button to compile.
 */
class OnBoardingActivity : AppCompatActivity()
