/*
 * Fills the dependencies of EndlessBlockedPhonesListAdapter. injectMembers first runs the injector
 * for the ArrayAdapter supertype and then assigns phoneNumberHelper from its provider, so
 * supertype members are set before the subclass field. create is a static factory that calls the
 * same constructor.
 */
package me.lannolix.client.ui.adapters;

import android.widget.ArrayAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.utils.PhoneNumberHelper;

public final class EndlessBlockedPhonesListAdapter_MembersInjector implements MembersInjector<EndlessBlockedPhonesListAdapter> {
  private final MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector;
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

  public EndlessBlockedPhonesListAdapter_MembersInjector(
      MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneNumberHelperProvider != null;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  @Override
  public void injectMembers(EndlessBlockedPhonesListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether adapters share one helper depends on how the
    // provider is bound.
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
  }

  public static MembersInjector<EndlessBlockedPhonesListAdapter> create(
      MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {  
      return new EndlessBlockedPhonesListAdapter_MembersInjector(supertypeInjector, phoneNumberHelperProvider);
  }
}
