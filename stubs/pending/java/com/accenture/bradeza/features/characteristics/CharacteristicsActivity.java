// Placeholder (car scope) for src/main/java/com/accenture/bradeza/features/characteristics/CharacteristicsActivity.java,
// which another scope brings in: delete this file when that one is built.
package com.accenture.bradeza.features.characteristics;

public class CharacteristicsActivity extends androidx.appcompat.app.AppCompatActivity {
}
