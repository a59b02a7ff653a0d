package me.lannolix.client;

import dagger.internal.Factory;

import me.lannolix.client.receiver.CallReceiverSharedContext;

public final class AppModule_CallReceiverSharedContextFactory implements Factory<CallReceiverSharedContext> {
  private final AppModule module;

  public AppModule_CallReceiverSharedContextFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CallReceiverSharedContext get() {  
    CallReceiverSharedContext provided = module.callReceiverSharedContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CallReceiverSharedContext> create(AppModule module) {  
    return new AppModule_CallReceiverSharedContextFactory(module);
  }
}
