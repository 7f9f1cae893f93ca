package com.caldetor.castleway.ui.start;

/**
 * Implemented by the component that fills HomeActivity's injected fields on request.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
