// Placeholder (car scope) for src/main/java/com/accenture/bradeza/features/initpin/InitPinPresentationActivity.kt,
// which another scope brings in: delete this file when that one is built.
package com.accenture.bradeza.features.initpin;

public class InitPinPresentationActivity extends androidx.appcompat.app.AppCompatActivity {
}
