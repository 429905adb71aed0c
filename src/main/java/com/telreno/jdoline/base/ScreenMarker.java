package com.telreno.jdoline.base;

// Marker interface implemented by the base activity.
public interface ScreenMarker {
}
