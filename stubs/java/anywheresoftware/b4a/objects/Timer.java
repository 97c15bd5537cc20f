// Stand-in for the B4A runtime's Timer: raises <event>_tick on the main looper every Interval ms while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private int generation;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
        setEnabled(false);
    }

    public void setEnabled(boolean on) {
        enabled = on;
        generation++;
        if (on) schedule(generation);
    }

    public long getInterval() { return interval; }

    public void setInterval(long ms) {
        interval = ms;
        if (enabled) setEnabled(true);
    }

    private void schedule(int gen) {
        BA.handler.postDelayed(() -> {
            if (!enabled || gen != generation) return;
            schedule(gen);
            ba.raiseEvent(this, event);
        }, interval);
    }
}
