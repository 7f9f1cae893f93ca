/*
 * Builds a MainViewModel from a places DAO and a preference manager, each taken from its own
 * provider. The providers are kept at construction and read only in get(), so every get() call
 * asks both providers again and returns a new view model.
 */
package com.caldetor.castleway.ui.main;

import com.caldetor.castleway.data.db.entity.places.PlacesDao;
import com.caldetor.castleway.data.prefs.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PlacesDao> placesDaoProvider;

  private final Provider<PreferenceManager> preferencesProvider;

  public MainViewModel_Factory(Provider<PlacesDao> placesDaoProvider,
      Provider<PreferenceManager> preferencesProvider) {
    this.placesDaoProvider = placesDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(placesDaoProvider.get(), preferencesProvider.get());
  }

  public static MainViewModel_Factory create(Provider<PlacesDao> placesDaoProvider,
      Provider<PreferenceManager> preferencesProvider) {
    return new MainViewModel_Factory(placesDaoProvider, preferencesProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; get() also passes its resolved
   * values through here.
   */
  public static MainViewModel newInstance(PlacesDao placesDao, PreferenceManager preferences) {
    return new MainViewModel(placesDao, preferences);
  }
}
