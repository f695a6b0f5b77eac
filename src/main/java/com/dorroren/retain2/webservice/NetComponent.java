package com.dorroren.retain2.webservice;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A separate graph from AppComponent; it only supplies Retrofit to RetrofitBuilder.
 */
@Singleton
@Component(modules = {NetModule.class})
public interface NetComponent {
    // This class will create retrofit
    void inject(RetrofitBuilder retrofitBuilder);
}
