package scanner;

import screens.ScreenRefs;
import scan.ScanRequest;

// Starts a scan from a screen.
public interface ScanLauncher {
   void launch(ScanRequest request, ScreenRefs screen);
}
