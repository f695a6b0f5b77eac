/*
 * Gives every manager subclass its web-service API handle. The constructor runs dependency
 * injection on this instance first, then takes the service from RetrofitBuilder.
 */
package com.dorroren.retain2.manager;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.webservice.DorrorenWSApi;
import com.dorroren.retain2.webservice.RetrofitBuilder;

public abstract class BaseManager {
    
    protected DorrorenWSApi dorrorenWSApi;
    
    public BaseManager() {
        DorrorenApplication.get().getAppComponent().inject(this);
        dorrorenWSApi = RetrofitBuilder.getInstance().getService();
    }

}
