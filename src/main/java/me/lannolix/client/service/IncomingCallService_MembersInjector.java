/*
 * Dagger members injector for IncomingCallService. It is built from an injector for the Service
 * supertype and providers for the two @Inject fields. injectMembers runs the supertype injection
 * first, then sets phoneNumberHelper and callReceiverSharedContext from their providers. Those
 * fields are package-private, so this class has to sit in the same package as the service.
 */
package me.lannolix.client.service;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.receiver.CallReceiverSharedContext;
import me.lannolix.client.utils.PhoneNumberHelper;

public final class IncomingCallService_MembersInjector implements MembersInjector<IncomingCallService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;
  private final Provider<CallReceiverSharedContext> callReceiverSharedContextProvider;

  public IncomingCallService_MembersInjector(
      MembersInjector<Service> supertypeInjector, 
      Provider<PhoneNumberHelper> phoneNumberHelperProvider, 
      Provider<CallReceiverSharedContext> callReceiverSharedContextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneNumberHelperProvider != null;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    assert callReceiverSharedContextProvider != null;
    this.callReceiverSharedContextProvider = callReceiverSharedContextProvider;
  }

  @Override
  public void injectMembers(IncomingCallService instance) {
    // Throws NullPointerException with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called again on every injection; whether it returns a new or a shared object
    // depends on the provider.
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
    instance.callReceiverSharedContext = callReceiverSharedContextProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<IncomingCallService> create(
      MembersInjector<Service> supertypeInjector, 
      Provider<PhoneNumberHelper> phoneNumberHelperProvider, 
      Provider<CallReceiverSharedContext> callReceiverSharedContextProvider) {  
    return new IncomingCallService_MembersInjector(supertypeInjector, phoneNumberHelperProvider, callReceiverSharedContextProvider);
  }
}
