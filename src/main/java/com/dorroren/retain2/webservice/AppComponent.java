package com.dorroren.retain2.webservice;

import com.dorroren.retain2.manager.BaseManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This class is used to link the app module and the Network module
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    //To inject in the BaseManager we need to add it in here
    void inject(BaseManager manager);
}
