package com.caldetor.castleway.data.di;

import android.content.Context;

import com.caldetor.castleway.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds the AppDatabase from a Context and an AppDatabase.Callback. It keeps
 * no instance of its own.
 */
public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase.Callback> callbackProvider;

  public AppModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider,
      Provider<AppDatabase.Callback> callbackProvider) {
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public AppDatabase get() {
    // Both providers are asked again on every call, so any single-instance behaviour has to come
    // from how this factory is wrapped.
    return provideAppDatabase(contextProvider.get(), callbackProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider,
      Provider<AppDatabase.Callback> callbackProvider) {
    return new AppModule_ProvideAppDatabaseFactory(contextProvider, callbackProvider);
  }

  /**
   * A null from the module method throws here instead of reaching an injection site.
   */
  public static AppDatabase provideAppDatabase(Context context, AppDatabase.Callback callback) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDatabase(context, callback));
  }
}
