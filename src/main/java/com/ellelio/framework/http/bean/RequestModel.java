/*
 * Contract for request objects that expose their parameters as a map from name to value.
 */
package com.ellelio.framework.http.bean;

import java.util.Map;

public interface RequestModel {
    Map<String, Object> getParams();
}
