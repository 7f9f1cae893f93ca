package com.caldetor.castleway.data.di;

import com.caldetor.castleway.data.db.AppDatabase;
import com.caldetor.castleway.data.db.entity.places.PlacesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that gets the PlacesDao from the AppDatabase supplied by dbProvider.
 */
public final class AppModule_ProvidePlaceDaoFactory implements Factory<PlacesDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidePlaceDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PlacesDao get() {
    // The database is resolved again on every call. Nothing is cached here.
    return providePlaceDao(dbProvider.get());
  }

  public static AppModule_ProvidePlaceDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidePlaceDaoFactory(dbProvider);
  }

  /**
   * A null DAO from the module method throws here rather than being injected.
   */
  public static PlacesDao providePlaceDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaceDao(db));
  }
}
