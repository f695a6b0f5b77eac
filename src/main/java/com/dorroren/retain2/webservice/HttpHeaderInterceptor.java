package com.dorroren.retain2.webservice;

import okhttp3.Interceptor;

/**
 * http header interceptor.
 */

public interface HttpHeaderInterceptor extends Interceptor {
}
