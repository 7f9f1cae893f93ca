package com.caldetor.castleway.ui.main.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * This key must equal KeyModule.provide(), so keep the two strings identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.caldetor.castleway.ui.main.map.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the full class name, so renaming or moving MapViewModel means editing both
      // strings.
      return "com.caldetor.castleway.ui.main.map.MapViewModel";
    }
  }
}
