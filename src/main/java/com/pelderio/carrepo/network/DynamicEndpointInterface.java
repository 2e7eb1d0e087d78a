package com.pelderio.carrepo.network;

import unnamed.Observable;
import unnamed.ResponseBody;
import unnamed.GET;
import unnamed.DynamicUrl;

public interface DynamicEndpointInterface {
    @GET
    Observable<ResponseBody> getRemoteFile(@DynamicUrl String url);
}
