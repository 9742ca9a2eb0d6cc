// Stand-in for the billing client's purchase record (no billing service can be had here): an
// empty record that the DoodleStore stand-in hands over only when a test approves a purchase.
package com.android.billingclient.api;

/**
 * It takes no JSON or signature, unlike the billing library's Purchase.
 */
public class Purchase {
}
