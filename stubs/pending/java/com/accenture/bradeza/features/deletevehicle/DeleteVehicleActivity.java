// Placeholder (car scope) for src/main/java/com/accenture/bradeza/features/deletevehicle/DeleteVehicleActivity.kt,
// which another scope brings in: delete this file when that one is built.
package com.accenture.bradeza.features.deletevehicle;

public class DeleteVehicleActivity extends androidx.appcompat.app.AppCompatActivity {
}
