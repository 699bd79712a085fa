/*
 * Wraps a ParcelFileDescriptor input stream with the ContentProviderClient it came from, so
 * closing the stream also releases the client.
 */
package app.appversions;

import android.content.ContentProviderClient;
import android.os.ParcelFileDescriptor;

import java.io.FilterInputStream;
import java.io.IOException;

public final class ProviderClosingInputStream extends FilterInputStream {

   public final ContentProviderClient client;

   public ProviderClosingInputStream( ParcelFileDescriptor.AutoCloseInputStream input, ContentProviderClient client ) {
      super( input );
      this.client = client;
   }

   // closes the provider client together with the stream
   @Override
   public final void close() throws IOException {
      ContentProviderClient client = this.client;
      try {
         super.close();
      } finally {
         // Runs in finally, so the client is closed even when closing the underlying stream throws
         // IOException.
         client.close();
      }
   }
}
