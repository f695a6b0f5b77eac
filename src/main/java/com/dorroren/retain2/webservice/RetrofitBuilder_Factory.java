/*
 * Supplies RetrofitBuilder instances to Dagger: get() creates one with its no-argument constructor
 * and then runs the members injector on it.
 */
package com.dorroren.retain2.webservice;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RetrofitBuilder_Factory implements Factory<RetrofitBuilder> {
  private final MembersInjector<RetrofitBuilder> membersInjector;

  public RetrofitBuilder_Factory(MembersInjector<RetrofitBuilder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RetrofitBuilder get() {
    RetrofitBuilder instance = new RetrofitBuilder();
    // The constructor has already built service from the Retrofit it injected, so a retrofit set
    // here leaves service unchanged.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RetrofitBuilder> create(MembersInjector<RetrofitBuilder> membersInjector) {
    return new RetrofitBuilder_Factory(membersInjector);
  }
}
