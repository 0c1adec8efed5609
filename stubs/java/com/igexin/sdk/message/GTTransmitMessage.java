/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here:
   written from this app's calls only; a plain local stand-in, no push server. */
package com.igexin.sdk.message;

/**
 * A pass-through message: the raw payload bytes.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
