package com.dorroren.retain2.webservice;

import android.content.SharedPreferences;

import com.dorroren.retain2.DorrorenApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This class provide the SharedPreferences to create App Component
 */

@Module
public class AppModule {

    /**
     * Held here but not read by the provider below.
     */
    private DorrorenApplication application;

    /**
     * Constructor for App Module
     *
     * @param application the running application
     */
    public AppModule(DorrorenApplication application) {
        this.application = application;
    }

    /**
     * Get SharedPreferences for network module
     *
     * @return SharedPreferences
     */
    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences() {
        // Comes from a static accessor rather than from the stored application, and is shared as a
        // singleton.
        return DorrorenApplication.getSharedPreferences();
    }

}
