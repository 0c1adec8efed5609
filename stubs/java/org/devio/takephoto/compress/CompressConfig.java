/* Stand-in for TakePhoto (org.devio.takephoto), which no registry serves here:
   written from this app's calls only. */
package org.devio.takephoto.compress;

/**
 * Compression settings; the app always passes null (no compression).
 */
public class CompressConfig {
}
