/* Stand-in for TakePhoto (org.devio.takephoto), which no registry serves here:
   written from this app's calls only. */
package org.devio.takephoto.model;

/**
 * Pick options; the stand-in always uses the system camera and gallery, so none is kept.
 */
public class TakePhotoOptions {
    public static class Builder {
        /**
         * The flag is dropped here. The library uses its own gallery when the flag is true.
         */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
