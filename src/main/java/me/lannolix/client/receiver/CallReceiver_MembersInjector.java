package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.utils.PhoneNumberHelper;

public final class CallReceiver_MembersInjector implements MembersInjector<CallReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;
  private final Provider<CallReceiverSharedContext> callReceiverSharedContextProvider;

  public CallReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider<CallReceiverSharedContext> callReceiverSharedContextProvider) {  
    // Asserts are off by default on Android, so null providers are not caught here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert phoneNumberHelperProvider != null;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    assert callReceiverSharedContextProvider != null;
    this.callReceiverSharedContextProvider = callReceiverSharedContextProvider;
  }

  @Override
  public void injectMembers(CallReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    // The providers are asked again on every injection; whether they hand back the same instance
    // is up to their binding.
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
    instance.callReceiverSharedContext = callReceiverSharedContextProvider.get();
  }

  public static MembersInjector<CallReceiver> create(MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider<CallReceiverSharedContext> callReceiverSharedContextProvider) {  
    return new CallReceiver_MembersInjector(supertypeInjector, phoneNumberHelperProvider,
        callReceiverSharedContextProvider);
  }
}
