package com.caldetor.castleway.ui.main.places;

/**
 * Implemented by the component that fills PlacesFragment's injected fields on request.
 */
public interface PlacesFragment_GeneratedInjector {
  void injectPlacesFragment(PlacesFragment placesFragment);
}
