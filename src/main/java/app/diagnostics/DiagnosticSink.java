package app.diagnostics;

import androidx.compose.runtime.Composer;

// Composes a diagnostic for a value (shown in debug builds only by its implementations).
public interface DiagnosticSink {
   void log(Object value, Composer composer, int changed);
}
