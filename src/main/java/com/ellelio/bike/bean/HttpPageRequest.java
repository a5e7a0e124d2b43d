/*
 * Request model that carries a page index and a page size, both set by the constructor.
 */
package com.ellelio.bike.bean;

import unnamed.BaseRequestModel;

public class HttpPageRequest extends BaseRequestModel {

    public HttpPageRequest(int pageindex, int pagesize) {
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }

    public int pageindex;
    public int pagesize;
}
