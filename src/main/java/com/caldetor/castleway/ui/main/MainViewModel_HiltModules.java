package com.caldetor.castleway.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The map key must equal the string KeyModule.provide() returns. Otherwise the key and the
     * binding no longer match up.
     */
    @Binds
    @IntoMap
    @StringKey("com.caldetor.castleway.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the full class name, so renaming or moving MainViewModel means updating both
      // strings.
      return "com.caldetor.castleway.ui.main.MainViewModel";
    }
  }
}
