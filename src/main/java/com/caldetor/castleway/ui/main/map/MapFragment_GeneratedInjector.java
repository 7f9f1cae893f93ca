package com.caldetor.castleway.ui.main.map;

/**
 * Implemented by the component that fills MapFragment's injected fields on request.
 */
public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
