// Placeholder (car scope) for src/main/java/com/accenture/bradeza/features/accesspairing/PairingPresentationActivity.kt,
// which the pairing scope brings in: delete this file when that one is built.
package com.accenture.bradeza.features.accesspairing

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.PairingMethodEnum

class PairingPresentationActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun generateIntent(context: Context, konfig: Konfig, car: Car): Intent? {
            val method = car.connectivity?.pairingMethod?.toLowerCase()
            if (car.isDriverConnected || method == PairingMethodEnum.OTP.value) return null
            if (method != PairingMethodEnum.REGISTRATION_CODE.value && method != PairingMethodEnum.ACTIVATION_CODE.value) return null
            if (car.connectivity?.carGateway?.toLowerCase() != "gdc") return null
            return Intent(context, PairingPresentationActivity::class.java).putExtra("vehicle_IVI", false)
        }
    }
}
