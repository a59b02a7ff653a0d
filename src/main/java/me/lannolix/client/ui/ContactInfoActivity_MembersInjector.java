/*
 * Injects ContactInfoActivity for Dagger. It first runs the injector for BaseContactInfoActivity,
 * then sets phoneNumberHelper from its provider. A null instance throws NullPointerException. The
 * null checks in the constructor are asserts, so they only run when assertions are enabled.
 */
package me.lannolix.client.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.utils.PhoneNumberHelper;

public final class ContactInfoActivity_MembersInjector
  implements MembersInjector<ContactInfoActivity> {
  private final MembersInjector<BaseContactInfoActivity> supertypeInjector;
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

  public ContactInfoActivity_MembersInjector(
      MembersInjector<BaseContactInfoActivity> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneNumberHelperProvider != null;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  @Override
  public void injectMembers(ContactInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so the base class's fields are filled before the subclass
    // field.
    supertypeInjector.injectMembers(instance);
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
  }

  /**
   * Static factory that simply calls the constructor with the same two arguments.
   */
  public static MembersInjector<ContactInfoActivity> create(
      MembersInjector<BaseContactInfoActivity> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider) {
      return new ContactInfoActivity_MembersInjector(supertypeInjector, phoneNumberHelperProvider);
  }
}
