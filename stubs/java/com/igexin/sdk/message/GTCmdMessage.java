/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here:
   written from this app's calls only; a plain local stand-in, no push server. */
package com.igexin.sdk.message;

/**
 * A command result; the stand-in sends none, so it carries no fields.
 */
public class GTCmdMessage {
}
