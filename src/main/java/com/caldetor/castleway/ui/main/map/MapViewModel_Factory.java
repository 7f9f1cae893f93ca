/*
 * Supplies MapViewModel instances, each wrapping the places DAO taken from the provider held since
 * construction.
 */
package com.caldetor.castleway.ui.main.map;

import com.caldetor.castleway.data.db.entity.places.PlacesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<PlacesDao> daoProvider;

  public MapViewModel_Factory(Provider<PlacesDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public MapViewModel get() {
    return newInstance(daoProvider.get());
  }

  public static MapViewModel_Factory create(Provider<PlacesDao> daoProvider) {
    return new MapViewModel_Factory(daoProvider);
  }

  /**
   * get() calls this after resolving the provider; callers that already hold a DAO can use it
   * without a factory object.
   */
  public static MapViewModel newInstance(PlacesDao dao) {
    return new MapViewModel(dao);
  }
}
