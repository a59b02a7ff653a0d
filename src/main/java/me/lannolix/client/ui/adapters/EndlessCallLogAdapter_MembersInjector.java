/*
 * Fills the dependencies of EndlessCallLogAdapter. injectMembers first runs the injector for the
 * ArrayAdapter supertype and then assigns phoneNumberHelper from its provider. create is a static
 * factory that calls the same constructor.
 */
package me.lannolix.client.ui.adapters;

import android.widget.ArrayAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.utils.PhoneNumberHelper;

public final class EndlessCallLogAdapter_MembersInjector implements MembersInjector<EndlessCallLogAdapter> {
  private final MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector;
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

  public EndlessCallLogAdapter_MembersInjector(
      MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {  
    // These asserts only run when assertions are enabled, so a null argument may instead fail
    // later during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneNumberHelperProvider != null;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  @Override
  public void injectMembers(EndlessCallLogAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get call on each injection, so sharing of the helper between adapters depends on the
    // provider's binding.
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
  }

  public static MembersInjector<EndlessCallLogAdapter> create(
      MembersInjector<ArrayAdapter<CallLogEntry>> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {  
      return new EndlessCallLogAdapter_MembersInjector(supertypeInjector, phoneNumberHelperProvider);
  }
}
