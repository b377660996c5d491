package modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvono.sdk.internal.core.utils.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Wraps a map of view model providers in a ViewModelProvider.Factory. The component calls
 * create() with a freshly built map for each injection, so this takes the map itself, not a
 * provider of it.
 */
public final class ViewModelFactoryFactory {

  private ViewModelFactoryFactory() {
  }

  public static ViewModelProvider.Factory create(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
