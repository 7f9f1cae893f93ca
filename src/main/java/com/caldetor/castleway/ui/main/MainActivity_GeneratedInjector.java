package com.caldetor.castleway.ui.main;

/**
 * Implemented by the component that fills MainActivity's injected fields on request.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
