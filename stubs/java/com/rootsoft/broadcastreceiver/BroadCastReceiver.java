// Stand-in for the BroadCastReceiver library: a real android BroadcastReceiver raising
// <event>_onreceive(action, intent) on the module. scanbarcode reads filter, receiver and
// isRegistered by name (Reflection).
package com.rootsoft.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

public class BroadCastReceiver {
    private BA ba;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private boolean isRegistered;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        String event = eventName.toLowerCase(BA.cul) + "_onreceive";
        filter = new IntentFilter();
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { ba.raiseEvent2(this, true, event, false, i.getAction(), i); }
        };
    }

    public void addAction(String action) { filter.addAction(action); }

    public void SetPriority(int priority) { filter.setPriority(priority); }

    /** Registers with the module's context for the actions added (and the one given, if any). */
    public void registerReceiver(String action) {
        if (!action.isEmpty()) filter.addAction(action);
        Context c = context();
        if (android.os.Build.VERSION.SDK_INT >= 33) c.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else c.registerReceiver(receiver, filter);
        isRegistered = true;
    }

    public void unregisterReceiver() {
        if (!isRegistered) return;
        context().unregisterReceiver(receiver);
        isRegistered = false;
    }

    private Context context() { return ba.process().service != null ? ba.process().service : BA.applicationContext; }
}
