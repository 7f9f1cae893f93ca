/*
 * Supplies DetailViewModel instances, each built around the places DAO that the stored provider
 * yields.
 */
package com.caldetor.castleway.ui.main.detail;

import com.caldetor.castleway.data.db.entity.places.PlacesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<PlacesDao> placesDaoProvider;

  public DetailViewModel_Factory(Provider<PlacesDao> placesDaoProvider) {
    this.placesDaoProvider = placesDaoProvider;
  }

  @Override
  public DetailViewModel get() {
    // The provider is asked on every call rather than once at construction, so each view model
    // gets whatever the provider returns at that moment.
    return newInstance(placesDaoProvider.get());
  }

  public static DetailViewModel_Factory create(Provider<PlacesDao> placesDaoProvider) {
    return new DetailViewModel_Factory(placesDaoProvider);
  }

  public static DetailViewModel newInstance(PlacesDao placesDao) {
    return new DetailViewModel(placesDao);
  }
}
