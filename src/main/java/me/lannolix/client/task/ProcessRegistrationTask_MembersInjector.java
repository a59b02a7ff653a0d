package me.lannolix.client.task;

import android.os.AsyncTask;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.model.dto.RegistrationResponse;

public final class ProcessRegistrationTask_MembersInjector implements MembersInjector<ProcessRegistrationTask> {
  private final MembersInjector<AsyncTask<Boolean, Void, RegistrationResponse>> supertypeInjector;
  private final Provider<RegistrationRequest> registrationRequestProvider;

  public ProcessRegistrationTask_MembersInjector(
      MembersInjector<AsyncTask<Boolean, Void, RegistrationResponse>> supertypeInjector,
      Provider<RegistrationRequest> registrationRequestProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registrationRequestProvider != null;
    this.registrationRequestProvider = registrationRequestProvider;
  }

  @Override
  public void injectMembers(ProcessRegistrationTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.registrationRequest = registrationRequestProvider.get();
  }

  public static MembersInjector<ProcessRegistrationTask> create(
      MembersInjector<AsyncTask<Boolean, Void, RegistrationResponse>> supertypeInjector,
      Provider<RegistrationRequest> registrationRequestProvider) {  
    return new ProcessRegistrationTask_MembersInjector(supertypeInjector, registrationRequestProvider);
  }
}
