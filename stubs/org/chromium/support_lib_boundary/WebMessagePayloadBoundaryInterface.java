// Stand-in for androidx.webkit's boundary interface (webkit not served here): a message payload, type 0 string or 1 array buffer.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
  int getType();

  String getAsString();

  byte[] getAsArrayBuffer();
}
