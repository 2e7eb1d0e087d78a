// Placeholder (car scope) for src/main/java/com/accenture/bradeza/features/tires/TirePressureActivity.java,
// which another scope brings in: delete this file when that one is built.
package com.accenture.bradeza.features.tires;

public class TirePressureActivity extends androidx.appcompat.app.AppCompatActivity {
}
