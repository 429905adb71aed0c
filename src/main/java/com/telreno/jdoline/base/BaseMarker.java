package com.telreno.jdoline.base;

// Marker interface implemented by the base activity and fragment.
public interface BaseMarker {
}
