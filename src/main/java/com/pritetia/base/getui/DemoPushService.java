/*
 * Subclasses the push SDK's PushService without adding any behaviour.
 */
package com.pritetia.base.getui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {

}
