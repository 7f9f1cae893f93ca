package com.caldetor.castleway.ui.main.detail;

/**
 * Implemented by the component that fills DetailFragment's injected fields on request.
 */
public interface DetailFragment_GeneratedInjector {
  void injectDetailFragment(DetailFragment detailFragment);
}
