/*
 * Empty common superclass for the app's broadcast receivers, adding no behavior to
 * BroadcastReceiver.
 */
package com.ralrarex.homeservice.framework.base;

import android.content.BroadcastReceiver;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
}
