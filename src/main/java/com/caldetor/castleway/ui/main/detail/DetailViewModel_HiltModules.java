package com.caldetor.castleway.ui.main.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailViewModel_HiltModules {
  private DetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * This key must match KeyModule.provide() exactly, or lookups for DetailViewModel by name
     * fail.
     */
    @Binds
    @IntoMap
    @StringKey("com.caldetor.castleway.ui.main.detail.DetailViewModel")
    public abstract ViewModel binds(DetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the full class name, so moving or renaming DetailViewModel requires changing both
      // strings together.
      return "com.caldetor.castleway.ui.main.detail.DetailViewModel";
    }
  }
}
