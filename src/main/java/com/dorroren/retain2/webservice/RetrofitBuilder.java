package com.dorroren.retain2.webservice;

import com.dorroren.retain2.DorrorenApplication;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * This class is used by the manager to call the Retrofit REST Client
 */

public class RetrofitBuilder {


    /**
     * Built when the class first loads, which needs DorrorenApplication and its NetComponent ready by
     * then.
     */
    private static RetrofitBuilder ourInstance = new RetrofitBuilder();

    @Inject
    Retrofit retrofit;

    private final DorrorenWSApi service;

    /**
     * Get RetrofitBuilder ourInstance
     *
     * @return RetrofitBuilder
     */
    public static RetrofitBuilder getInstance() {
        return ourInstance;
    }

    //Inject the Retrofit
    @Inject
    public RetrofitBuilder() {

        //Get the retrofit object
        DorrorenApplication.get().getNetComponent().inject(this);
        //Initialize Client
        service = retrofit.create(DorrorenWSApi.class);
    }

    /**
     * Reload Retrofit
     */
    public static void reload() {
        // Only callers that fetch the builder again get the new service. References already held
        // keep using the old one.
        ourInstance = new RetrofitBuilder();
    }

    /**
     * Get API Service from DorrorenWSApi
     *
     * @return DorrorenWSApi
     */
    public DorrorenWSApi getService() {
        return service;
    }
}
